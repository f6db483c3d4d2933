/*
 * Runs a single payment receipt from start to finish. New opens a transaction and places a fresh
 * Paymentsummary, dated today, in entityContainer, which is the source every field and table
 * binding reads from. Add Bill asks for bills of the chosen contract and appends one Payment line
 * per picked bill to paymentList. Remove detaches the selected line. After each table change the
 * summary's total is announced again. Save numbers the receipt through customSave, and Cancel
 * empties the form. The entity manager, entityContainer and paymentList are shared state that
 * every handler reads and changes.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import converter.PaymentTypeConverter;

import editor.DoubleEditor;
import editor.StringEditor;

import entity.Bank;
import entity.Bill;
import entity.Payment;
import entity.Paymentsummary;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;
import lookup.BillDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EntityContainer;
import panel.PaymentPanel;

import renderer.BillTypeRenderer;
import renderer.PaymentTypeRenderer;

/**
 * Records a tenant's payment against unpaid bills: one payment summary for a contract, with one
 * payment line per bill. The whole entry runs in one transaction, from New to Save or Cancel.
 */
public class PaymentEntry extends BaseTransaction {

    /**
     * Used by the payment type combo's renderer to turn each stored code into the text shown in
     * the list.
     */
    private final PaymentTypeConverter paymentTypeConverter = new PaymentTypeConverter();

