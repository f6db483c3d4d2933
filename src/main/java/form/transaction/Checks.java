/*
 * Lets the user pick one payment of a contract and correct its type, bank, check number, date and
 * paid amount. The form has no table: the constructor gives the base form only the entity manager,
 * the bindings and the Edit, Save and Cancel buttons, and fetchEntityFromList hands it the payment
 * held in the EntityContainer. The contract lookup only filters the payment dialog.
 * selectPaymentButtonActionPerformed loads the chosen payment through the shared entity manager
 * into the container, which every field is bound to. The select button is enabled only in the
 * NORMAL state, and performCancel reloads the payment after the base form's cancel.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;
import converter.PaymentTypeConverter;

import entity.Payment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.text.DecimalFormat;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;
import lookup.PaymentDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import panel.EntityContainer;

/**
 * Payment update: corrects the type, bank, check and amount of one check payment of a contract.
 * Edit runs in a transaction that Save commits and Cancel rolls back.
 */
public class Checks extends BaseTransaction {

    /**
     * Creates new form Checks
     */
    public Checks() {
        // Runs first, because the fields and buttons passed below are created there.
        initComponents();

        // No list, query or table is handed over; the base form gets its record from
        // fetchEntityFromList.
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseEditButton(editButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        // The five payment fields go to addBaseEditableAlways. The contract lookup and the select
        // button do not.
        addBaseEditableAlways(paymentTypeField);
        addBaseEditableAlways(bankField);
        addBaseEditableAlways(checkNoField);
        addBaseEditableAlways(checkDateField);
        addBaseEditableAlways(paidAmountField);
        // Called last, after every component is registered. It runs the override below, which
        // enables the select button in NORMAL.
        setFormState(FormState.NORMAL);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time no persistence unit is opened. At run time this manager serves the
        // dialog, the payment lookups and the base form.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Holds the chosen contract and the payment shown; every binding reads or writes through
        // it.
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        contractNoField = new BaseLookup();
        selectPaymentButton = new JButton();
        jLabel2 = new JLabel();
        paymentTypeField = new JComboBox<>();
        jLabel3 = new JLabel();
        bankField = new BaseLookup();
        jLabel4 = new JLabel();
        checkNoField = new JTextField();
        jLabel5 = new JLabel();
        checkDateField = new JDateChooser();
        jLabel6 = new JLabel();
        paidAmountField = new JFormattedTextField();
        editButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Contract No.:");
        jLabel1.setName("jLabel1"); // NOI18N

        contractNoField.setLookupType(BaseLookup.LookupType.Contract);
        contractNoField.setName("contractNoField"); // NOI18N
        // Writes the chosen contract into the container. The contract is not part of the payment;
        // it only filters the payment dialog.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract}"), contractNoField, BeanProperty.create("entity"), "contractNoFieldEntity");
        bindingGroup.addBinding(binding);

        selectPaymentButton.setText("Select Payment");
        selectPaymentButton.setName("selectPaymentButton"); // NOI18N
        selectPaymentButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectPaymentButtonActionPerformed(evt);
            }
        });

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Payment Type:");
        jLabel2.setName("jLabel2"); // NOI18N

        // The combo's items and the binding's converter both come from PaymentTypeConverter, so
        // the selected item and the stored type are mapped by the same class.
        paymentTypeField.setModel(new PaymentTypeConverter().getModel());
        paymentTypeField.setEnabled(false);
        paymentTypeField.setName("paymentTypeField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payment.paymentType}"), paymentTypeField, BeanProperty.create("selectedItem"), "paymentTypeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new PaymentTypeConverter());
        bindingGroup.addBinding(binding);

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Bank:");
        jLabel3.setName("jLabel3"); // NOI18N

        bankField.setLookupType(BaseLookup.LookupType.Bank);
        bankField.setName("bankField"); // NOI18N
        // Read-write on the payment's bankCode, so picking a bank changes the payment directly.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payment.bankCode}"), bankField, BeanProperty.create("entity"), "bankFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Check No.:");
        jLabel4.setName("jLabel4"); // NOI18N

        checkNoField.setEnabled(false);
        checkNoField.setName("checkNoField"); // NOI18N
        // Read-write. A null check number, or no payment, shows as empty text.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payment.checkNo}"), checkNoField, BeanProperty.create("text"), "checkNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Check Date:");
        jLabel5.setName("jLabel5"); // NOI18N

        // dateFormat is not declared in this class.
        checkDateField.setDateFormatString(dateFormat);
        checkDateField.setEnabled(false);
        checkDateField.setName("checkDateField"); // NOI18N
        // Bound to the payment's depositDate, which the form labels Check Date.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payment.depositDate}"), checkDateField, BeanProperty.create("date"), "checkDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Paid Amount:");
        jLabel6.setName("jLabel6"); // NOI18N

        // Shows 1500 as 1,500.00. DecimalFormat parses whole numbers such as 1,500 to a Long and
        // 1,500.25 to a Double. DoubleConverter stands between that value and paidAmount.
        paidAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        paidAmountField.setHorizontalAlignment(JTextField.RIGHT);
        paidAmountField.setEnabled(false);
        paidAmountField.setName("paidAmountField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payment.paidAmount}"), paidAmountField, BeanProperty.create("value"), "paidAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        // Labels form one trailing column and fields one stretching column, with the contract
        // lookup and Select Payment sharing the first row. A zero-minimum gap pushes Edit, Save
        // and Cancel to the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel4)
                                                        .addComponent(jLabel5)
                                                        .addComponent(jLabel6))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(contractNoField, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(selectPaymentButton))
                                                        .addComponent(paymentTypeField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(bankField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(checkNoField)
                                                        .addComponent(checkDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(paidAmountField)))
                                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(editButton)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(saveButton)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(cancelButton)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel1)
                                        .addComponent(contractNoField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(selectPaymentButton))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel2)
                                        .addComponent(paymentTypeField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel3)
                                        .addComponent(bankField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel4)
                                        .addComponent(checkNoField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel5)
                                        .addComponent(checkDateField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel6)
                                        .addComponent(paidAmountField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(editButton)
                                        .addComponent(saveButton)
                                        .addComponent(cancelButton))
                                .addContainerGap())
        );

        // Binds all bindings added above in one step.
        bindingGroup.bind();
        pack();
    }

    private void selectPaymentButtonActionPerformed(ActionEvent evt) {
        // A contract must be chosen in the lookup first; otherwise a message is shown and nothing
        // changes.
        if (entityContainer.getContract() == null) {
            JOptionPane.showMessageDialog(this, "Contract No. is required.");
            return;
        }

        // Offers that contract's payments through the same manager the base form uses, so the
        // payment found below is managed by it.
        PaymentDialog dialog = new PaymentDialog(getMainMDI(), entityContainer.getContract().getContractNo(), "", entityManager);
        dialog.loadData();
        dialog.setLocationRelativeTo(selectPaymentButton);
        dialog.setVisible(true);

        // getPrimaryKey is null when no payment was chosen, and then the form is left as it was.
        if (dialog.getPrimaryKey() != null) {
            // Read as stored, with its bill's payments; their sum is read at once, as a later first
            // read of the refreshed list would reload the payment over an edit. The container is
            // cleared first, as in performCancel, for the fields to change.
            Payment payment = entityManager.find(Payment.class, dialog.getPrimaryKey());
            entityManager.refresh(payment.getBillID());
            payment.getBillID().recomputePaidAmount();
            entityContainer.setPayment(null);
            entityContainer.setPayment(payment);
        }
    }

    // The record the base form edits and saves is the payment shown.
    @Override
    protected Object fetchEntityFromList() {
        // Whatever the container holds, including null, is what the base form receives.
        return entityContainer.getPayment();
    }

    // A payment is picked only outside an edit.
    @Override
    protected void setFormState(FormState formState) {
        // The base form handles the state first, then the button is toggled; every state other
        // than NORMAL disables it.
        super.setFormState(formState);
        selectPaymentButton.setEnabled(formState == FormState.NORMAL);
    }

    // The rollback detaches the payment, so it is read again as it is stored. The copy read equals
    // the old one, so the container is cleared first for the change to reach the fields.
    @Override
    protected void performCancel(ActionEvent evt) {
        super.performCancel(evt);
        // A payment must be in the container, since its id is read here. find returns the copy
        // this manager holds for that id.
        Payment payment = entityManager.find(Payment.class, entityContainer.getPayment().getPaymentID());
        entityContainer.setPayment(null);
        entityContainer.setPayment(payment);
    }

    // Variables declaration - do not modify
    private BaseLookup bankField;
    private JButton cancelButton;
    private JDateChooser checkDateField;
    private JTextField checkNoField;
    private BaseLookup contractNoField;
    private JButton editButton;
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JFormattedTextField paidAmountField;
    private JComboBox paymentTypeField;
    private JButton saveButton;
    private JButton selectPaymentButton;
    private BindingGroup bindingGroup;
    // End of variables declaration
}
