/*
 * Shows, in a window, the payments of one bill within one payment summary, and lets the user edit
 * them. The constructor first builds the components and bindings in initComponents. It then gives
 * the summary to the entity container, which feeds the Total Paid field. Last, it fills the
 * observable payment list with the summary's payments whose bill ID matches the given bill. The
 * table is bound to that list, so adding or removing entries adds or removes rows. The + and -
 * buttons go through the static createPayment and removePayment, which link a payment to, or
 * unlink it from, both its summary and its bill. The window opens its own EntityManager and closes
 * it in dispose, which the Escape key also reaches.
 */
package panel;

import converter.PaymentTypeConverter;

import editor.DateEditor;
import editor.DoubleEditor;
import editor.StringEditor;

import entity.Bank;
import entity.Bill;
import entity.Payment;
import entity.Paymentsummary;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;
import renderer.BillTypeRenderer;
import renderer.DateRenderer;
import renderer.PaymentTypeRenderer;

/**
 * Each instance owns an EntityManager for as long as the window lives. Because of that, every
 * query it makes and every entity it loads belongs to that one window.
 */
public class PaymentPanel extends javax.swing.JFrame {
 
	//<editor-fold defaultstate="collapsed" desc=" Converters ">
	protected PaymentTypeConverter paymentTypeConverter = new PaymentTypeConverter();
	
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" Renderers ">
	protected AmountRenderer amountRenderer = new AmountRenderer();
	/**
	 * One instance renders both the Bill Date and the Check Date columns.
	 */
	protected DateRenderer dateRenderer = new DateRenderer();
	protected BillTypeRenderer billTypeRenderer = new BillTypeRenderer();
	
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" Editors ">
	protected DateEditor dateEditor = new DateEditor();
	
	//</editor-fold>
	
	//<editor-fold defaultstate="collapsed" desc=" Properties ">
    Paymentsummary paramSummary;
    /**
     * Bill whose payments this window lists and to which new rows are attached. Its ID picks the
     * starting rows, and both createPayment and the + button use it.
     */
    Bill paramBill;
	//</editor-fold>
	
    public PaymentPanel(Paymentsummary ps, Bill bill) {
        // Both fields must be set before initComponents runs, because the + button handler reads
        // them later.
        paramSummary = ps;
        paramBill = bill;
        initComponents();
	addEscapeKey();
        
        // This runs after initComponents, which creates the container and binds the Total Paid
        // field. Setting the summary here pushes its total into that field.
        entityContainer.setPaymentSummary(paramSummary);
        
        // The list is already empty here, since its query matches no rows. The clear makes sure
        // the table starts from nothing.
        paymentList.clear();
        java.util.List<Payment> payments = new ArrayList<Payment>();
        for(Payment old: ps.getPaymentList()){
            // Matching is by bill ID; a payment whose bill has no ID yet matches nothing. A
            // paramBill whose ID is null matches no existing payment, so the table starts empty.
            if(old.getBillID()!=null && old.getBillID().getBillID()!=null && old.getBillID().getBillID().equals(paramBill.getBillID())){
                payments.add(old);
            }
        }
        // One addAll on the observable list lets the table binding add the matching rows.
        paymentList.addAll(payments);
        
        // The total is computed only here, from the rows present at construction.
        totalAmountField.setValue(getTotalAmount());
        
    }
    
