/*
 * Shows and edits one unit record through its own EntityContainer. setEntity places the unit
 * there, and READ_WRITE bindings mirror its name, building, type and status in a text field, a
 * lookup and two combo boxes. Choices made in those controls are written back to the unit. All
 * four controls are registered as always editable, so setFormState enables or disables them
 * together. The type picked here matters to ContractEntry, whose unit condition leaves out units
 * whose typeOfProperty is 'Dorm'.
 */
package panel;

import entity.Unit;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Form for one Unit, with name, building, type of property and status bound to
 * entityContainer.unit.
 */
public class UnitPanel extends BasePanel {

    public UnitPanel() {
        // Registration has to follow initComponents, because the controls are null until it has
        // run.
        initComponents();
        addBaseEditableAlways(unitNameField);
        addBaseEditableAlways(buildingField);
        addBaseEditableAlways(typeOfPropertyField);
        addBaseEditableAlways(statusField);
    }

    @Override
    public Object getEntity() {
        // The returned unit already holds every choice made in the controls, since the bindings
        // write into it; null until setEntity is called.
        return entityContainer.getUnit();
    }

    @Override
    public void setEntity(Object entity) {
        // A non-Unit fails the cast. Null makes every path unreadable: the name shows "", the
        // building lookup gets null and both combos lose their selection.
        entityContainer.setUnit((Unit) entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        // Each panel owns its own container, so a unit set here reaches only this panel's
        // bindings.
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        unitNameField = new JTextField();
        jLabel2 = new JLabel();
        buildingField = new BaseLookup();
        jLabel3 = new JLabel();
        typeOfPropertyField = new JComboBox<>();
        jLabel4 = new JLabel();
        statusField = new JComboBox<>();

        jLabel1.setText("Name:");
        jLabel1.setName("jLabel1"); // NOI18N

        unitNameField.setEnabled(false);
        unitNameField.setName("unitNameField"); // NOI18N
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${unit.unitName}"), unitNameField, BeanProperty.create("text"), "unitNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Building:");
        jLabel2.setName("jLabel2"); // NOI18N

        buildingField.setLookupType(BaseLookup.LookupType.Building);
        buildingField.setEnabled(false);
        buildingField.setName("buildingField"); // NOI18N
        // Binding the lookup's entity property to unit.buildingCode writes the picked building
        // object onto the unit.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${unit.buildingCode}"), buildingField, BeanProperty.create("entity"), "buildingFieldEntity");
        // No unit clears the lookup.
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Type:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Only these two strings can be picked. A stored type spelled any other way is not in the
        // list, and the uneditable combo keeps its previous selection instead of showing it.
        // Choosing "Dorm" here is what ContractEntry's condition typeOfProperty <> 'Dorm'
        // excludes.
        typeOfPropertyField.setModel(new DefaultComboBoxModel<>(new String[] { "Dorm", "Commercial" }));
        typeOfPropertyField.setEnabled(false);
        typeOfPropertyField.setName("typeOfPropertyField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${unit.typeOfProperty}"), typeOfPropertyField, BeanProperty.create("selectedItem"), "typeOfPropertyFieldSelectedItem");
        // A null type, or no unit at all, sets the selection to null, which clears the combo.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Status:");
        jLabel4.setName("jLabel4"); // NOI18N

        // The unit status codes: 'A' available, 'I' inactive, and 'U', 'P', 'S'.
        statusField.setModel(new DefaultComboBoxModel<>(new Character[] { 'A', 'U', 'P', 'S', 'I' }));
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        // The items are Character objects, not strings, so the selection written into unit.status
        // is a Character. A stored status is found only when it equals one of the five Characters;
        // otherwise the selection stays as it was. The letters are shown as they are, since
        // BasePanel's statusConverter is not applied to this binding.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${unit.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // No null replacement is given, so a null status passes straight through and clears the
        // selection, as does having no unit.
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The building lookup starts at a preferred width of 387 pixels and stretches with the
        // panel. The combos have a minimum width of 0, so they can shrink and grow with the
        // column.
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
                    .addComponent(unitNameField)
                    .addComponent(buildingField, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                    .addComponent(typeOfPropertyField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The building row uses center alignment while the other rows align on the text baseline,
        // so the lookup is centered beside its label.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(unitNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(buildingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(typeOfPropertyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The container is still empty here, so this first sync clears the name, sets the lookup
        // to null and leaves both combos unselected until setEntity supplies a unit.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BaseLookup buildingField;
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JComboBox statusField;
    private JComboBox typeOfPropertyField;
    private JTextField unitNameField;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