    /**
     * Creates new form PaymentEntry
     */
    public PaymentEntry() {
        // Must come first, because every base setter below is handed a component or manager that
        // initComponents creates; before it they are all null.
        initComponents();

        // The base form gets the same entity manager, binding group and buttons this form built;
        // the overridden methods further down are the hooks it declares.
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseNewButton(newButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        addBaseEditableAlways(contractNoField);
        addBaseEditableAlways(paymentDateField);
        addBaseEditableAlways(addBillButton);
        addBaseEditableAlways(removeButton);
        addBaseEditableAlways(paymentTable);
        setFieldProperties(paymentTable);
        // The form opens with no summary in entityContainer, so every binding path through
        // paymentSummary is unreadable until New sets one.
        setFormState(FormState.NORMAL);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Each form builds its own factory from the "PU" persistence unit; at design time no
        // database is touched and the manager stays null, as the queries below do.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        entityContainer = new EntityContainer();
        // The payment lines of the summary being entered; addBill and remove keep it in step with
        // the summary's own list.
        paymentList = Beans.isDesignTime() ? Collections.<Payment>emptyList() : ObservableCollections.observableList(new ArrayList<Payment>());
        // Banks are read once here, so the bank combo only offers banks that existed when the form
        // was created.
        bankQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Bank b");
        bankList = Beans.isDesignTime() ? Collections.<Bank>emptyList() : bankQuery.getResultList();
        paymentTypeCombo = new JComboBox();
        bankCodeCombo = new JComboBox();
        jLabel1 = new JLabel();
        contractNoField = new BaseLookup();
        jLabel2 = new JLabel();
        paymentNoField = new JTextField();
        jLabel3 = new JLabel();
        paymentDateField = new JDateChooser();
        jScrollPane1 = new JScrollPane();
        paymentTable = new JTable();
        addBillButton = new JButton();
        removeButton = new JButton();
        jLabel4 = new JLabel();
        totalAmountField = new JFormattedTextField();
        newButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        // The items are the codes "1" to "6", shown by name.
        paymentTypeCombo.setModel(new DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6" }));
        // The super call applies the list's selection colours and focus; the text is then replaced
        // by the converter's name for the code, and a null value keeps the default text.
        paymentTypeCombo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value != null) {
                    setText(paymentTypeConverter.convertForward(value).toString());
                }
                return this;
            }
        });

        // The combo serves as the Bank column's editor, so picking an entry stores the Bank object
        // itself in the payment's bankCode.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, bankList, bankCodeCombo);
        bindingGroup.addBinding(jComboBoxBinding);

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Contract No.:");
        jLabel1.setName("jLabel1"); // NOI18N

        // The picked contract entity is written straight into paymentSummary.contractNo by the
        // READ_WRITE binding, and Add Bill relies on that value.
        contractNoField.setLookupType(BaseLookup.LookupType.Contract);
        contractNoField.setName("contractNoField"); // NOI18N
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${paymentSummary.contractNo}"), contractNoField, BeanProperty.create("entity"), "contractNoFieldEntity");
        // A null contract, or no summary at all, shows an empty lookup instead of failing the
        // binding.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Payment No.:");
        jLabel2.setName("jLabel2"); // NOI18N

        // Filled from the AR- series on save.
        paymentNoField.setEnabled(false);
        paymentNoField.setName("paymentNoField"); // NOI18N
        // Read-only, because the number is assigned only in customSave; this binding then shows
        // the new value back.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, entityContainer, ELProperty.create("${paymentSummary.paymentNo}"), paymentNoField, BeanProperty.create("text"), "paymentNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Payment Date:");
        jLabel3.setName("jLabel3"); // NOI18N

        // dateFormat, dateRenderer, dateEditor and amountRenderer are inherited from the base
        // form.
        paymentDateField.setDateFormatString(dateFormat);
        paymentDateField.setName("paymentDateField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${paymentSummary.paymentDate}"), paymentDateField, BeanProperty.create("date"), "paymentDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Sorting makes view rows differ from list positions, which is why Remove converts the
        // selected row to a model index.
        paymentTable.setAutoCreateRowSorter(true);
        paymentTable.setName("paymentTable"); // NOI18N
        paymentTable.setRowHeight(20);
        // Column indices: 0 Bill Date, 1 Bill Type, 2 Payment Type, 3 Bank, 4 Check No., 5 Check
        // Date, 6 Paid Amount, 7 Balance.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, paymentList, paymentTable, "paymentTableElements");
        // The bill's end of period is shown as its date; this column and Bill Type can't be edited
        // because they belong to the bill, not to the payment line.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billID.endPeriod}"));
        columnBinding.setColumnName("Bill Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billID.billType}"));
        columnBinding.setColumnName("Bill Type");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        // The combo is installed as this column's editor and PaymentTypeRenderer as its renderer
        // once the table is bound.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paymentType}"));
        columnBinding.setColumnName("Payment Type");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${bankCode}"));
        columnBinding.setColumnName("Bank");
        columnBinding.setColumnClass(Bank.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${checkNo}"));
        columnBinding.setColumnName("Check No.");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${depositDate}"));
        columnBinding.setColumnName("Check Date");
        columnBinding.setColumnClass(Date.class);
        // Edited with a two-decimal number editor, so entering 1500 shows as 1,500.00.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paidAmount}"));
        columnBinding.setColumnName("Paid Amount");
        columnBinding.setColumnClass(Double.class);
        // What the bill still owes after all of its payments, this one included.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billID.dueAmount - billID.paidAmount}"));
        columnBinding.setColumnName("Balance");
        // Computed and read-only. For a bill with dueAmount 5,000.00 and paidAmount 3,000.00 the
        // cell shows 2,000.00.
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // The table binding is bound here instead of waiting for bindingGroup.bind, because
        // columns only exist once it is bound; the count check below is what confirms it.
        jTableBinding.bind();
        jScrollPane1.setViewportView(paymentTable);
        if (paymentTable.getColumnModel().getColumnCount() > 0) {
            // The indices follow the column order of the bindings above; adding or moving a column
            // binding shifts every index below.
            paymentTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            paymentTable.getColumnModel().getColumn(1).setCellRenderer(new BillTypeRenderer());
            paymentTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(paymentTypeCombo));
            paymentTable.getColumnModel().getColumn(2).setCellRenderer(new PaymentTypeRenderer());
            paymentTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(bankCodeCombo));
            paymentTable.getColumnModel().getColumn(4).setCellEditor(new StringEditor());
            paymentTable.getColumnModel().getColumn(5).setCellEditor(dateEditor);
            paymentTable.getColumnModel().getColumn(5).setCellRenderer(dateRenderer);
            paymentTable.getColumnModel().getColumn(6).setCellEditor(new DoubleEditor("#,##0.00"));
            paymentTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);
            paymentTable.getColumnModel().getColumn(7).setCellRenderer(amountRenderer);
        }
        // The summary's total is computed from its lines and fires no change of its own, so every
        // change of the table (a line added, removed or edited) announces it.
        paymentTable.getModel().addTableModelListener(evt -> {
            // Nothing is announced while no summary is being entered, which is the case before New
            // and after Cancel.
            Paymentsummary paymentsummary = entityContainer.getPaymentSummary();
            if (paymentsummary != null) {
                // The old value is passed as null and the new one is read from getTotalAmount at
                // that moment, so the total field re-reads the summary's own figure.
                paymentsummary.firePropertyChange("totalAmount", null, paymentsummary.getTotalAmount());
            }
        });

        addBillButton.setText("Add Bill");
        addBillButton.setName("addBillButton"); // NOI18N
        // Each button handler only forwards to a named method, so the logic sits in
        // addBillButtonActionPerformed and removeButtonActionPerformed.
        addBillButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addBillButtonActionPerformed(evt);
            }
        });

        removeButton.setText("Remove");
        removeButton.setName("removeButton"); // NOI18N
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Total:");
        jLabel4.setName("jLabel4"); // NOI18N

        // Disabled because the total is never typed in; a total of 12345.5 shows as 12,345.50.
        totalAmountField.setEnabled(false);
        totalAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalAmountField.setHorizontalAlignment(JTextField.RIGHT);
        totalAmountField.setName("totalAmountField"); // NOI18N
        totalAmountField.setPreferredSize(new Dimension(120, 25));
        // Read-only, so the field follows the summary and is refreshed by the table listener
        // above.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, entityContainer, ELProperty.create("${paymentSummary.totalAmount}"), totalAmountField, BeanProperty.create("value"), "totalAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        newButton.setMnemonic('N');
        newButton.setText("New");
        newButton.setName("newButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        // The table stretches with the window, with the header fields above it, the line buttons
        // and total below it, and New, Save and Cancel pushed to the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 860, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel3))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(contractNoField, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                                        .addComponent(paymentDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(18, 18, 18)
                                                .addComponent(jLabel2)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(paymentNoField, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(addBillButton)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(removeButton)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel4)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(totalAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(newButton)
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
                                        .addComponent(jLabel2)
                                        .addComponent(paymentNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel3)
                                        .addComponent(paymentDateField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(addBillButton)
                                        .addComponent(removeButton)
                                        .addComponent(jLabel4)
                                        .addComponent(totalAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(newButton)
                                        .addComponent(saveButton)
                                        .addComponent(cancelButton))
                                .addContainerGap())
        );

        // Binds the field and combo bindings; the same group was handed to the base form, which
        // works with these bindings.
        bindingGroup.bind();
        pack();
    }

    /**
     * Needs the summary that performNew puts in entityContainer.
     */
    private void addBillButtonActionPerformed(ActionEvent evt) {
        Paymentsummary paymentsummary = entityContainer.getPaymentSummary();

        // The contract must come first, because the bill dialog is built from that contract's
        // number.
        if (paymentsummary.getContractNo() == null) {
            JOptionPane.showMessageDialog(this, paymentsummary.msgValueRequired("Contract"));
            return;
        }

        // The dialog gets this form's entity manager, so the keys it returns resolve in the same
        // persistence context.
        BillDialog dialog = new BillDialog(getMainMDI(), paymentsummary.getContractNo().getContractNo(), "", entityManager);
        dialog.loadData();
        dialog.setLocationRelativeTo(addBillButton);
        dialog.setVisible(true);

        // One payment line per picked bill, for what the bill still owes.
        for (Object billID : dialog.getPrimaryKeyList()) {
            // Looked up through the same entity manager, so a bill already used by a line comes
            // back as that very instance, and the identity check on the next line can rely on ==.
            Bill bill = entityManager.find(Bill.class, billID);
            // Read as stored, with its payments, unless this receipt already pays it.
            if (paymentList.stream().noneMatch(payment -> payment.getBillID() == bill)) {
                // A refresh overwrites the bill's in-memory state from the database, so it is
                // skipped when a line of this receipt already references the bill, to keep that
                // bill's unsaved state.
                entityManager.refresh(bill);
            }
            // Built from the summary and the refreshed bill; adding it to the observable list
            // inserts a table row, and the table listener then announces the new total.
            Payment payment = PaymentPanel.createPayment(paymentsummary, bill);
            paymentList.add(payment);
        }
    }

    private void removeButtonActionPerformed(ActionEvent evt) {
        // getSelectedRow returns -1 when nothing is selected.
        if (paymentTable.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "No record selected.");
            return;
        }

        // Detached first, so the total announced by the table's change no longer counts it.
        Payment payment = paymentList.get(paymentTable.convertRowIndexToModel(paymentTable.getSelectedRow()));
        PaymentPanel.removePayment(payment);
        // Removing from the observable list deletes the row and fires the table change that
        // announces the reduced total.
        paymentList.remove(payment);
    }

    // The record the base form validates and saves is the summary being entered.
    @Override
    protected Object fetchEntityFromList() {
        // This is null before New and after Cancel.
        return entityContainer.getPaymentSummary();
    }

    @Override
    protected void performNew(ActionEvent evt) {
        // The transaction begun here stays open across all Add Bill and Remove actions until Save
        // or Cancel ends it; EntityTransaction.begin throws IllegalStateException if one is
        // already active.
        entityManager.getTransaction().begin();

        Paymentsummary paymentsummary = new Paymentsummary();
        // The date defaults to today and can be changed in the date field before saving.
        paymentsummary.setPaymentDate(new Date());
        // Replacing the summary re-points every binding that goes through paymentSummary, so the
        // contract, number, date and total fields all show the new receipt.
        entityContainer.setPaymentSummary(paymentsummary);
        // Clears lines left from a previous receipt.
        paymentList.clear();

        setFormState(FormState.ADD);
    }

    // Runs after the summary is persisted and before the commit.
    @Override
    protected void customSave() {
        Paymentsummary paymentsummary = entityContainer.getPaymentSummary();
        // The number comes from the AR- series for the payment date, and the read-only number
        // field then shows it.
        paymentsummary.setPaymentNo(generateSeries("AR-", paymentsummary.getPaymentDate()));
    }

    // The rollback leaves the bills as they were; the form is cleared.
    @Override
    protected void performCancel(ActionEvent evt) {
        // The base call runs first; the summary and lines are cleared only afterwards.
        super.performCancel(evt);
        // A null summary leaves every bound field empty and makes the total listener do nothing.
        entityContainer.setPaymentSummary(null);
        // Removes every row from the table.
        paymentList.clear();
    }

    // Variables declaration - do not modify
    private JButton addBillButton;
    private JComboBox bankCodeCombo;
    /**
     * Filled once at construction and feeds the bank combo binding.
     */
    private List<Bank> bankList;
    private Query bankQuery;
    private JButton cancelButton;
    private BaseLookup contractNoField;
    /**
     * Holds the summary being entered; the bindings read it as their source and the handlers fetch
     * it from here.
     */
    private EntityContainer entityContainer;
    /**
     * Shared with the base form and the bill dialog, so bills, payments and the summary all belong
     * to the single open transaction.
     */
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JButton newButton;
    private JDateChooser paymentDateField;
    /**
     * Observable, so adding or removing a Payment updates the table rows without any further call.
     */
    private List<Payment> paymentList;
    private JTextField paymentNoField;
    private JTable paymentTable;
    private JComboBox paymentTypeCombo;
    private JButton removeButton;
    private JButton saveButton;
    private JFormattedTextField totalAmountField;
    private BindingGroup bindingGroup;
    // End of variables declaration
}