    /**
     * WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component has focus. Rollback is guarded
     * because JPA throws on rollback of an inactive transaction. Escape then closes the window as
     * its close button does, so its window listeners run.
     */
    private void addEscapeKey() {
        javax.swing.Action closeAction = new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
				if (entityManager.getTransaction().isActive()) {
					entityManager.getTransaction().rollback();
				}
                dispatchEvent(new java.awt.event.WindowEvent(PaymentPanel.this, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        };
        // Escape is mapped to the "close" key, which the next line binds to the action. Both maps
        // must use the same key string.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        getRootPane().getActionMap().put("close", closeAction);
    }
    
    /**
     * Closes the entity manager and factory that this window opened for itself.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (entityManager.isOpen()) {
            // The factory is read before close because a closed EntityManager throws
            // IllegalStateException on its methods. The isOpen guard keeps a second dispose call
            // from closing things twice.
            javax.persistence.EntityManagerFactory factory = entityManager.getEntityManagerFactory();
            entityManager.close();
            factory.close();
        }
    }

    /**
     * Hands out the live table itself, so callers see the current rows and selection.
     */
    public JTable getTable(){
        return paymentTable;
    }

    public JButton getSaveButton(){
        return saveBtn;
    }
    
    /**
     * Adds up the due amount of the bill behind each listed payment and skips rows with no bill.
     * All rows share one bill, so each row adds that bill's due amount again. For example, two
     * rows for a bill due 500.00 give 1,000.00.
     */
    private Double getTotalAmount(){
        Double amount = 0d;
        for(Payment p: paymentList){
            if(p.getBillID()!=null)
                amount = amount + p.getBillID().getDueAmount();
        }
        return amount;
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time the GUI builder gets nulls and empty lists instead of a database
        // connection. At run time each window creates a new factory from the "PU" unit, and
        // dispose closes it.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        entityContainer = new EntityContainer();
        // The WHERE 0=1 condition matches no rows. The query only provides an empty result list,
        // which the next line wraps.
        paymentQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Payment p WHERE 0=1");
        // The list is wrapped as observable so the JTableBinding sees later adds and removes and
        // updates the rows.
        paymentList = java.beans.Beans.isDesignTime() ? java.util.Collections.<Payment>emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(paymentQuery.getResultList());
        bankQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Bank b");
        // All banks are loaded once, when the window is built. They feed the bank combo that
        // serves as the Bank Code editor.
        bankList = java.beans.Beans.isDesignTime() ? java.util.Collections.<Bank>emptyList() : bankQuery.getResultList();
        paymentTypeCombo = new JComboBox();
        bankCodeCombo = new JComboBox();
        jPanel1 = new JPanel();
        saveBtn = new JButton();
        jScrollPane2 = new JScrollPane();
        paymentTable = new JTable();
        deletePaymentDetailsButton = new JButton();
        addPaymentDetailsButton = new JButton();
        jLabel1 = new JLabel();
        totalAmountField = new JFormattedTextField();
        jLabel2 = new JLabel();
        totalPaidField = new JFormattedTextField();

        // The items are the strings "1" to "6". The renderer below shows each item as the text of
        // paymentTypeConverter's forward conversion instead of the raw code.
        paymentTypeCombo.setModel(new DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6" }));
        paymentTypeCombo.setRenderer(new DefaultListCellRenderer(){
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // A null value, such as an empty selection, keeps the text the default renderer
                // set.
                if(value != null){
                    setText(paymentTypeConverter.convertForward(value).toString());
                }
                return this;
            }
        });


        // The combo's items are the Bank entities themselves. This matches the Bank class of the
        // Bank Code column it edits.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, bankList, bankCodeCombo);
        bindingGroup.addBinding(jComboBoxBinding);

        // Disposing on close means the WINDOW_CLOSING event sent by Escape also reaches dispose
        // and closes the EntityManager.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setPreferredSize(new java.awt.Dimension(723, 500));

        saveBtn.setText("Save");
        saveBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        // Once the table can be sorted, view rows may differ from model rows. The delete handler
        // therefore converts the selected index before reading the list.
        paymentTable.setAutoCreateRowSorter(true);

        // The columns are added in a fixed order, 0 to 8, and the renderers and editors below are
        // attached by that index. Adding or reordering a column here means updating those indexes
        // too.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, paymentList, paymentTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billID.endPeriod}"));
        columnBinding.setColumnName("Bill Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billID.billType}"));
        columnBinding.setColumnName("Bill Type");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paymentType}"));
        columnBinding.setColumnName("Payment Type");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${bankCode}"));
        columnBinding.setColumnName("Bank Code");
        columnBinding.setColumnClass(entity.Bank.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${checkNo}"));
        columnBinding.setColumnName("Check No");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${depositDate}"));
        columnBinding.setColumnName("Check Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billID.dueAmount}"));
        columnBinding.setColumnName("Due Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paidAmount}"));
        columnBinding.setColumnName("Paid Amount");
        columnBinding.setColumnClass(Double.class);
        // Balance is computed per row, not stored. For example, 1,000.00 due minus 400.00 paid
        // shows 600.00. It is read-only and has no column class.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billID.dueAmount - paidAmount}"));
        columnBinding.setColumnName("Balance");
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Binding here, not only in the group bind at the end, creates the columns now. Without it
        // the column count below would be 0 and no renderer or editor would be set.
        jTableBinding.bind();
        jScrollPane2.setViewportView(paymentTable);
        // Index 2 edits with the payment-type combo and index 3 with the bank combo. The amount
        // columns 6 to 8 share amountRenderer.
        if (paymentTable.getColumnModel().getColumnCount() > 0) {
            paymentTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            paymentTable.getColumnModel().getColumn(1).setCellRenderer(billTypeRenderer);
            paymentTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(paymentTypeCombo));
            paymentTable.getColumnModel().getColumn(2).setCellRenderer(new PaymentTypeRenderer());
            paymentTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(bankCodeCombo));
            paymentTable.getColumnModel().getColumn(4).setCellEditor(new StringEditor());
            paymentTable.getColumnModel().getColumn(5).setCellEditor(dateEditor);
            paymentTable.getColumnModel().getColumn(5).setCellRenderer(dateRenderer);
            paymentTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);
            // The editor uses the same "#,##0.00" pattern as the amount renderer and the total
            // fields.
            paymentTable.getColumnModel().getColumn(7).setCellEditor(new DoubleEditor("#,##0.00"));
            paymentTable.getColumnModel().getColumn(7).setCellRenderer(amountRenderer);
            paymentTable.getColumnModel().getColumn(8).setCellRenderer(amountRenderer);
        }

        deletePaymentDetailsButton.setText("-");
        deletePaymentDetailsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deletePaymentDetailsButtonActionPerformed(evt);
            }
        });

        addPaymentDetailsButton.setText("+");
        addPaymentDetailsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addPaymentDetailsButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Total Amount:");

        totalAmountField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        // The field is disabled, so it only displays. Its value comes from getTotalAmount, not
        // from a binding.
        totalAmountField.setEnabled(false);
        totalAmountField.setPreferredSize(new java.awt.Dimension(6, 25));

        jLabel2.setText("Total Paid");

        totalPaidField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        totalPaidField.setEnabled(false);
        totalPaidField.setPreferredSize(new java.awt.Dimension(6, 25));
        // Source is the container's payment summary total. The field is disabled, so in practice
        // the value only flows from the summary to the field.
        Binding totalPaidFieldBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${paymentSummary.totalAmount}"), totalPaidField, BeanProperty.create("value"));
        bindingGroup.addBinding(totalPaidFieldBinding);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The table and the button column sit in separate parallel groups over the same area.
        // Horizontally, the scroll pane starts 53 px in, which leaves room for the 40 px + and -
        // buttons at the left edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(469, 469, 469)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalAmountField, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalPaidField, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                        .addGap(20, 20, 20)
                        .addComponent(saveBtn))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(deletePaymentDetailsButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addComponent(addPaymentDetailsButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addGap(53, 53, 53)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        // Vertically, the table ends 32 px above the bottom, where the totals and Save share one
        // baseline row. The buttons sit below a flexible gap of at least 210 px.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(210, Short.MAX_VALUE)
                .addComponent(addPaymentDetailsButton, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deletePaymentDetailsButton, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveBtn)
                    .addComponent(jLabel1)
                    .addComponent(totalAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(totalPaidField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                    .addGap(32, 32, 32))
            )
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 965, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 953, Short.MAX_VALUE)
                    .addContainerGap())
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 461, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                    .addContainerGap())
            )
        );

        // This binds the bank combo and the Total Paid field. It must come after all bindings are
        // added to the group.
        bindingGroup.bind();
        // The window size comes from the components' preferred sizes, including the panel's 723 x
        // 500.
        pack();
    }

    /**
     * Refuses when the table has one row or none. Otherwise the payment is removed from this list
     * and detached through removePayment.
     */
    private void deletePaymentDetailsButtonActionPerformed(ActionEvent evt) {
        if(paymentTable.getRowCount()<=1){
            JOptionPane.showMessageDialog(this, "Cannot delete the last remaining detail. You may delete the header instead.");
        }
        else if(paymentTable.getSelectedRow()!=-1){
            // The view index is converted because the row sorter may have reordered the rows.
            Payment payment = paymentList.get(paymentTable.convertRowIndexToModel(paymentTable.getSelectedRow()));
            // The row leaves the table first. removePayment then unlinks the same object from its
            // bill and its summary.
            paymentList.remove(payment);
            removePayment(payment);
        }
        else
            JOptionPane.showMessageDialog(this, "Nothing to remove.");        
    }

    /**
     * Detaches the payment from its bill and from its summary. The bill then recomputes its paid
     * amount without it. The paid amount is zeroed first, so the payment holds 0 once detached.
     */
    public static void removePayment(Payment payment) {
        payment.setPaidAmount(0d);
        if(payment.getBillID()!=null){
            payment.getBillID().getPaymentList().remove(payment);
            // An old value of null makes the event fire even when the payment date has not
            // changed.
            payment.getBillID().firePropertyChange("paymentDate", null, payment.getBillID().getPaymentDate());
            payment.getBillID().recomputePaidAmount();
        }
        // The payment must belong to a summary. A payment with a null payment number fails here
        // after already being unlinked from its bill.
        payment.getPaymentNo().getPaymentList().remove(payment);
    }

    private void addPaymentDetailsButtonActionPerformed(ActionEvent evt) {
        // Adding to the observable list shows the new payment as a row right away.
        paymentList.add(createPayment(paramSummary, paramBill));
    }

    /**
     * Links a new payment both ways to the summary and to the bill. Type and bank default from
     * the bill's contract, so the contract must not be null. The paid amount defaults to what is
     * still owed. For example, 1,000.00 due with 400.00 paid gives 600.00. The bill's paid amount
     * then counts it.
     */
    public static Payment createPayment(Paymentsummary summary, Bill bill) {
        Payment payment = new Payment();
        payment.setPaymentNo(summary);
        // The link is made in both directions, so the summary's list holds the payment and the
        // payment knows its summary.
        summary.getPaymentList().add(payment);
        payment.setPaymentType(bill.getContractNo().getPaymentType());
        payment.setBankCode(bill.getContractNo().getBankCode());
        payment.setBillID(bill);
        // The default is read before the payment joins the bill's list on the next line, so it
        // leaves out its own amount.
        payment.setPaidAmount(bill.getDueAmount()-bill.getPaidAmount());
        bill.getPaymentList().add(payment);
        // As in removePayment, a null old value makes the event fire. The bill recomputes only
        // after the payment has joined its list.
        bill.firePropertyChange("paymentDate", null, bill.getPaymentDate());
        bill.recomputePaidAmount();
        return payment;
    }

    private void saveBtnActionPerformed(ActionEvent evt) {

    }

    private JButton addPaymentDetailsButton;
    private JComboBox bankCodeCombo;
    /**
     * Loaded once in initComponents and not observable, so banks added later do not appear.
     */
    private List<Bank> bankList;
    private Query bankQuery;
    private JButton deletePaymentDetailsButton;
    private JFormattedTextField totalAmountField;
    private JFormattedTextField totalPaidField;
    /**
     * Holds the summary set in the constructor. It is the binding source for the Total Paid field.
     */
    private EntityContainer entityContainer;
    /**
     * Owned by this window. It is rolled back by Escape and closed in dispose.
     */
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    /**
     * Observable list that the table binding reads and writes. After construction it holds only
     * payments of paramBill.
     */
    private java.util.List<Payment> paymentList;
    /**
     * Kept only to produce the empty starting list.
     */
    private Query paymentQuery;
    private JTable paymentTable;
    private JComboBox paymentTypeCombo;
    private JButton saveBtn;
    private BindingGroup bindingGroup;
}
