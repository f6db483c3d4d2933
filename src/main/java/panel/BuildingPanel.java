/*
 * Shows and edits one building through Beans Binding, with an EntityContainer as the source of
 * four READ_WRITE bindings. Code and name go to text fields, the company code to a BaseLookup's
 * entity property, and the water rate to a formatted number field. getEntity and setEntity read
 * and replace the container's building. All fields start disabled; the constructor marks the code
 * editable only when adding and the other three always, and BasePanel.setFormState applies these
 * rules.
 */
package panel;

import converter.DoubleConverter;

import entity.Building;

import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Form for one Building, with code, name, company and water rate bound to
 * entityContainer.building.
 */
public class BuildingPanel extends BasePanel {

    /**
     * The registrations need the fields that initComponents creates, so it has to run first.
     */
    public BuildingPanel() {
        initComponents();
        addBaseEditableOnAdd(buildingCodeField);
        addBaseEditableAlways(buildingNameField);
        addBaseEditableAlways(companyField);
        addBaseEditableAlways(waterRateField);
    }

    @Override
    public Object getEntity() {
        // Returns the building the bindings edit, with any committed field edits already applied.
        return entityContainer.getBuilding();
    }

    @Override
    public void setEntity(Object entity) {
        // A non-Building argument throws ClassCastException; null passes the cast.
        entityContainer.setBuilding((Building) entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        // Each panel owns its own container, the source of all four bindings.
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        buildingCodeField = new JTextField();
        jLabel2 = new JLabel();
        buildingNameField = new JTextField();
        jLabel3 = new JLabel();
        // A lookup control rather than a text field; its kind and binding are set below.
        companyField = new BaseLookup();
        jLabel4 = new JLabel();
        waterRateField = new JFormattedTextField();

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        buildingCodeField.setEnabled(false);
        buildingCodeField.setName("buildingCodeField"); // NOI18N
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${building.buildingCode}"), buildingCodeField, BeanProperty.create("text"), "buildingCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        buildingNameField.setEnabled(false);
        buildingNameField.setName("buildingNameField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${building.buildingName}"), buildingNameField, BeanProperty.create("text"), "buildingNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Company:");
        jLabel3.setName("jLabel3"); // NOI18N

        // The Company kind matches the companyCode property that the binding below exchanges with
        // the control.
        companyField.setLookupType(BaseLookup.LookupType.Company);
        companyField.setEnabled(false);
        companyField.setName("companyField"); // NOI18N
        // The lookup's entity property, not text, carries the companyCode value in both
        // directions; with no source-null value set, a null code reaches it as null.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${building.companyCode}"), companyField, BeanProperty.create("entity"), "companyFieldEntity");
        // No building clears the lookup.
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Water Rate:");
        jLabel4.setName("jLabel4"); // NOI18N

        // Shows two decimals with grouping; DoubleConverter carries the value to the Double
        // property.
        waterRateField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        waterRateField.setEnabled(false);
        waterRateField.setName("waterRateField"); // NOI18N
        // Binds value rather than text, so only a committed edit reaches the building; for
        // example, a rate of 1234.5 shows as 1,234.50.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${building.waterRate}"), waterRateField, BeanProperty.create("value"), "waterRateFieldValue");
        // A null rate leaves the field empty instead of showing 0.00.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The company lookup prefers 387 pixels and grows with the panel, and the text fields
        // stretch with it; the water rate field is held at exactly 120 pixels because its minimum
        // and maximum equal its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buildingCodeField)
                    .addComponent(buildingNameField)
                    .addComponent(companyField, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                    .addComponent(waterRateField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The company row is centred rather than aligned on a baseline like the others, so its
        // label sits midway down the lookup's height; the bottom gap keeps the rows at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buildingCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buildingNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(companyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(waterRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Starts all four bindings together once each is configured, filling the fields from the
        // container.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField buildingCodeField;
    private JTextField buildingNameField;
    /**
     * Bound to the building's companyCode through its entity property rather than text.
     */
    private BaseLookup companyField;
    /**
     * Holds the building every binding reads and writes; only setEntity replaces it.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    /**
     * Holds the water rate as a number value, formatted with two decimals and grouping.
     */
    private JFormattedTextField waterRateField;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
