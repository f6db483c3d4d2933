/*
 * Shows and edits one bank through Beans Binding: a private EntityContainer holds the bank, and
 * two READ_WRITE bindings tie its code and name to text fields. getEntity and setEntity read and
 * replace that container's bank, so the object the fields edit is the one callers get back. Both
 * fields start disabled. The constructor records the code as editable only when adding and the
 * name as always editable, and BasePanel.setFormState applies those rules.
 */
package panel;

import entity.Bank;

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
 * Form for one Bank, with code and name bound to entityContainer.bank.
 */
public class BankPanel extends BasePanel {

    public BankPanel() {
        // initComponents has to run first, since it creates the fields the two registrations
        // store; earlier, the lists would receive null.
        initComponents();
        addBaseEditableOnAdd(bankCodeField);
        addBaseEditableAlways(bankNameField);
    }

    @Override
    public Object getEntity() {
        // Returns the object the bindings write into, so text committed in the fields is already
        // on it.
        return entityContainer.getBank();
    }

    @Override
    public void setEntity(Object entity) {
        // Anything but a Bank or null fails the cast with a ClassCastException.
        entityContainer.setBank((Bank) entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        // Created before any binding, as every binding takes it as its source.
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        bankCodeField = new JTextField();
        jLabel2 = new JLabel();
        bankNameField = new JTextField();

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        bankCodeField.setEnabled(false);
        bankCodeField.setName("bankCodeField"); // NOI18N
        // Keeps bank.bankCode and the field text in step both ways; the last argument only names
        // the binding.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bank.bankCode}"), bankCodeField, BeanProperty.create("text"), "bankCodeFieldText");
        // Both a null code and an unreadable path show as an empty field rather than failing the
        // sync.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        bankNameField.setEnabled(false);
        bankNameField.setName("bankNameField"); // NOI18N
        // Same two-way rule for the name, including the empty text for a null or unreadable value.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bank.bankName}"), bankNameField, BeanProperty.create("text"), "bankNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels line up right in one column and fields in the next; the name field prefers 387
        // pixels and grows with the panel, and the code field stretches to the same width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bankCodeField)
                    .addComponent(bankNameField, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE))
                .addContainerGap())
        );
        // One row per label and field on a common baseline; the bottom gap takes spare height so
        // the rows stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bankCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bankNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Bound once, after every binding is configured, which fills the fields from the
        // container's current values.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField bankCodeField;
    private JTextField bankNameField;
    /**
     * Holds the bank both bindings read and write; its bank is set from outside only by setEntity.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
