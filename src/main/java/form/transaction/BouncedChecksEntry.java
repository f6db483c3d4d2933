/*
 * Lets the user build a memo of bounced check payments for one contract and browse the memos
 * already stored. The constructor builds the components and hands the memo list, query, entity
 * manager, bindings, table and buttons to the base form. Every field is bound to the memo held in
 * an EntityContainer, so putting a different memo there refreshes them all. Selecting a row puts
 * that memo in the container and copies its payments into checkList, the source of the check
 * table. The add and remove handlers change the memo's payment list, each payment's memo link,
 * checkList and the memo total together, and canSave and customSave override base form hooks to
 * validate and number a memo.
 */
package form.transaction;

import entity.Bank;
import entity.Memo;
import entity.Payment;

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
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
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
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EntityContainer;

/**
 * Bounced payment: records bounced checks of a contract in a memo. The memos made so far are
 * listed, and the selected one is shown; New adds a memo in a transaction that Save commits and
 * Cancel rolls back.
 */
public class BouncedChecksEntry extends BaseTransaction {

    /**
     * Creates new form BouncedChecksEntry
     */
    public BouncedChecksEntry() {
        // Runs first, because every object handed to the base form below is created there.
        initComponents();

        // Gives the base form the data objects and controls it works with; this class itself never
        // reads memoQuery again after the list is loaded.
        setBaseList(memoList);
        setBaseClass(Memo.class);
        setBaseQuery(memoQuery);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseTable(memoTable);
        setBaseNewButton(newButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        // The contract, the remarks and both check buttons go to addBaseEditableAlways. Prepared
        // by, status and amount do not; they are bound READ only and stay display fields.
        addBaseEditableAlways(contractNoField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(addCheckButton);
        addBaseEditableAlways(removeCheckButton);
        // Called last, once every component it may act on has been registered.
        setFormState(FormState.NORMAL);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // The two table bindings are bound as soon as they are made. The field bindings wait for
        // bindingGroup.bind near the end of this method.
        bindingGroup = new BindingGroup();

        // At design time no persistence unit is opened and the lists are empty, so the GUI builder
        // can show the form. At run time the manager made here serves the memo query, the payment
        // lookups and the payment dialog, so they share one persistence context.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Ordered by memo number, so memos are listed in number order until the user sorts a
        // column.
        memoQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT m FROM Memo m ORDER BY m.memoNo");
        // Wrapped as an observable list so the table binding sees rows that are added or removed.
        memoList = Beans.isDesignTime() ? Collections.<Memo>emptyList() : ObservableCollections.observableList(memoQuery.getResultList());
        // The checks of the memo shown; the add and remove handlers keep it in step with the
        // memo's own list.
        checkList = Beans.isDesignTime() ? Collections.<Payment>emptyList() : ObservableCollections.observableList(new ArrayList<Payment>());
        // Holds the memo on screen. Every field binding reads through its memo property, so
        // setMemo refreshes all fields at once.
        entityContainer = new EntityContainer();
        jScrollPane1 = new JScrollPane();
        memoTable = new JTable();
        jLabel1 = new JLabel();
        contractNoField = new BaseLookup();
        jLabel2 = new JLabel();
        jScrollPane2 = new JScrollPane();
        remarksField = new JTextArea();
        jLabel3 = new JLabel();
        preparedByField = new JTextField();
        jLabel4 = new JLabel();
        statusField = new JTextField();
        jLabel5 = new JLabel();
        amountField = new JFormattedTextField();
        jScrollPane3 = new JScrollPane();
        checkTable = new JTable();
        addCheckButton = new JButton();
        removeCheckButton = new JButton();
        newButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        memoTable.setAutoCreateRowSorter(true);
        memoTable.setName("memoTable"); // NOI18N
        memoTable.setRowHeight(20);
        // One row at a time, matching the single memo the container holds.
        memoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Column indices: 0 Memo No., 1 Date, 2 Contract No., 3 Amount, 4 Status.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, memoList, memoTable, "memoTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${memoNo}"));
        columnBinding.setColumnName("Memo No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${memoDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        // contractNo is a Contract entity here, so the column shows that entity's own contractNo
        // property.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${contractNo.contractNo}"));
        columnBinding.setColumnName("Contract No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        // Status is a single character, shown as a Character column.
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Runs on every selection change, including a cleared selection. getValueIsAdjusting is
        // not tested, so one drag may run it several times; each run only reloads the memo and its
        // checks.
        memoTable.getSelectionModel().addListSelectionListener(this::memoTableValueChanged);
        jScrollPane1.setViewportView(memoTable);
        // The columns exist only after the binding is bound, hence the guard. Indices 1 and 3 are
        // Date and Amount. dateRenderer and amountRenderer are not declared in this class.
        if (memoTable.getColumnModel().getColumnCount() > 0) {
            memoTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
            memoTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
        }

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Contract No.:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Restricted to contracts. The binding is read-write, so picking a contract sets the
        // memo's contractNo directly.
        contractNoField.setLookupType(BaseLookup.LookupType.Contract);
        contractNoField.setName("contractNoField"); // NOI18N
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${memo.contractNo}"), contractNoField, BeanProperty.create("entity"), "contractNoFieldEntity");
        // A memo without a contract, or no memo at all, leaves the lookup empty rather than
        // failing the binding.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Remarks:");
        jLabel2.setName("jLabel2"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        remarksField.setColumns(20);
        remarksField.setLineWrap(true);
        remarksField.setRows(3);
        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N
        // Read-write, so typed remarks go straight into the memo. A null value, or no memo, shows
        // as an empty text area.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${memo.remarks}"), remarksField, BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        jScrollPane2.setViewportView(remarksField);

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Prepared By:");
        jLabel3.setName("jLabel3"); // NOI18N

        preparedByField.setEnabled(false);
        preparedByField.setName("preparedByField"); // NOI18N
        // Shows only the preparing user's code. READ only, so the field never writes back.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, entityContainer, ELProperty.create("${memo.preparedBy.userCode}"), preparedByField, BeanProperty.create("text"), "preparedByFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Status:");
        jLabel4.setName("jLabel4"); // NOI18N

        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        // READ only, and nothing in this class sets the status.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, entityContainer, ELProperty.create("${memo.status}"), statusField, BeanProperty.create("text"), "statusFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Amount:");
        jLabel5.setName("jLabel5"); // NOI18N

        // Two decimals with grouping: 1234.5 is shown as 1,234.50.
        amountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amountField.setHorizontalAlignment(JTextField.RIGHT);
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N
        // READ only. The amount changes through recomputeTotalAmount in the check handlers, not by
        // typing.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, entityContainer, ELProperty.create("${memo.amount}"), amountField, BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        // With the row sorter, view rows stop matching checkList indices once the user sorts;
        // removeCheckButtonActionPerformed converts them back.
        checkTable.setAutoCreateRowSorter(true);
        checkTable.setName("checkTable"); // NOI18N
        checkTable.setRowHeight(20);
        // Column indices: 0 Payment No., 1 Bank, 2 Check No., 3 Check Date, 4 Amount.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, checkList, checkTable, "checkTableElements");
        // paymentNo is itself an entity, so its paymentNo property is shown. The other columns
        // read the Payment's own properties.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paymentNo.paymentNo}"));
        columnBinding.setColumnName("Payment No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${bankCode}"));
        columnBinding.setColumnName("Bank");
        // No renderer is set for this class, so JTable's default renderer shows the Bank through
        // its toString.
        columnBinding.setColumnClass(Bank.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${checkNo}"));
        columnBinding.setColumnName("Check No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${depositDate}"));
        columnBinding.setColumnName("Check Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paidAmount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane3.setViewportView(checkTable);
        if (checkTable.getColumnModel().getColumnCount() > 0) {
            // Indices 3 and 4 are Check Date and Amount, as listed above.
            checkTable.getColumnModel().getColumn(3).setCellRenderer(dateRenderer);
            checkTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
        }

        addCheckButton.setText("Add Check");
        addCheckButton.setName("addCheckButton"); // NOI18N
        addCheckButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addCheckButtonActionPerformed(evt);
            }
        });

        removeCheckButton.setText("Remove Check");
        removeCheckButton.setName("removeCheckButton"); // NOI18N
        removeCheckButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeCheckButtonActionPerformed(evt);
            }
        });

        newButton.setMnemonic('N');
        newButton.setText("New");
        newButton.setName("newButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        // Both tables grow with the window. The check buttons sit left, and a stretching gap
        // pushes New, Save and Cancel to the right of the same row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel3))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(contractNoField, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                                                        .addComponent(jScrollPane2)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(preparedByField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(jLabel4)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(jLabel5)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                                        .addComponent(jScrollPane3)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(addCheckButton)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(removeCheckButton)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                        .addComponent(jLabel1)
                                        .addComponent(contractNoField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel2)
                                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(preparedByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel4)
                                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel5)
                                        .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(addCheckButton)
                                        .addComponent(removeCheckButton)
                                        .addComponent(newButton)
                                        .addComponent(saveButton)
                                        .addComponent(cancelButton))
                                .addContainerGap())
        );

        // Binds the field bindings added above in one step; the two table bindings are already
        // bound.
        bindingGroup.bind();
        pack();
    }

    // Shows the memo of the selected row with its checks; no selection clears the form.
    private void memoTableValueChanged(ListSelectionEvent evt) {
        // The container is set before checkList is refilled, so the fields and the check table
        // show the same memo.
        Memo memo = (Memo) fetchEntityFromList();
        entityContainer.setMemo(memo);
        // Cleared and refilled rather than replaced, because the check table stays bound to this
        // list object.
        checkList.clear();

        // A memo whose payment list is null leaves the check table empty.
        if (memo != null && memo.getPaymentList() != null) {
            checkList.addAll(memo.getPaymentList());
        }
    }

    private void addCheckButtonActionPerformed(ActionEvent evt) {
        // Works on the memo in the container, the one the fields show.
        Memo memo = entityContainer.getMemo();

        // The payment dialog is filtered by contract, so a contract is needed first. The message
        // comes from the memo's own wording.
        if (memo.getContractNo() == null) {
            JOptionPane.showMessageDialog(this, memo.msgValueRequired("Contract No."));
            return;
        }

        // Offers the contract's check payments that are in no memo yet.
        PaymentDialog dialog = new PaymentDialog(getMainMDI(), memo.getContractNo().getContractNo(), "", entityManager);
        // The data is loaded before the dialog is shown. The dialog shares this form's entity
        // manager.
        dialog.loadData();
        dialog.setLocationRelativeTo(addCheckButton);
        dialog.setVisible(true);

        // The chosen keys are read once setVisible returns; if none are chosen the loop does
        // nothing. Each key is looked up through the shared manager, so the payments join the
        // memo's persistence context.
        for (Object paymentID : dialog.getPrimaryKeyList()) {
            Payment payment = entityManager.find(Payment.class, paymentID);
            // Both sides are linked: the payment points to the memo, the memo's list gains the
            // payment, and checkList updates the table. Leaving one out makes the table, the total
            // and the stored links disagree.
            payment.setMemoNo(memo);
            memo.getPaymentList().add(payment);
            checkList.add(payment);
        }

        // Recomputed once, after all additions, so the READ-bound Amount field follows.
        memo.recomputeTotalAmount();
    }

    private void removeCheckButtonActionPerformed(ActionEvent evt) {
        // getSelectedRow gives -1 when no row is selected, and the first selected row when several
        // are, so one click removes one check.
        if (checkTable.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "No record selected.");
            return;
        }

        Memo memo = entityContainer.getMemo();
        // convertRowIndexToModel maps the view row to checkList's index. For example, with the
        // table sorted by Amount, view row 0 can be the last element of checkList.
        Payment payment = checkList.get(checkTable.convertRowIndexToModel(checkTable.getSelectedRow()));
        // Undoes both links made by the add handler and drops the row from the table, then
        // recomputes the total.
        payment.setMemoNo(null);
        memo.getPaymentList().remove(payment);
        checkList.remove(payment);
        memo.recomputeTotalAmount();
    }

    // The new memo starts with an empty list of checks.
    @Override
    protected void performNew(ActionEvent evt) {
        // Runs after super.performNew; the memo read from the container on the next line is the
        // one it leaves there.
        super.performNew(evt);
        // Without this list, the add handler and canSave would call methods on getPaymentList(),
        // which memoTableValueChanged allows to be null.
        entityContainer.getMemo().setPaymentList(new ArrayList<Payment>());
    }

    @Override
    protected boolean canSave() {
        Memo memo = entityContainer.getMemo();
        // error starts as the memo's no-error message and is compared with it by equals, so any
        // other text means a rule failed.
        String error = memo.msgNoError();

        // Only the first failed rule is reported: a memo with no contract and no checks shows just
        // the contract message.
        if (memo.getContractNo() == null) {
            error = memo.msgValueRequired("Contract No.");
        } else if (memo.getPaymentList().isEmpty()) {
            error = memo.msgValueRequired("Check");
        }

        if (!error.equals(memo.msgNoError())) {
            JOptionPane.showMessageDialog(this, error);
            return false;
        }

        return true;
    }

    // Runs after the memo is persisted and before the commit.
    @Override
    protected void customSave() {
        // The number comes from generateSeries with the prefix "BC-". It is set only here, so only
        // a memo being saved receives one.
        entityContainer.getMemo().setMemoNo(generateSeries("BC-"));
    }

    // Variables declaration - do not modify
    private JButton addCheckButton;
    private JFormattedTextField amountField;
    private JButton cancelButton;
    private List<Payment> checkList;
    private JTable checkTable;
    private BaseLookup contractNoField;
    /**
     * The source of every field binding; the selection listener and New decide which memo it
     * holds.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Loaded once from memoQuery; it feeds the memo table and is also handed to the base form.
     */
    private List<Memo> memoList;
    private Query memoQuery;
    private JTable memoTable;
    private JButton newButton;
    private JTextField preparedByField;
    private JButton saveButton;
    private JTextField statusField;
    private JTextArea remarksField;
    private JButton removeCheckButton;
    private BindingGroup bindingGroup;
    // End of variables declaration
}
