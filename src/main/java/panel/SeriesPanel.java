/*
 * Shows and edits one series record through its own EntityContainer. setEntity places the record
 * there, and READ_WRITE bindings mirror its seriesCode, description and lastNumber in three text
 * fields. Typed edits are written back, so getEntity returns the same, edited object. The code
 * field is registered with BasePanel as editable on add and the other two as always editable.
 * BaseForm.enable therefore receives them in separate lists when setFormState is called.
 */
package panel;

import entity.Series;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Form for one Series, with code, description and last number bound to entityContainer.series.
 */
public class SeriesPanel extends BasePanel {

    public SeriesPanel() {
        initComponents();
        // Registration has to follow initComponents, since the fields are null until it has run.
        addBaseEditableOnAdd(seriesCodeField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(lastNumberField);
    }

    @Override
    public Object getEntity() {
        // Returns the object the bindings write into, so text already typed is in it; null until
        // setEntity is called.
        return entityContainer.getSeries();
    }

    @Override
    public void setEntity(Object entity) {
        // Anything but a Series fails the cast with a ClassCastException. Null empties all three
        // fields through their unreadable values.
        entityContainer.setSeries((Series) entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        seriesCodeField = new JTextField();
        jLabel2 = new JLabel();
        descriptionField = new JTextField();
        jLabel3 = new JLabel();
        lastNumberField = new JTextField();

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        seriesCodeField.setEnabled(false);
        seriesCodeField.setName("seriesCodeField"); // NOI18N
        // Because the binding is READ_WRITE, typing in the code field writes seriesCode on the
        // current series.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${series.seriesCode}"), seriesCodeField, BeanProperty.create("text"), "seriesCodeFieldText");
        // A series with a null code shows an empty field; the unreadable value covers having no
        // series at all.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Description:");
        jLabel2.setName("jLabel2"); // NOI18N

        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${series.description}"), descriptionField, BeanProperty.create("text"), "descriptionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Last Number:");
        jLabel3.setName("jLabel3"); // NOI18N

        // The binding converts between the int and the text; text that is not a number is not
        // taken.
        lastNumberField.setEnabled(false);
        lastNumberField.setName("lastNumberField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${series.lastNumber}"), lastNumberField, BeanProperty.create("text"), "lastNumberFieldText");
        // Unlike the two text bindings above, no null replacement is given here, only the value
        // for an unreadable path, so the field shows "" when no series is set.
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The description field starts at a preferred width of 387 pixels and stretches with the
        // panel. The last-number field has minimum, preferred and maximum all at 120 pixels, so it
        // stays 120 wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(seriesCodeField)
                    .addComponent(descriptionField, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                    .addComponent(lastNumberField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The rows stack code, description and last number, each aligned with its label on the
        // text baseline. The trailing gap takes any extra height, so the fields stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(seriesCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The container is still empty here, so this first sync puts "" in all three fields until
        // setEntity supplies a series.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField descriptionField;
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField lastNumberField;
    private JTextField seriesCodeField;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
