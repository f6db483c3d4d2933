/*
 * Shows and edits one company through Beans Binding: an EntityContainer owned by the panel holds
 * the company, and two READ_WRITE bindings link its code and name to text fields. setEntity
 * replaces the container's company and getEntity returns it, so callers get back the very object
 * the fields edit. The fields start disabled. The constructor registers the code as editable only
 * on add and the name as always editable, which BasePanel.setFormState then applies.
 */
package panel;

import entity.Company;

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
 * Form for one Company, with code and name bound to entityContainer.company.
 */
public class CompanyPanel extends BasePanel {

    public CompanyPanel() {
        // Registration comes after initComponents, which is where both fields are created;
        // earlier, the lists would hold null.
        initComponents();
        addBaseEditableOnAdd(companyCodeField);
        addBaseEditableAlways(companyNameField);
    }

    @Override
    public Object getEntity() {
        // The same object the bindings write into, so committed typing is already on it.
        return entityContainer.getCompany();
    }

    @Override
    public void setEntity(Object entity) {
        // Throws ClassCastException for anything but a Company or null.
        entityContainer.setCompany((Company) entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        // Made before the bindings, which all use it as their source.
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        companyCodeField = new JTextField();
        jLabel2 = new JLabel();
        companyNameField = new JTextField();

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        companyCodeField.setEnabled(false);
        companyCodeField.setName("companyCodeField"); // NOI18N
        // Ties company.companyCode and the field text both ways; the final string is only the
        // binding's name.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${company.companyCode}"), companyCodeField, BeanProperty.create("text"), "companyCodeFieldText");
        // A null code and an unreadable path both show as empty text instead of failing the sync.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        companyNameField.setEnabled(false);
        companyNameField.setName("companyNameField"); // NOI18N
        // Same rule for the name: two-way, and empty for a null or unreadable value.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${company.companyName}"), companyNameField, BeanProperty.create("text"), "companyNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Right-aligned labels sit beside left-aligned fields; the name field prefers 387 pixels
        // and grows with the panel, and the code field widens with it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(companyCodeField)
                    .addComponent(companyNameField, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each label shares its field's baseline; the bottom gap absorbs extra height so both rows
        // stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(companyCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(companyNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Bound once after both bindings are set up, copying the container's current values into
        // the fields.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField companyCodeField;
    private JTextField companyNameField;
    /**
     * Source of both bindings; its company is replaced only by setEntity.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
