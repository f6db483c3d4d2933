/*
 * Shows a filterable tree of dorm units grouped by building and edits the selected unit's
 * contract, linked units and bills, opening a payment dialog for single bills. Load fills unitList
 * and initializeTree rebuilds the tree; selecting a unit puts its first contract not in status 'C'
 * into entityContainer, which every field binding reads. All handlers share one EntityManager:
 * New, performEdit, Generate Bills, the contract lookup and the payment dialog begin its
 * transaction when none is active, performSave or a saved payment commits it, and performCancel
 * rolls it back. A unit must be selected before New, and a contract loaded before any bill action.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;
import common.ReportLoader;

import converter.DoubleConverter;
import converter.EscalationTypeConverter;
import converter.PaymentTypeConverter;

import editor.DoubleEditor;

import entity.Bill;
import entity.Contract;
import entity.Contractfile;
import entity.Payment;
import entity.Paymentsummary;
import entity.Unit;
import entity.Unitcontract;

import form.BaseForm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import lookup.BaseLookup;
import lookup.UnitDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JListBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EntityContainer;
import panel.PaymentPanel;

import renderer.AmountRenderer;
import renderer.BillTypeRenderer;
import renderer.DormBillHeaderRenderer;

/**
 * Extends BaseTransaction and overrides its protected hooks near the end (performEdit,
 * performSave, performCancel, performDelete, canSave, canDelete, customSave, customDelete,
 * setFormState). The constructor hands the base class this form's contract list, entity class,
 * entity manager, binding group and main buttons.
 */
public class Contract2Entry extends BaseTransaction {

    /**
     * Mirrors the tree's expand state for collapseExpandButtonActionPerformed: true means the next
     * click expands every row. It starts true to match the initial 'Expand All' label, and
     * refreshTreeButtonActionPerformed reads it after rebuilding the tree to bring flag and button
     * back in line with the fresh model.
     */
    boolean collapsed = true;
    // The units listed in the tree and the bills loaded for a contract; ContractEntry widens both.
    protected String unitTypeCondition = " AND unit.typeOfProperty = 'Dorm' ";
    /**
     * Ends in 'AND ' because unitTreeValueChanged splices it straight after 'WHERE ' and before
     * 'b.contractNo = :contract'; unitTypeCondition instead starts with ' AND ' because it follows
     * a complete WHERE clause. A replacement value must keep the same leading or trailing
     * connective, or the assembled JPQL will not parse.
     */
    protected String billTypeCondition = "b.billType IN ('R', 'Z') AND ";
    private JButton addBillButton;
    private JButton addUnitButton;
    private JTextField addressField;
    private JFormattedTextField alfrescoRateField;
    private JFormattedTextField alfrescoSizeField;
    private BaseLookup bankField;
    /**
     * Observable list behind billTable; handlers add and remove bills here and the table follows
     * through its binding. Because the table has a row sorter, every handler maps the selected
     * view row with convertRowIndexToModel before indexing this list.
     */
    private List<Bill> billList;
    private Query billQuery;
    private JTable billTable;
    private BaseLookup buildingFilter;
    private JButton cancelButton;
    private JButton collapseExpandButton;
    private BaseLookup companyFilter;
    private JFormattedTextField constructionBondField;
    private JDateChooser contractEndField;
    private List<Contractfile> contractFileList;
    /**
     * All contracts, read once when the form is built and handed to the base class as its list;
     * customDelete removes the ended contract from it.
     */
    private List<Contract> contractList;
    private BaseLookup contractNoField;
    private BaseLookup companyField;
    private Query contractQuery;
    private JDateChooser contractStartField;
    private JButton copyBillButton;
    private JFormattedTextField cusaChargeField;
    private JTextField customerNameField;
    private JFormattedTextField depositField;
    private JButton editButton;
    private JTextField emailField;
    private JButton endContractButton;
    /**
     * Holds the current unit and contract. Every field binding reads a ${contract...} or
     * ${unit...} path on it, so setContract or setUnit updates the whole form at once, and setting
     * null makes the fields show their bindings' null or unreadable values.
     */
    private EntityContainer entityContainer;
    /**
     * Single entity manager for the form, created from persistence unit 'PU'. Its one transaction
     * spans a contract add or edit and any payment entered meanwhile, so a commit or rollback
     * anywhere in this form acts on all pending changes together.
     */
    private EntityManager entityManager;
    private JDateChooser escalationDateField;
    private JFormattedTextField escalationRateField;
    private JComboBox escalationTypeField;
    private JFileChooser fileChooser;
    private JButton generateBillsButton;
    private JComboBox industryField;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane9;
    private JSeparator jSeparator1;
    private JButton newTenantButton;
    private JTextField numberOfMonthsDepositField;
    private JTextField numberOfMonthsField;
    private JComboBox paymentTypeField;
    private JButton printSoaButton;
    private JButton refreshTreeButton;
    private JTextArea remarksField;
    private JButton removeBillButton;
    private JButton removeUnitButton;
    private JFormattedTextField rentrateField;
    private JLabel rentrateLabel;
    private JButton saveButton;
    private JTextField searchField;
    private JTabbedPane tabbedPane;
    /**
     * Units shown in the tree. It starts as an empty observable list;
     * refreshTreeButtonActionPerformed replaces it with the plain query result list, which
     * initializeTree then sorts in place.
     */
    private List<Unit> unitList;
    private Query unitQuery;
    private JTree unitTree;
    private JList unitcontractJList;
    /**
     * Unit contracts listed in unitcontractJList, each shown by its unit's buildingUnit text. It
     * holds the current contract's links plus, through loadUnits, those of other contracts with
     * the same customer name and status 'N'.
     */
    private List<Unitcontract> unitcontractList;
    private Query unitcontractQuery;
    private JFormattedTextField wtaxRateField;
    /**
     * Collects every binding made in initComponents; it is bound once at the end of initComponents
     * and passed to the base class in the constructor.
     */
    private BindingGroup bindingGroup;

    /**
     * Creates new form Contract2Entry
     */
    public Contract2Entry() {
        // initComponents creates every component, query, list and binding; all following lines use
        // those fields, so it has to run first.
        initComponents();

        // A user tied to a building gets the building filter set to that building and disabled, so
        // every Load adds that building's condition and lists only its units.
        if (LoginInfo.getUser().getBuildingCode() != null) {
            buildingFilter.setEnabled(false);
            buildingFilter.setEntity(LoginInfo.getUser().getBuildingCode());
        }

        // Passes the contract list, the entity class, the entity manager, the binding group and
        // the Edit, End Contract, Save and Cancel buttons to the base class; End Contract is the
        // one passed as the base delete button.
        setBaseList(contractList);
        setBaseClass(Contract.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseEditButton(editButton);
        setBaseDeleteButton(endContractButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        // Each control passed to addBaseEditableAlways is registered with the base class; besides
        // the contract fields this includes the add/remove unit, bill generation, copy and
        // add/remove bill buttons.
        addBaseEditableAlways(customerNameField);
        addBaseEditableAlways(addressField);
        addBaseEditableAlways(contractStartField);
        addBaseEditableAlways(contractEndField);
        addBaseEditableAlways(numberOfMonthsField);
        addBaseEditableAlways(rentrateField);
        addBaseEditableAlways(numberOfMonthsDepositField);
        addBaseEditableAlways(constructionBondField);
        addBaseEditableAlways(bankField);
        addBaseEditableAlways(industryField);
        addBaseEditableAlways(emailField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(escalationTypeField);
        addBaseEditableAlways(escalationRateField);
        addBaseEditableAlways(escalationDateField);
        addBaseEditableAlways(alfrescoSizeField);
        addBaseEditableAlways(alfrescoRateField);
        addBaseEditableAlways(cusaChargeField);
        addBaseEditableAlways(depositField);
        addBaseEditableAlways(paymentTypeField);
        addBaseEditableAlways(contractNoField);
        addBaseEditableAlways(wtaxRateField);
        addBaseEditableAlways(addUnitButton);
        addBaseEditableAlways(removeUnitButton);
        addBaseEditableAlways(generateBillsButton);
        addBaseEditableAlways(copyBillButton);
        addBaseEditableAlways(addBillButton);
        addBaseEditableAlways(removeBillButton);
        // setFieldProperties receives the bill table after initComponents has already assigned
        // every column renderer and editor.
        setFieldProperties(billTable);

        // Hides the withholding rate label and field, the Add Unit and Remove Unit buttons and
        // Copy Bill; their bindings and listeners stay attached.
        jLabel25.setVisible(false);
        wtaxRateField.setVisible(false);
        addUnitButton.setVisible(false);
        removeUnitButton.setVisible(false);
        copyBillButton.setVisible(false);
        // The first toggle on column 0 sorts the table ascending by bill type, so the view groups
        // rows by type while billList keeps the order it was filled in.
        billTable.getRowSorter().toggleSortOrder(0);

        // Every tree node is drawn by this renderer. The super call first sets the default text,
        // icon and selection colours; the code below only overrides text and foreground for nodes
        // whose user object is a Unit.
        unitTree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object node, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, node, selected, expanded, leaf, row, hasFocus);
                // Building and root nodes fail this exact class test and keep the default text
                // produced by super.
                if (((DefaultMutableTreeNode) node).getUserObject().getClass() == Unit.class) {
                    Unit unit = (Unit) ((DefaultMutableTreeNode) node).getUserObject();
                    String value = unit.getUnitName();
                    Contract contract = null;

                    // The label takes the first contract whose status is not 'C'. A unit whose
                    // contracts are all 'C' shows only its name. unitTreeValueChanged uses the
                    // same first-non-'C' rule, so the label and the loaded form agree.
                    for (Unitcontract unitcontract : unit.getUnitcontractList()) {
                        if (unitcontract.getContractNo().getStatus() != 'C') {
                            contract = unitcontract.getContractNo();
                            break;
                        }
                    }
                    // Foreground colours are applied one after another and the last one set wins:
                    // yellow (contract ends this month), orange, blue, green, red, then the unit
                    // status checks. For example, a contract ending this month with three overdue
                    // unpaid type 'R' bills ends up red, not yellow.
                    if (contract != null) {
                        value += " - " + contract.getCustomerName();

                        if (contract.getContractEnd() != null) {
                            Calendar endDate = Calendar.getInstance();
                            endDate.setTime(contract.getContractEnd());
                            Calendar now = Calendar.getInstance();
                            now.setTime(new Date());

                            // Compares only year and month, so any end date inside the current
                            // calendar month turns the unit yellow, whether that day has already
                            // passed or not.
                            if (endDate.get(Calendar.YEAR) == now.get(Calendar.YEAR) && endDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                                setForeground(Color.YELLOW);
                            }
                        }

                        // Native SQL run each time this node is painted. Bills are grouped by
                        // DueAmount, and a group qualifies when its earliest StartPeriod lies in
                        // the current month and year; one qualifying group is enough for orange.
                        // For example, bills due 500 starting last month and due 550 starting this
                        // month give one qualifying group, the 550 one.
                        StringBuilder sb = new StringBuilder();
                        sb.append("  SELECT * ");
                        sb.append("    FROM bill ");
                        sb.append("   WHERE bill.ContractNo = ?1 ");
                        sb.append("GROUP BY DueAmount ");
                        sb.append("HAVING month(MIN(StartPeriod)) = month(curdate()) AND year(MIN(StartPeriod)) = year(curdate()) ");
                        Query query = entityManager.createNativeQuery(sb.toString());
                        query.setParameter(1, contract.getContractNo());

                        if (query.getResultList().size() > 0) {
                            setForeground(Color.ORANGE);
                        }

                        // Blue when at least three type 'W' bills started before today and still
                        // have more than 0.01 unpaid. Grouping by ContractNo yields at most one
                        // row, so the size test only asks whether the HAVING count passed; a bill
                        // due 100.00 with 99.995 paid (difference 0.005) is not counted.
                        sb = new StringBuilder();
                        sb.append("  SELECT * ");
                        sb.append("    FROM bill ");
                        sb.append("   WHERE bill.ContractNo = ?1 ");
                        sb.append("     AND DueAmount - PaidAmount > 0.01 ");
                        sb.append("     AND StartPeriod < curdate() ");
                        sb.append("     AND BillType = 'W' ");
                        sb.append("GROUP BY ContractNo ");
                        sb.append("  HAVING count(BillID) >= 3 ");
                        query = entityManager.createNativeQuery(sb.toString());
                        query.setParameter(1, contract.getContractNo());

                        if (query.getResultList().size() > 0) {
                            setForeground(Color.BLUE);
                        }

                        // The same three-bill test for type 'E' bills; it runs after the blue
                        // check, so a contract matching both shows green.
                        sb = new StringBuilder();
                        sb.append("  SELECT * ");
                        sb.append("    FROM bill ");
                        sb.append("   WHERE bill.ContractNo = ?1 ");
                        sb.append("     AND DueAmount - PaidAmount > 0.01 ");
                        sb.append("     AND StartPeriod < curdate() ");
                        sb.append("     AND BillType = 'E' ");
                        sb.append("GROUP BY ContractNo ");
                        sb.append("  HAVING count(BillID) >= 3 ");
                        query = entityManager.createNativeQuery(sb.toString());
                        query.setParameter(1, contract.getContractNo());

                        if (query.getResultList().size() > 0) {
                            setForeground(Color.GREEN);
                        }

                        // The same test for type 'R' bills, the last of the contract checks, so it
                        // overrides every colour set above.
                        sb = new StringBuilder();
                        sb.append("  SELECT * ");
                        sb.append("    FROM bill ");
                        sb.append("   WHERE bill.ContractNo = ?1 ");
                        sb.append("     AND DueAmount - PaidAmount > 0.01 ");
                        sb.append("     AND StartPeriod < curdate() ");
                        sb.append("     AND BillType = 'R' ");
                        sb.append("GROUP BY ContractNo ");
                        sb.append("  HAVING count(BillID) >= 3 ");
                        query = entityManager.createNativeQuery(sb.toString());
                        query.setParameter(1, contract.getContractNo());

                        if (query.getResultList().size() > 0) {
                            setForeground(Color.RED);
                        }
                    }

                    // Replaces the default text with the unit name, followed by ' - ' and the
                    // customer name when a contract was found.
                    setText(value);

                    // Unit status checks run after all contract checks, so status 'U', 'P' or 'S'
                    // overrides any contract colour computed above.
                    if (unit.getStatus() == 'U') {
                        setForeground(Color.RED);
                    }
                    if (unit.getStatus() == 'P') {
                        setForeground(Color.BLUE);
                    }

                    if (unit.getStatus() == 'S') {
                        setForeground(Color.GREEN);
                    }
                }
                return this;
            }
        });

        // At this point unitList is the empty result of 'WHERE 0 = 1', so the tree holds only a
        // root until Load runs; hiding the root makes building nodes the top-level rows once it is
        // filled.
        initializeTree();
        unitTree.expandRow(0);

        // this line will hide the root node
        unitTree.setRootVisible(false);
    }

    /**
     * Rounds to two decimals by scaling by 100, rounding and scaling back: 12.3456 becomes
     * 1234.56, then 1235, then 12.35. Math.round rounds halves upward, so -0.125 gives -12.5, then
     * -12, then -0.12; 1.005 times 100 is 100.49999... in binary, giving 1.0. Null in gives null
     * out.
     */
    public Double round2(Double num) {
        if (num == null) return null;

        double result = num * 100;
        result = Math.round(result);
        result = result / 100;
        return result;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // In a GUI builder (design time) there is no database: the entity manager and queries stay
        // null and every list becomes an empty immutable list.
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        contractQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT c FROM Contract c");
        contractList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(contractQuery.getResultList());
        // '0=1' makes the query return no rows, so billList starts as an empty observable list the
        // table binding can watch; unitTreeValueChanged fills it later. The same condition seeds
        // unitcontractList and unitList below.
        billQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Bill b WHERE 0=1 AND b.billType = 'R'");
        billList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(billQuery.getResultList());
        unitcontractQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT u FROM Unitcontract u WHERE 0 = 1");
        unitcontractList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(unitcontractQuery.getResultList());
        fileChooser = new JFileChooser();
        entityContainer = new EntityContainer();
        unitQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT u FROM Unit u WHERE 0 = 1");
        unitList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(unitQuery.getResultList());
        // contractFileList is seeded from the same empty bill query result, so it also starts
        // empty; unitTreeValueChanged clears and refills it for each selected unit.
        contractFileList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(billQuery.getResultList());
        jPanel1 = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel5 = new JLabel();
        customerNameField = new JTextField();
        jLabel9 = new JLabel();
        jScrollPane3 = new JScrollPane();
        unitcontractJList = new JList<>();
        addUnitButton = new JButton();
        removeUnitButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();
        editButton = new JButton();
        depositField = new JFormattedTextField();
        endContractButton = new JButton();
        jLabel11 = new JLabel();
        jLabel17 = new JLabel();
        addBillButton = new JButton();
        removeBillButton = new JButton();
        paymentTypeField = new JComboBox<>();
        jLabel4 = new JLabel();
        copyBillButton = new JButton();
        cusaChargeField = new JFormattedTextField();
        jLabel13 = new JLabel();
        contractNoField = new BaseLookup();
        newTenantButton = new JButton();
        jLabel10 = new JLabel();
        alfrescoSizeField = new JFormattedTextField();
        alfrescoRateField = new JFormattedTextField();
        jLabel1 = new JLabel();
        contractStartField = new JDateChooser();
        contractEndField = new JDateChooser();
        addressField = new JTextField();
        numberOfMonthsField = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        escalationRateField = new JFormattedTextField();
        jLabel6 = new JLabel();
        escalationDateField = new JDateChooser();
        jLabel20 = new JLabel();
        generateBillsButton = new JButton();
        rentrateField = new JFormattedTextField();
        rentrateLabel = new JLabel();
        jLabel22 = new JLabel();
        numberOfMonthsDepositField = new JTextField();
        jLabel8 = new JLabel();
        constructionBondField = new JFormattedTextField();
        jLabel23 = new JLabel();
        escalationTypeField = new JComboBox<>();
        bankField = new BaseLookup();
        jLabel12 = new JLabel();
        tabbedPane = new JTabbedPane();
        jScrollPane2 = new JScrollPane();
        billTable = new JTable();
        jPanel3 = new JPanel();
        jScrollPane9 = new JScrollPane();
        remarksField = new JTextArea();
        industryField = new JComboBox<>();
        jLabel16 = new JLabel();
        emailField = new JTextField();
        jLabel24 = new JLabel();
        wtaxRateField = new JFormattedTextField();
        jLabel25 = new JLabel();
        companyField = new BaseLookup();
        printSoaButton = new JButton();
        jPanel4 = new JPanel();
        searchField = new JTextField();
        jLabel7 = new JLabel();
        buildingFilter = new BaseLookup();
        jLabel14 = new JLabel();
        companyFilter = new BaseLookup();
        jLabel15 = new JLabel();
        refreshTreeButton = new JButton();
        collapseExpandButton = new JButton();
        jScrollPane1 = new JScrollPane();
        unitTree = new JTree();
        fileChooser.setName("fileChooser"); // NOI18N

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new Dimension(723, 500));
        jSeparator1.setName("jSeparator1"); // NOI18N

        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Tenant:");
        jLabel5.setName("jLabel5"); // NOI18N

        customerNameField.setEnabled(false);
        customerNameField.setName("customerNameField"); // NOI18N
        // READ_WRITE bindings push edits back into the current contract. A null name, or no
        // contract at all (an unreadable path), shows as an empty string.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.customerName}"), customerNameField, BeanProperty.create("text"), "customerNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel9.setText("Customer Name:");
        jLabel9.setName("jLabel9"); // NOI18N

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        unitcontractJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        unitcontractJList.setName("unitcontractJList"); // NOI18N
        // Each list row shows unitID.buildingUnit of a Unitcontract, and the list follows
        // additions and removals on unitcontractList.
        JListBinding jListBinding = SwingBindings.createJListBinding(AutoBinding.UpdateStrategy.READ_WRITE, unitcontractList, unitcontractJList, "unitcontractJListElements");
        jListBinding.setDetailBinding(ELProperty.create("${unitID.buildingUnit}"));
        bindingGroup.addBinding(jListBinding);

        jScrollPane3.setViewportView(unitcontractJList);

        addUnitButton.setText("Add Unit");
        addUnitButton.setName("addUnitButton"); // NOI18N
        addUnitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addUnitButtonActionPerformed(evt);
            }
        });

        removeUnitButton.setText("Remove Unit");
        removeUnitButton.setName("removeUnitButton"); // NOI18N
        removeUnitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeUnitButtonActionPerformed(evt);
            }
        });

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        // Amounts display with grouping and two decimals, 12345.5 showing as '12,345.50';
        // DoubleConverter is the binding's converter between the field value and the contract's
        // stored number.
        depositField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        depositField.setEnabled(false);
        depositField.setName("depositField"); // NOI18N
        depositField.setPreferredSize(new Dimension(6, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.deposit}"), depositField, BeanProperty.create("value"), "depositFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        endContractButton.setText("End Contract");
        endContractButton.setName("endContractButton"); // NOI18N
        endContractButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                endContractButtonActionPerformed(evt);
            }
        });

        jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel11.setText("End:");
        jLabel11.setName("jLabel11"); // NOI18N

        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel17.setText("Industry:");
        jLabel17.setName("jLabel17"); // NOI18N

        addBillButton.setText("Add Bill");
        addBillButton.setName("addBillButton"); // NOI18N
        addBillButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addBillButtonActionPerformed(evt);
            }
        });

        removeBillButton.setText("Remove Bill");
        removeBillButton.setName("removeBillButton"); // NOI18N
        removeBillButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeBillButtonActionPerformed(evt);
            }
        });

        // The combo's items come from PaymentTypeConverter's model, and a second instance of the
        // same converter translates between those items and the contract's paymentType.
        paymentTypeField.setModel(new PaymentTypeConverter().getModel());
        paymentTypeField.setEnabled(false);
        paymentTypeField.setName("paymentTypeField"); // NOI18N
        paymentTypeField.setPreferredSize(new Dimension(28, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.paymentType}"), paymentTypeField, BeanProperty.create("selectedItem"), "paymentTypeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new PaymentTypeConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setText("        Payment Type:");
        jLabel4.setName("jLabel4"); // NOI18N

        copyBillButton.setText("Copy Bill");
        copyBillButton.setName("copyBillButton"); // NOI18N
        copyBillButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyBillButtonActionPerformed(evt);
            }
        });

        cusaChargeField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        cusaChargeField.setEnabled(false);
        cusaChargeField.setName("cusaChargeField"); // NOI18N
        cusaChargeField.setPreferredSize(new Dimension(6, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.cusaCharge}"), cusaChargeField, BeanProperty.create("value"), "cusaChargeFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Deposit:");
        jLabel13.setName("jLabel13"); // NOI18N

        // Picking a contract in this lookup fires contractNoFieldPropertyChange. The listener
        // hears every property change, not one named property, and the handler skips any change
        // where the lookup's entity is null.
        contractNoField.setLookupType(BaseLookup.LookupType.Contract);
        contractNoField.setName("contractNoField"); // NOI18N
        contractNoField.setPreferredSize(new Dimension(348, 25));
        contractNoField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                contractNoFieldPropertyChange(evt);
            }
        });

        newTenantButton.setMnemonic('A');
        newTenantButton.setText("New");
        newTenantButton.setName("newTenantButton"); // NOI18N
        newTenantButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newTenantButtonActionPerformed(evt);
            }
        });

        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("Start:");
        jLabel10.setName("jLabel10"); // NOI18N

        alfrescoSizeField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        alfrescoSizeField.setEnabled(false);
        alfrescoSizeField.setName("alfrescoSizeField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.totalAlfrescoSqm}"), alfrescoSizeField, BeanProperty.create("value"), "alfrescoSizeFieldValue");
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        alfrescoRateField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        alfrescoRateField.setEnabled(false);
        alfrescoRateField.setName("alfrescoRateField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.alfrescoRentRate}"), alfrescoRateField, BeanProperty.create("value"), "alfrescoRateFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel1.setText("Alfresco Size / Rate:");
        jLabel1.setName("jLabel1"); // NOI18N

        // dateFormat is not declared in this class, so all three date choosers share the inherited
        // pattern.
        contractStartField.setDateFormatString(dateFormat);
        contractStartField.setEnabled(false);
        contractStartField.setName("contractStartField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.contractStart}"), contractStartField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        contractEndField.setDateFormatString(dateFormat);
        contractEndField.setEnabled(false);
        contractEndField.setName("contractEndField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.contractEnd}"), contractEndField, BeanProperty.create("date"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        addressField.setEnabled(false);
        addressField.setName("addressField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.address}"), addressField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        numberOfMonthsField.setEnabled(false);
        numberOfMonthsField.setName("numberOfMonthsField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.numberOfMonths}"), numberOfMonthsField, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel18.setText("No. of Months:");
        jLabel18.setName("jLabel18"); // NOI18N

        jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel19.setText("Escalation Type:");
        jLabel19.setName("jLabel19"); // NOI18N

        // Percent formatting shows a stored 0.05 as '5%' and parses '5%' back to 0.05, so
        // escalation rates are kept as fractions; generateBillsButtonActionPerformed multiplies
        // the rent by 1.0 plus this fraction.
        escalationRateField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getPercentInstance())));
        escalationRateField.setEnabled(false);
        escalationRateField.setName("escalationRateField"); // NOI18N
        escalationRateField.setPreferredSize(new Dimension(6, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.escalationRate}"), escalationRateField, BeanProperty.create("value"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel6.setText("Escalation Rate:");
        jLabel6.setName("jLabel6"); // NOI18N

        escalationDateField.setDateFormatString(dateFormat);
        escalationDateField.setEnabled(false);
        escalationDateField.setName("escalationDateField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.escalationDate}"), escalationDateField, BeanProperty.create("date"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel20.setText("Escalation Date Start:");
        jLabel20.setName("jLabel20"); // NOI18N

        generateBillsButton.setText("Generate Bills");
        generateBillsButton.setName("generateBillsButton"); // NOI18N
        generateBillsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateBillsButtonActionPerformed(evt);
            }
        });

        rentrateField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        rentrateField.setEnabled(false);
        rentrateField.setName("rentrateField"); // NOI18N
        rentrateField.setPreferredSize(new Dimension(6, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.rentRate}"), rentrateField, BeanProperty.create("value"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        rentrateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        rentrateLabel.setText("Monthly Rate:");
        rentrateLabel.setName("rentrateLabel"); // NOI18N

        jLabel22.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel22.setText("No. of Months Deposit");
        jLabel22.setName("jLabel22"); // NOI18N

        numberOfMonthsDepositField.setEnabled(false);
        numberOfMonthsDepositField.setName("numberOfMonthsDepositField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.numberOfMonthsDeposit}"), numberOfMonthsDepositField, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel8.setText("CUSA:");
        jLabel8.setName("jLabel8"); // NOI18N

        constructionBondField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        constructionBondField.setEnabled(false);
        constructionBondField.setName("constructionBondField"); // NOI18N
        constructionBondField.setPreferredSize(new Dimension(6, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.constructionBond}"), constructionBondField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel23.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel23.setText("Construction Bond:");
        jLabel23.setName("jLabel23"); // NOI18N

        escalationTypeField.setModel(new EscalationTypeConverter().getModel());
        escalationTypeField.setEnabled(false);
        escalationTypeField.setName("escalationTypeField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.escalationType}"), escalationTypeField, BeanProperty.create("selectedItem"), "escalationTypeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new EscalationTypeConverter());
        bindingGroup.addBinding(binding);
        // Changing the escalation type re-evaluates whether the escalation date may be edited.
        escalationTypeField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                escalationTypeFieldActionPerformed(evt);
            }
        });

        bankField.setLookupType(BaseLookup.LookupType.Bank);
        bankField.setName("bankField"); // NOI18N
        // The lookup's entity property is bound directly to the contract's bankCode entity, with
        // no converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.bankCode}"), bankField, BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Address:");
        jLabel12.setName("jLabel12"); // NOI18N

        tabbedPane.setName("tabbedPane"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // With an auto row sorter, view rows can differ from billList positions, which is why
        // every handler converts the selected row before reading billList.
        billTable.setAutoCreateRowSorter(true);
        billTable.setName("billTable"); // NOI18N
        billTable.setRowHeight(20);
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, billList, billTable, "billTableElements");
        // Columns are added in a fixed order, giving indices 0 to 14; the renderer setup below and
        // billTableMouseClicked, which treats index 14 as Action, rely on this order, so inserting
        // a column shifts all of them.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${billType}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${rent}"));
        columnBinding.setColumnName("Rent");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${water}"));
        columnBinding.setColumnName("Water");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${penalty}"));
        columnBinding.setColumnName("Penalty");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${startPeriod}"));
        columnBinding.setColumnName("Electricity Period Start");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${endPeriod}"));
        columnBinding.setColumnName("Electricity Period End");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${currentReading}"));
        columnBinding.setColumnName("Electricity Current Reading");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${previousReading}"));
        columnBinding.setColumnName("Electricity Previous Reading");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Derived column computed by the EL expression: current minus previous reading, so
        // readings 1520 and 1400 show 120. It has no column class set.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${currentReading-previousReading}"));
        columnBinding.setColumnName("Electricity Used");
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${price}"));
        columnBinding.setColumnName("Electricity Rate");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${electricity}"));
        columnBinding.setColumnName("Electricity Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${dueAmount}"));
        columnBinding.setColumnName("Due Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paidAmount}"));
        columnBinding.setColumnName("Paid Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paymentDate}"));
        columnBinding.setColumnName("Payment Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        // Label of the clickable Action column: 'View Payment' once paidAmount is above zero,
        // otherwise 'Create Payment'; a bill with paidAmount 0 shows 'Create Payment'. Clicks on
        // it are handled in billTableMouseClicked.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paidAmount > 0 ? 'View Payment' : 'Create Payment'}"));
        columnBinding.setColumnName("Action");
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        billTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                billTableMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(billTable);
        // Renderers and editors are assigned by column index, matching the binding order above: 0
        // type, 1 to 3 money, 4 and 5 period dates, 6 and 7 readings, 8 used, 9 rate, 10 to 12
        // amounts, 13 payment date, 14 action link. The guard holds once jTableBinding.bind() has
        // created the columns; amountRenderer, dateEditor, dateRenderer and hyperlinkRenderer are
        // inherited fields.
        if (billTable.getColumnModel().getColumnCount() > 0) {
            billTable.getColumnModel().getColumn(0).setCellRenderer(new BillTypeRenderer());
            billTable.getColumnModel().getColumn(1).setCellEditor(new DoubleEditor("#,##0.00"));
            billTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(2).setCellEditor(new DoubleEditor("#,##0.00"));
            billTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(3).setCellEditor(new DoubleEditor("#,##0.00"));
            billTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(4).setPreferredWidth(60);
            billTable.getColumnModel().getColumn(4).setCellEditor(dateEditor);
            billTable.getColumnModel().getColumn(4).setCellRenderer(dateRenderer);
            billTable.getColumnModel().getColumn(5).setCellEditor(dateEditor);
            billTable.getColumnModel().getColumn(5).setCellRenderer(dateRenderer);
            billTable.getColumnModel().getColumn(6).setCellEditor(new DoubleEditor("#,##0.00"));
            billTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(7).setCellEditor(new DoubleEditor("#,##0.00"));
            billTable.getColumnModel().getColumn(7).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(8).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(9).setCellEditor(new DoubleEditor("#,##0.00"));
            billTable.getColumnModel().getColumn(9).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(10).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(11).setPreferredWidth(50);
            billTable.getColumnModel().getColumn(11).setCellRenderer(amountRenderer);
            billTable.getColumnModel().getColumn(12).setCellRenderer(new AmountRenderer());
            billTable.getColumnModel().getColumn(13).setCellEditor(dateEditor);
            billTable.getColumnModel().getColumn(13).setCellRenderer(dateRenderer);
            billTable.getColumnModel().getColumn(14).setCellRenderer(hyperlinkRenderer);
        }
        // Columns 4 to 10, the electricity columns, share one DormBillHeaderRenderer built around
        // the table's default header renderer.
        if (billTable.getColumnModel().getColumnCount() > 0) {
            JTableHeader header = billTable.getTableHeader();
            TableCellRenderer defaultRenderer = header.getDefaultRenderer();
            DormBillHeaderRenderer rend = new DormBillHeaderRenderer(defaultRenderer);
            billTable.getColumnModel().getColumn(4).setHeaderRenderer(rend);

            billTable.getColumnModel().getColumn(5).setHeaderRenderer(rend);
            billTable.getColumnModel().getColumn(6).setHeaderRenderer(rend);
            billTable.getColumnModel().getColumn(7).setHeaderRenderer(rend);

            billTable.getColumnModel().getColumn(8).setHeaderRenderer(rend);
            billTable.getColumnModel().getColumn(9).setHeaderRenderer(rend);

            billTable.getColumnModel().getColumn(10).setHeaderRenderer(rend);
        }
        // Handlers identify this tab by its title 'Rent', so renaming it stops adding, removing
        // and generating bills and printing from working, since each compares the selected tab's
        // title with 'Rent'.
        tabbedPane.addTab("Rent", jScrollPane2);

        jPanel3.setName("jPanel3"); // NOI18N

        jScrollPane9.setName("jScrollPane9"); // NOI18N

        remarksField.setColumns(20);
        remarksField.setLineWrap(true);
        remarksField.setRows(5);
        remarksField.setName("remarksField"); // NOI18N
        // The Repairs tab's text area edits the contract's repairs property; null shows as an
        // empty string.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.repairs}"), remarksField, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jScrollPane9.setViewportView(remarksField);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane9, GroupLayout.DEFAULT_SIZE, 969, Short.MAX_VALUE)
                                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane9, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Repairs", jPanel3);

        // Industry is picked from two fixed strings and stored as the selected string itself,
        // without a converter.
        industryField.setModel(new DefaultComboBoxModel<>(new String[] { "Standard", "Government" }));
        industryField.setEnabled(false);
        industryField.setName("industryField"); // NOI18N
        industryField.setPreferredSize(new Dimension(28, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.industry}"), industryField, BeanProperty.create("selectedItem"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("Bank:");
        jLabel16.setName("jLabel16"); // NOI18N

        emailField.setEnabled(false);
        emailField.setName("emailField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.email}"), emailField, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel24.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel24.setText("Email:");
        jLabel24.setName("jLabel24"); // NOI18N

        wtaxRateField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getPercentInstance())));
        wtaxRateField.setEnabled(false);
        wtaxRateField.setName("wtaxRateField"); // NOI18N
        wtaxRateField.setPreferredSize(new Dimension(6, 25));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contract.wtaxRate}"), wtaxRateField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel25.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel25.setText("Withholding Rate:");
        jLabel25.setName("jLabel25"); // NOI18N

        companyField.setEnabled(false);
        companyField.setLookupType(BaseLookup.LookupType.Company);
        companyField.setName("companyField"); // NOI18N
        companyField.setPreferredSize(new Dimension(348, 25));
        // Read from the unit, not the contract: the company of the selected unit's building, shown
        // in a disabled lookup.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${unit.buildingCode.companyCode}"), companyField, BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);
        companyField.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                companyFieldPropertyChange(evt);
            }
        });

        printSoaButton.setText("Print SOA");
        printSoaButton.setName("printSoaButton"); // NOI18N
        printSoaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printSoaButtonActionPerformed(evt);
            }
        });

        // Right-hand panel: company and unit list on the left, contract labels and fields beside
        // them, the Edit/End/Save/Cancel row, then the bill tabs and bill buttons below.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jSeparator1)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(addUnitButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(removeUnitButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(editButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(endContractButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(saveButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(cancelButton))
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                                        .addComponent(companyField, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                                                        .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel13, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel10, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel17, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel9, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel18, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel19, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel20, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(rentrateLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel12, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                                .addComponent(contractNoField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(newTenantButton))
                                                                        .addComponent(customerNameField)
                                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                                                                                        .addComponent(depositField, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(rentrateField, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                                                                                .addComponent(alfrescoSizeField, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                                .addComponent(alfrescoRateField)))
                                                                                                .addGap(81, 81, 81)
                                                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                                                                                        .addComponent(jLabel22)
                                                                                                        .addComponent(jLabel23, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                                                                                        .addComponent(jLabel25, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)))
                                                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                                                                                        .addComponent(escalationDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(numberOfMonthsField)
                                                                                                        .addComponent(escalationTypeField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(contractStartField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(industryField, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(addressField, GroupLayout.Alignment.LEADING))
                                                                                                .addGap(97, 97, 97)
                                                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                                                                                        .addComponent(jLabel6)
                                                                                                        .addComponent(jLabel4)
                                                                                                        .addComponent(jLabel8)
                                                                                                        .addComponent(jLabel11)
                                                                                                        .addComponent(jLabel16)
                                                                                                        .addComponent(jLabel24))))
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                                                        .addComponent(emailField, GroupLayout.Alignment.TRAILING)
                                                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                                                                                                        .addComponent(wtaxRateField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(bankField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                                                                        .addComponent(contractEndField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                                                                                                        .addComponent(numberOfMonthsDepositField, GroupLayout.Alignment.LEADING)
                                                                                                        .addComponent(cusaChargeField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(escalationRateField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(paymentTypeField, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                        .addComponent(constructionBondField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                                                .addGap(0, 0, Short.MAX_VALUE))))))
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(generateBillsButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(copyBillButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(printSoaButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(addBillButton)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(removeBillButton)))
                                                .addContainerGap())
                                        .addComponent(tabbedPane)))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(newTenantButton)
                                        .addComponent(contractNoField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(companyField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(customerNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel9))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                                        .addComponent(jLabel12)
                                                                        .addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(jLabel24))
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                                        .addComponent(industryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(jLabel17)
                                                                        .addComponent(jLabel16)))
                                                        .addComponent(bankField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(numberOfMonthsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel18)
                                                        .addComponent(paymentTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(contractStartField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(contractEndField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel19)
                                                        .addComponent(escalationRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel6)
                                                        .addComponent(escalationTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                                                .addComponent(escalationDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                                .addComponent(cusaChargeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jLabel8)))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel13)
                                                        .addComponent(depositField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(numberOfMonthsDepositField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel22))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(rentrateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(rentrateLabel)
                                                        .addComponent(constructionBondField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel23))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(alfrescoSizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(alfrescoRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel1)
                                                        .addComponent(wtaxRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel25)))
                                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(removeUnitButton)
                                                .addComponent(addUnitButton))
                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(cancelButton)
                                                .addComponent(saveButton)
                                                .addComponent(endContractButton)
                                                .addComponent(editButton)))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(removeBillButton)
                                        .addComponent(addBillButton)
                                        .addComponent(copyBillButton)
                                        .addComponent(generateBillsButton)
                                        .addComponent(printSoaButton))
                                .addContainerGap())
        );
        // Gives each label and field pair the same height so they line up.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] { customerNameField, jLabel9 });
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] { jLabel4, paymentTypeField });
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] { contractNoField, jLabel5 });
        jPanel4.setName("jPanel4"); // NOI18N

        searchField.setName("searchField"); // NOI18N

        jLabel7.setText("Search:");
        jLabel7.setName("jLabel7"); // NOI18N

        // The building and company filters have no bindings; refreshTreeButtonActionPerformed
        // reads their entities directly when building the query.
        buildingFilter.setLookupType(BaseLookup.LookupType.Building);
        buildingFilter.setName("buildingFilter"); // NOI18N

        jLabel14.setText("Building:");
        jLabel14.setName("jLabel14"); // NOI18N

        companyFilter.setLookupType(BaseLookup.LookupType.Company);
        companyFilter.setName("companyFilter"); // NOI18N

        jLabel15.setText("Company:");
        jLabel15.setName("jLabel15"); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel7)
                                        .addComponent(jLabel14)
                                        .addComponent(jLabel15))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(companyFilter, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                        .addComponent(buildingFilter, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                        .addComponent(searchField))
                                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addGap(8, 8, 8)
                                                .addComponent(companyFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(buildingFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(searchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel7))
                                .addContainerGap())
        );
        refreshTreeButton.setMnemonic('L');
        refreshTreeButton.setText("Load");
        refreshTreeButton.setName("refreshTreeButton"); // NOI18N
        refreshTreeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshTreeButtonActionPerformed(evt);
            }
        });

        // Initial label matches collapsed = true.
        collapseExpandButton.setText("Expand All");
        collapseExpandButton.setName("collapseExpandButton"); // NOI18N
        collapseExpandButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                collapseExpandButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Placeholder model; initializeTree replaces the model wholesale in the constructor and on
        // every Load.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("root");
        unitTree.setModel(new DefaultTreeModel(rootNode));
        unitTree.setName("unitTree"); // NOI18N
        // Every selection change, including the clear-and-reselect in performCancel, reloads the
        // form through unitTreeValueChanged.
        unitTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                unitTreeValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(unitTree);

        // Content pane: filter panel, Load and Expand buttons and the tree on the left, the
        // contract panel filling the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(refreshTreeButton, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(collapseExpandButton, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 1004, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(collapseExpandButton)
                                                        .addComponent(refreshTreeButton))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(jScrollPane1)))
                                .addContainerGap())
        );

        // Binds the group only after every component and binding exists; pack then sizes the frame
        // from the preferred sizes.
        bindingGroup.bind();
        pack();
    }

    /**
     * Copies the selected bill forward month by month. Each copy takes start period, contract,
     * type, price, VAT, withholding, due amount and CUSA from the previous one, and is added to
     * the contract's bill list, the table list and the entity manager.
     */
    private void copyBillButtonActionPerformed(ActionEvent evt) {
        Bill original = billList.get(billTable.convertRowIndexToModel(billTable.getSelectedRow()));

        // Cancelling the prompt returns null; calling toString on it then throws inside the try,
        // as does non-numeric text in parseInt, and both end in the 'Invalid Number' message.
        Object input = JOptionPane.showInputDialog(this, "Input number of bills:");

        try {
            int numberOfBills = Integer.parseInt(input.toString());

            // Each copy starts one month after the previous copy, not after the original. Starting
            // on the 31st of month 1, Calendar clamps the first copy to the last day of month 2
            // (the 28th in a common year) and later copies keep that 28th. A count of 0 or less
            // adds nothing.
            for (int i = 1; i <= numberOfBills; i++) {
                Bill copy = new Bill();
                Calendar cal = Calendar.getInstance();
                cal.setTime(original.getStartPeriod());
                cal.add(Calendar.MONTH, 1);
                copy.setStartPeriod(cal.getTime());
                copy.setContractNo(original.getContractNo());
                copy.setBillType(original.getBillType());
                copy.setPrice(original.getPrice());
                copy.setVat(original.getVat());
                copy.setWithholding(original.getWithholding());
                copy.setDueAmount(original.getDueAmount());
                copy.setCusa(original.getCusa());

                original.getContractNo().getBillList().add(copy);
                billList.add(copy);

                original = copy;
                entityManager.persist(copy);
            }

            selectRow(billTable, billList.size() - 1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid Number");
        }
    }

    private void removeBillButtonActionPerformed(ActionEvent evt) {
        // Works only while the Rent tab is selected. Each selected bill, mapped from view to
        // model, is taken out of billList, removed through the entity manager and dropped from the
        // current contract's bill list, so table, pending delete and contract agree.
        if (tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals("Rent")) {
            for (int i = billTable.getSelectedRows().length - 1; i >= 0; i--) {
                Bill bill = billList.get(billTable.convertRowIndexToModel(billTable.getSelectedRows()[i]));

                billList.remove(bill);
                entityManager.remove(bill);

                Contract contract = entityContainer.getContract();
                contract.getBillList().remove(bill);
            }

            // Afterwards the last row is selected and focus moves to the table on column 1, Rent.
            selectRow(billTable, billList.size() - 1);
            billTable.requestFocusInWindow();
            billTable.setColumnSelectionInterval(1, 1);
        }
    }

    private void addBillButtonActionPerformed(ActionEvent evt) {
        // Adds one type 'Z' bill to the current contract; outside the Rent tab it does nothing.
        Contract contract = entityContainer.getContract();

        if (tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals("Rent")) {
            // The first bill of a contract starts at the contract start; with bills present the
            // contract's getNextPeriod() is used, and if that throws the contract start stays.
            Date date = contract.getContractStart();

            if (!contract.getBillList().isEmpty()) {
                try {
                    date = contract.getNextPeriod();
                } catch (ParseException ex) {
                    Logger.getLogger(Contract2Entry.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            Bill rentBill = new Bill();

            rentBill.setContractNo(contract);

            rentBill.setStartPeriod(date);
            // unitTreeValueChanged loads back 'Z' bills, as well as the 'R' bills of Generate Bills.
            rentBill.setBillType('Z');

            // Previous reading and its date come from the bill's own getLatestReading('Z') and
            // getLastReadingDate('Z'), called after the contract link is set.
            rentBill.setPreviousReading(rentBill.getLatestReading('Z'));
            rentBill.setPreviousReadingDate(rentBill.getLastReadingDate('Z'));

            try {
                // Overwrites the start period set above with the bill's getNextPeriod('Z'); if
                // that throws ParseException, the earlier value is kept and the exception only
                // logged.
                rentBill.setStartPeriod(rentBill.getNextPeriod('Z'));
            } catch (ParseException ex) {
                Logger.getLogger(ContractEntry.class.getName()).log(Level.SEVERE, null, ex);
            }

            // The electricity rate is the first unit's building rate, so the contract needs at
            // least one unit; the rent is the contract's rent rate.
            rentBill.setPrice(contract.getUnitcontractList().get(0).getUnitID().getBuildingCode().getWaterRate().floatValue());

            rentBill.setRent(contract.getRentRate());

            // CUSA is total area times the per-area charge: 20 sqm at 50.00 gives 1000.00.
            rentBill.setCusa(contract.getTotalSqm() * contract.getCusaCharge());

            // The bill is added to the contract, the table list and the persistence context, so a
            // later Save or payment commit writes it.
            contract.getBillList().add(rentBill);
            billList.add(rentBill);
            entityManager.persist(rentBill);

            // The new bill is at billList's end; focus moves to the table on column 0.
            selectRow(billTable, billList.size() - 1);
            billTable.requestFocusInWindow();
            billTable.setColumnSelectionInterval(0, 0);
        }
    }

    private void removeUnitButtonActionPerformed(ActionEvent evt) {
        // Starts an edit through performEdit when no transaction is active, so the removal becomes
        // part of that transaction.
        if (!entityManager.getTransaction().isActive()) {
            performEdit(evt);
        }

        Contract contract = entityContainer.getContract();

        if (unitcontractJList.getSelectedValue() != null && !contract.getUnitcontractList().isEmpty()) {
            for (int i = 0; i < contract.getUnitcontractList().size(); i++) {
                // A Unitcontract matches when its unit's buildingUnit equals the list's selected
                // value; it is removed from the list model, the entity manager and the contract,
                // and selection moves to the last remaining row.
                if (contract.getUnitcontractList().get(i).getUnitID().getBuildingUnit().equals(unitcontractJList.getSelectedValue())) {
                    Unitcontract unitcontract = contract.getUnitcontractList().get(i);
                    unitcontractList.remove(unitcontract);
                    entityManager.remove(unitcontract);
                    contract.getUnitcontractList().remove(unitcontract);

                    if (!contract.getUnitcontractList().isEmpty()) {
                        unitcontractJList.setSelectedIndex(contract.getUnitcontractList().size() - 1);
                    }
                }
            }
        }
    }

    private void addUnitButtonActionPerformed(ActionEvent evt) {
        // Starts an edit when no transaction is active, then opens a unit picker placed just right
        // of the button.
        if (!entityManager.getTransaction().isActive()) {
            performEdit(evt);
        }

        Contract contract = entityContainer.getContract();
        contract.getBuildingCode().getBuildingCode();
        StringBuilder filter = new StringBuilder();
        // Extra condition passed to the dialog: only units where ContractNo IS NULL are offered.
        filter.append(" AND ContractNo IS NULL ");

        UnitDialog unitDialog = new UnitDialog(getMainMDI(), "", filter.toString(), getBaseEntityManager());
        Point p = addUnitButton.getLocationOnScreen();
        p.move(p.x + addUnitButton.getWidth(), p.y);
        unitDialog.setLocation(p);
        unitDialog.loadData();
        unitDialog.setVisible(true);

        // Runs once the dialog's setVisible call returns, over the primary keys chosen in it. Each
        // key is found as a Unit and linked to the contract by a new Unitcontract added to the
        // contract, the list model and the entity manager, with the newest row selected.
        for (int i = 0; i < unitDialog.getPrimaryKeyList().size(); i++) {
            Unit unit = entityManager.find(Unit.class, unitDialog.getPrimaryKeyList().get(i));

            Unitcontract unitcontract = new Unitcontract();
            unitcontract.setUnitID(unit);
            unitcontract.setContractNo(contract);

            contract.getUnitcontractList().add(unitcontract);

            unitcontractList.add(unitcontract);

            entityManager.persist(unitcontract);

            unitcontractJList.setSelectedIndex(contract.getUnitcontractList().size() - 1);

            // A unit whose building's company code contains 'PROPERTY' sets the contract's
            // electricity status to 'N'; with several units the status is set if any of them
            // matches, and other units do not clear it.
            if (unit.getBuildingCode().getCompanyCode().getCompanyCode().contains("PROPERTY")) {
                contract.setElectricityStatus('N');
            }
        }
    }

    private void refreshTreeButtonActionPerformed(ActionEvent evt) {
        // Clears the current list before the new query result replaces it.
        unitList.clear();
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();

        // DISTINCT keeps a unit with several contracts from appearing once per contract.
        query.append("SELECT DISTINCT unit ");
        query.append("FROM Unit unit ");
        query.append("LEFT OUTER JOIN unit.unitcontractList unitcontract ");
        query.append("LEFT OUTER JOIN unitcontract.contractNo contract ");
        // Left outer joins keep units without any contract: their customer name is null, so they
        // match only through unitName. An empty search box gives '%%', which matches every unit
        // with a non-null name.
        query.append("WHERE (contract.customerName LIKE :search OR unit.unitName LIKE :search) ");
        // Only units whose typeOfProperty is 'Dorm' are listed (ContractEntry: all others).
        query.append(unitTypeCondition);

        // Building and company filters are optional: each adds a condition and a named parameter
        // only when its lookup holds an entity.
        if (buildingFilter.getEntity() != null) {
            query.append(" AND unit.buildingCode = :building ");
            param.put("building", buildingFilter.getEntity());
        }

        if (companyFilter.getEntity() != null) {
            query.append(" AND unit.buildingCode.companyCode = :company ");
            param.put("company", companyFilter.getEntity());
        }

        query.append("ORDER BY unit.buildingCode.buildingName, unit.unitName ");
        // The eclipselink.refresh hint makes the returned units reload their state from the
        // database instead of reusing cached copies, so changes written elsewhere show up in the
        // tree.
        unitQuery = entityManager.createQuery(query.toString()).setHint("eclipselink.refresh", "true");
        // Search text matches anywhere: typing '12' keeps units named like 'A12' and contracts
        // whose customer names contain '12'.
        param.put("search", "%" + searchField.getText() + "%");

        // Binds every collected parameter by name; 'search' is always present, while 'building'
        // and 'company' are present only when their conditions were added to the query text.
        for (Iterator<String> keys = param.keySet().iterator(); keys.hasNext();) {
            String key = keys.next();
            unitQuery.setParameter(key, param.get(key));
        }

        // unitList now refers to the plain result list, which initializeTree sorts in place.
        unitList = unitQuery.getResultList();

        initializeTree();

        // The new model shows buildings collapsed. When the flag says expanded, this call
        // collapses rows and resets the flag to true and the button to 'Expand All', so both match
        // the fresh tree.
        if (!collapsed) {
            collapseExpandButtonActionPerformed(null);
        }
    }

    private void collapseExpandButtonActionPerformed(ActionEvent evt) {
        // getRowCount is re-read each pass, so rows revealed by an expansion are visited too. With
        // two buildings of three units each, expanding row 0 raises the count from 2 to 5, rows 1
        // to 3 are leaves, and row 4 (the second building) is expanded next, ending at 8 rows.
        // When collapsing, closing row 0 moves the second building up to row 1, which is closed
        // next.
        for (int i = 0; i < unitTree.getRowCount(); i++) {
            if (collapsed) {
                unitTree.expandRow(i);
            } else {
                unitTree.collapseRow(i);
            }
        }

        if (collapsed) {
            collapseExpandButton.setText("Collapse All");
        } else {
            collapseExpandButton.setText("Expand All");
        }

        // The flag flips after the loop, so the loop acted on the state from before the click.
        collapsed = !collapsed;
    }

    private void unitTreeValueChanged(TreeSelectionEvent evt) {
        // Resets the container, the contract lookup and all three lists first, so a building node
        // or an empty selection leaves a blank form. Setting the lookup to null fires
        // contractNoFieldPropertyChange, which ignores null.
        entityContainer.setUnit(null);
        entityContainer.setContract(null);
        contractNoField.setEntity(null);

        billList.clear();
        unitcontractList.clear();
        contractFileList.clear();

        TreePath[] paths = unitTree.getSelectionPaths();

        // Only the first selected path counts, and only when its node holds a Unit.
        if (paths != null && paths.length > 0 && ((DefaultMutableTreeNode) paths[0].getLastPathComponent()).getUserObject().getClass() == Unit.class) {
            Unit unit = (Unit) ((DefaultMutableTreeNode) paths[0].getLastPathComponent()).getUserObject();

            // merge returns the managed copy, and refresh reloads it from the database. The
            // contract is read from that copy, so rows left unsaved by a cancelled edit stay out.
            unit = entityManager.merge(unit);
            entityManager.refresh(unit);
            entityContainer.setUnit(unit);

            // Walks the unit's contracts until one is set. A contract with status 'C' yields null
            // and the loop goes on; the first other one is merged and refreshed, and the loop
            // condition then stops. With contracts of status 'C', 'N', 'N' the second is loaded.
            for (int index = 0; entityContainer.getContract() == null && index < unit.getUnitcontractList().size(); index++) {
                Contract contract = (unit.getUnitcontractList().get(index).getContractNo().getStatus() != 'C' ? unit.getUnitcontractList().get(index).getContractNo() : null);

                if (contract != null) {
                    contract = entityManager.merge(contract);
                    entityManager.refresh(contract);
                }

                entityContainer.setContract(contract);
            }

            try {
                // Only 'R' and 'Z' bills are loaded (ContractEntry: every type), ordered by start period.
                // When no contract was found, getContractFileList is called on null and the empty
                // catch absorbs the failure, leaving both lists empty.
                billList.addAll(entityManager.createQuery("SELECT b FROM Bill b WHERE " + billTypeCondition + "b.contractNo = :contract ORDER BY b.startPeriod ").setParameter("contract", entityContainer.getContract()).getResultList());
                contractFileList.addAll(entityContainer.getContract().getContractFileList());
            } catch (Exception e) {
            }

            // Units of other contracts under the same customer name are added only when a contract
            // was found, since loadUnits reads its customer name.
            if (entityContainer.getContract() != null) {
                loadUnits();
            }

            // Users without the 'Contract - View Rent' right see the Rent tab only for units typed
            // 'Dorm'. Selecting another type removes the tab, hides the rent rate and keeps the
            // tab component in the client property 'removedTab'; selecting a Dorm unit again
            // inserts that stored component back at index 0. Users holding the right skip this
            // block.
            if (!LoginInfo.hasRights("Contract - View Rent") && unit != null) {
                if (unit.getTypeOfProperty() != null && unit.getTypeOfProperty().equals("Dorm")) {
                    Component removedTab = (Component) getClientProperty("removedTab");

                    if (removedTab != null && getTabIndexByTitle(tabbedPane, "Rent") == -1) {
                        rentrateLabel.setVisible(true);
                        rentrateField.setVisible(true);
                        tabbedPane.insertTab("Rent", null, removedTab, null, 0);
                    }
                } else {
                    Component removedTab = getTabByTitle(tabbedPane, "Rent");

                    if (removedTab != null) {
                        tabbedPane.remove(removedTab);
                        rentrateLabel.setVisible(false);
                        rentrateField.setVisible(false);
                        putClientProperty("removedTab", removedTab);
                    }
                }
            }
        }
    }

    /**
     * Returns the component of the first tab whose title equals title exactly, or null when none
     * matches.
     */
    public static Component getTabByTitle(JTabbedPane tabbedPane, String title) {
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            if (title.equals(tabbedPane.getTitleAt(i))) {
                return tabbedPane.getComponentAt(i);
            }
        }

        return null;
    }

    /**
     * Same search as getTabByTitle, returning the tab index instead, or -1 when no title matches.
     */
    public static int getTabIndexByTitle(JTabbedPane tabbedPane, String title) {
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            if (title.equals(tabbedPane.getTitleAt(i))) {
                return i;
            }
        }

        return -1;
    }

    private void newTenantButtonActionPerformed(ActionEvent evt) {
        // Disabled at once; updateButtonState enables it again only when the form returns to
        // NORMAL.
        newTenantButton.setEnabled(false);

        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
        }

        // Starts a new contract for the selected unit, so entityContainer must already hold a
        // unit. The contract gets the unit's building and a rent rate of 0.0; its number stays
        // null until customSave assigns one, and performCancel uses that null number to find and
        // drop the unsaved link.
        Contract contract = new Contract();

        contract.setBuildingCode(entityContainer.getUnit().getBuildingCode());
        contract.setRentRate(0.0);

        Unitcontract unitContract = new Unitcontract();

        // Both entities are persisted before their links are set; inside the transaction the link
        // values set next are the ones written at commit.
        entityManager.persist(contract);
        entityManager.persist(unitContract);

        unitContract.setContractNo(contract);
        unitContract.setUnitID(entityContainer.getUnit());

        // The link is added on all three sides: the contract's list, the JList model and the
        // unit's own list.
        contract.getUnitcontractList().add(unitContract);
        unitcontractList.add(unitContract);

        entityContainer.getUnit().getUnitcontractList().add(unitContract);

        entityContainer.setContract(contract);

        // enableAll opens the six core fields; ADD state then updates column editing and buttons.
        enableAll();

        setFormState(FormState.ADD);
    }

    private void contractNoFieldPropertyChange(PropertyChangeEvent evt) {
        // Reacts to a contract chosen in the lookup, depending on the form state. In EDIT the
        // chosen contract is linked to the current unit and becomes the current contract; in ADD
        // its terms are copied into the contract New created. In any state a transaction is opened
        // if needed, and enableAll and loadUnits run.
        if (contractNoField.getEntity() != null) {
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
            }

            if (formState == FormState.EDIT) {
                Contract contract = (Contract) contractNoField.getEntity();

                Unitcontract unitContract = new Unitcontract();

                entityManager.persist(contract);
                entityManager.persist(unitContract);

                unitContract.setContractNo(contract);
                unitContract.setUnitID(entityContainer.getUnit());

                contract.getUnitcontractList().add(unitContract);
                entityContainer.getUnit().getUnitcontractList().add(unitContract);

                entityContainer.setContract(contract);
            } else if (formState == FormState.ADD) {
                // Copies tenant details, rates, deposit, escalation, payment, bank, utility
                // settings and dates from the picked contract; status, number, bills and unit
                // links stay those of the new contract.
                Contract oldContract = (Contract) contractNoField.getEntity();
                Contract contract = entityContainer.getContract();

                contract.setAddress(oldContract.getAddress());
                contract.setAlfrescoRentRate(oldContract.getAlfrescoRentRate());
                contract.setConstructionBond(oldContract.getConstructionBond());
                contract.setContractStart(oldContract.getContractStart());
                contract.setCusaCharge(oldContract.getCusaCharge());
                contract.setCustomerName(oldContract.getCustomerName());
                contract.setDateIssued(oldContract.getDateIssued());
                contract.setDeclaredRent(oldContract.getDeclaredRent());
                contract.setDeposit(oldContract.getDeposit());
                contract.setElectricityMultiplier(oldContract.getElectricityMultiplier());
                contract.setElectricityStatus(oldContract.getElectricityStatus());
                contract.setEmail(oldContract.getEmail());
                contract.setEscalationDate(oldContract.getEscalationDate());
                contract.setEscalationRate(oldContract.getEscalationRate());
                contract.setEscalationType(oldContract.getEscalationType());
                contract.setIndustry(oldContract.getIndustry());
                contract.setNumberOfMonths(oldContract.getNumberOfMonths());
                contract.setNumberOfMonthsDeposit(oldContract.getNumberOfMonthsDeposit());
                contract.setPaymentType(oldContract.getPaymentType());
                contract.setPlaceIssued(oldContract.getPlaceIssued());
                contract.setRentRate(oldContract.getRentRate());
                contract.setBankCode(oldContract.getBankCode());
                contract.setTin(oldContract.getTin());
                contract.setWaterMultiplier(oldContract.getWaterMultiplier());
                contract.setWaterStatus(oldContract.getWaterStatus());
                contract.setYears(oldContract.getYears());
                contract.setContractEnd(oldContract.getContractEnd());

                entityManager.persist(contract);
            }

            // Enables the core fields and appends the unit contracts of contracts sharing the
            // current, possibly just copied, customer name.
            enableAll();

            loadUnits();
        }
    }

    private void endContractButtonActionPerformed(ActionEvent evt) {
        Query query = entityManager.createQuery("SELECT u FROM Unitcontract u WHERE u.contractNo = :contract");
        query.setParameter("contract", entityContainer.getContract());

        for (Unitcontract unitcontract : (List<Unitcontract>) query.getResultList()) {
        }
    }

    private void editButtonActionPerformed(ActionEvent evt) {
    }

    private void generateBillsButtonActionPerformed(ActionEvent evt) {
        // A transaction is begun before the tab check, so a click on another tab still leaves one
        // open.
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
        }

        if (tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals("Rent")) {
            // The button's label picks the branch: 'Generate Bills' builds a full schedule from
            // the contract, any other label extends the type 'R' bills already present.
            if (generateBillsButton.getText().equals("Generate Bills")) {
                Contract contract = entityContainer.getContract();

                // Checks run in this order and only the first failing one is reported: months,
                // start date, at least one unit, escalation type, then a rent above zero.
                if (contract.getNumberOfMonths() == 0.0) {
                    JOptionPane.showMessageDialog(this, "Please input No. of Months.");
                } else if (contract.getContractStart() == null) {
                    JOptionPane.showMessageDialog(this, "Please select Start Date.");
                } else if (unitcontractList.isEmpty()) {
                    JOptionPane.showMessageDialog(this, "Please select Unit.");
                } else if (contract.getEscalationType() == null) {
                    JOptionPane.showMessageDialog(this, "Please select Escalation.");
                } else if (contract.getRentRate() <= 0.0) {
                    JOptionPane.showMessageDialog(this, "Please input Monthly Rent.");
                } else {
                    Date date = contract.getContractStart();
                    Double price = contract.getRentRate();

                    // One type 'R' bill per month. Each start is the contract start plus i months,
                    // computed from the start every time, so a start on the 31st gives the last
                    // day of shorter months without drifting: 31st, 28th in month 2 of a common
                    // year, then 31st again.
                    for (int i = 0; i < contract.getNumberOfMonths(); i++) {
                        date = contract.getContractStart();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.MONTH, i);

                        Date nextPeriod = calendar.getTime();
                        Bill rentBill = new Bill();

                        rentBill.setContractNo(contract);
                        rentBill.setBillType('R');
                        rentBill.setStartPeriod(nextPeriod);

                        // '1' escalates every 12 months, '3' every 36 months; other types keep the current rate
                        switch (contract.getEscalationType()) {
                            // Example for type '1', rent 10,000.00 and rate 0.05 over 36 months:
                            // bills 0 to 11 at 10,000.00, bills 12 to 23 at 10,500.00, bills 24 to
                            // 35 at 11,025.00, since each increase compounds on the last.
                            case '1':
                                if (i > 0) {
                                    if (i % 12 == 0) {
                                        price *= (1.0 + contract.getEscalationRate());
                                    }
                                } else {
                                    price = contract.getRentRate();
                                }
                                break;
                            // Example for type '3', rent 10,000.00, rate 0.05 over 48 months:
                            // bills 0 to 35 at 10,000.00 and bills 36 to 47 at 10,500.00.
                            case '3':
                                if (i > 0) {
                                    if (i % 36 == 0) {
                                        price *= (1.0 + contract.getEscalationRate());
                                    }
                                } else {
                                    price = contract.getRentRate();
                                }
                                break;
                            // Any other type leaves price at the rent rate it started with,
                            // so every bill gets the same price.
                            default:
                                break;
                        }

                        // Price carries the escalated rent; CUSA is total area times CUSA charge
                        // and is the same for every bill.
                        rentBill.setPrice(price);
                        rentBill.setCusa(contract.getTotalSqm() * contract.getCusaCharge());

                        contract.getBillList().add(rentBill);
                        billList.add(rentBill);
                        // Persisted here, like Copy Bill's copies, so the table's row is the object
                        // that Save stores and a payment taken after Save can point at it.
                        entityManager.persist(rentBill);
                    }
                }
            } else {
                // Counts the contract's existing type 'R' bills so only the months beyond them are
                // added.
                Contract contract = (Contract) fetchEntityFromList();
                List<Bill> rentBillList = new ArrayList<>();

                for (int i = 0; i < contract.getBillList().size(); i++) {
                    if (contract.getBillList().get(i).getBillType() == 'R') {
                        rentBillList.add(contract.getBillList().get(i));
                    }
                }

                // On a failed check the button and the months and start fields are re-enabled so
                // the values can be corrected.
                if (contract.getNumberOfMonths() == 0.0) {
                    JOptionPane.showMessageDialog(this, "Please input No. of Months.");
                    generateBillsButton.setEnabled(true);
                    numberOfMonthsField.setEnabled(true);
                    contractStartField.setEnabled(true);
                } else if (contract.getNumberOfMonths() <= rentBillList.size()) {
                    JOptionPane.showMessageDialog(this, "No. of Months must be higher than " + rentBillList.size() + ".");
                    generateBillsButton.setEnabled(true);
                    numberOfMonthsField.setEnabled(true);
                    contractStartField.setEnabled(true);
                } else {
                    // With 12 months and 10 type 'R' bills, 2 bills are added, starting at the
                    // contract start plus 10 and plus 11 months. They take the plain rent rate,
                    // without escalation or CUSA, and are added to the lists without a persist
                    // call here.
                    int newBills = contract.getNumberOfMonths() - rentBillList.size();
                    Date date = contract.getContractStart();

                    for (int i = 0; i < newBills; i++) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.MONTH, rentBillList.size() + i);
                        Date nextPeriod = calendar.getTime();
                        Bill rentBill = new Bill();

                        rentBill.setContractNo(contract);
                        rentBill.setBillType('R');
                        rentBill.setStartPeriod(nextPeriod);
                        rentBill.setPrice(contract.getRentRate());

                        contract.getBillList().add(rentBill);
                        billList.add(rentBill);
                    }
                }
            }

            // Selects the first view row and puts focus on column 0.
            selectRow(billTable, 0);
            billTable.requestFocusInWindow();
            billTable.setColumnSelectionInterval(0, 0);
        }
    }

    private void escalationTypeFieldActionPerformed(ActionEvent evt) {
        // In EDIT or ADD the escalation date can be edited only while it is empty; once a date is
        // present it locks the next time the type changes. In other states it stays disabled.
        if (formState == FormState.EDIT || formState == FormState.ADD) {
            if (escalationDateField.getDate() != null) {
                escalationDateField.setEnabled(false);
            } else {
                escalationDateField.setEnabled(true);
            }
        } else {
            escalationDateField.setEnabled(false);
        }
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
    }

    private void companyFieldPropertyChange(PropertyChangeEvent evt) {
    }

    private void printSoaButtonActionPerformed(ActionEvent evt) {
        Contract contract = entityContainer.getContract();
        // The login parameter is 'Last, First Middle' built from the signed-in user.
        String user = LoginInfo.getUser().getLastName() + ", " + LoginInfo.getUser().getFirstName() + " " + LoginInfo.getUser().getMiddleName();
        HashMap map = new HashMap();
        // After End Contract the form has no contract and no bills, which the check below reports.
        map.put("contractNo", contract == null ? null : contract.getContractNo());
        map.put("login", user);

        try {
            // Returns silently outside the Rent tab.
            if (!tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals("Rent")) {
                return;
            }

            // The 'SOAforDorm' report receives contractNo, login and the selected bill's
            // startPeriod and endPeriod; with no row selected a message is shown instead. Any
            // exception from the report is logged, not shown.
            if (billTable.getSelectedRow() != -1) {
                Bill bill = billList.get(billTable.convertRowIndexToModel(billTable.getSelectedRow()));
                map.put("startPeriod", bill.getStartPeriod());
                map.put("endPeriod", bill.getEndPeriod());

                ReportLoader.loadReport("SOAforDorm", map, entityManager);
            } else {
                JOptionPane.showMessageDialog(null, "No Bill Selected.");
            }
        } catch (Exception ex) {
            Logger.getLogger(ContractEntry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void billTableMouseClicked(java.awt.event.MouseEvent evt) {
        int col = billTable.columnAtPoint(evt.getPoint());

        // A click on column 14, the Action link, opens the payment dialog for the selected bill,
        // but only in a state other than NORMAL; in NORMAL the click does nothing.
        if (col == 14 && this.formState != FormState.NORMAL) {
            try {
                // Any failure while opening the dialog is printed and reported with a generic
                // message.
                Bill bill = billList.get(billTable.convertRowIndexToModel(billTable.getSelectedRow()));
                createOrEditPayment(bill);
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Oppss something went wrong");
            }
        }
    }

    private void createOrEditPayment(Bill bill) {
        Contract contract = entityContainer.getContract();
        // Looks up at most one Payment for the bill; its summary is reused, otherwise a new
        // summary is created, so the dialog edits either an existing receipt or a fresh one.
        Query query = entityManager.createQuery("SELECT p FROM Payment p WHERE p.billID = :billID").setMaxResults(1);
        query.setParameter("billID", bill);

        List<Payment> payments = query.getResultList();
        Paymentsummary paymentsummary = payments.isEmpty() ? new Paymentsummary() : payments.get(0).getPaymentNo();

        // This is the same entity manager and transaction the form uses. The commit or rollback
        // below therefore also ends any contract add or edit in progress, and the form returns
        // to its normal state.
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
        }

        // A new summary is persisted and tied to the current contract with today's date; an
        // existing one is passed to merge.
        if (payments.isEmpty()) {
            entityManager.persist(paymentsummary);
            paymentsummary.setContractNo(contract);
            paymentsummary.setPaymentDate(new Date());
        } else {
            entityManager.merge(paymentsummary);
        }

        PaymentPanel panel = new PaymentPanel(paymentsummary, bill);
        panel.setLocationRelativeTo(null);
        panel.setVisible(true);

        ActionListener onSave = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A summary without a number gets one from the 'AR-' series for its payment date,
                // so a second Save after a failed check keeps the number from the first.
                if (paymentsummary.getPaymentNo() == null || paymentsummary.getPaymentNo().isEmpty()) {
                    paymentsummary.setPaymentNo(BaseForm.generateSeries("AR-", paymentsummary.getPaymentDate()));
                }
                System.out.println(paymentsummary.getPaymentNo());

                // Stops any cell edit in progress in the panel's table so the typed value reaches
                // the model before getSaveError checks it.
                JTable table = panel.getTable();
                if (table != null) {
                    TableCellEditor editor = table.getCellEditor();
                    if (editor != null) {
                        table.getCellEditor().stopCellEditing();
                    }
                }

                // Anything other than msgNoError() is shown and the panel stays open; on success
                // the panel closes, the shared transaction commits and the form returns to NORMAL.
                String errorMsg = paymentsummary.getSaveError();
                if (!errorMsg.equals(paymentsummary.msgNoError())) {
                    JOptionPane.showMessageDialog(panel, errorMsg);
                } else {
                    panel.dispose();
                    entityManager.getTransaction().commit();
                    setFormState(FormState.NORMAL);
                }
            }
        };

        panel.getSaveButton().addActionListener(onSave);
        // windowClosing fires when the user closes the panel, not on dispose, so a successful save
        // is not rolled back. Closing without saving cancels the whole edit, rolling it back.
        panel.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
                performCancel(null);
            }
        });
    }

    @Override
    protected boolean canDelete() {
        // Deletion is not restricted here; performDelete still requires a loaded contract and a
        // confirmation.
        return true;
    }

    @Override
    protected void customDelete() {
        Contract contract = entityContainer.getContract();

        // The form shows no contract afterwards, so its units and bills are all cleared.
        unitcontractList.clear();
        billList.clear();

        // Removes the contract from the form's contract list; performDelete sets its status to 'C'
        // after this returns.
        contractList.remove(contract);
    }

    @Override
    protected boolean canSave() {
        // Save is refused when the contract reports a save error, which is shown first; a contract
        // must be loaded, since getSaveError is called on it.
        Contract contract = entityContainer.getContract();

        if (!contract.getSaveError().equals(contract.msgNoError())) {
            JOptionPane.showMessageDialog(null, contract.getSaveError());
            return false;
        }

        return true;
    }

    private void updateButtonState() {
        // Runs after every state change through setFormState. The eight bill columns are first
        // made editable and then read-only again in NORMAL, so they are editable only outside
        // NORMAL. Print SOA and New are enabled only in NORMAL.
        enableColumn(billTable, "Electricity Period Start", true);
        enableColumn(billTable, "Electricity Period End", true);
        enableColumn(billTable, "Electricity Rate", true);
        enableColumn(billTable, "Electricity Current Reading", true);
        enableColumn(billTable, "Electricity Previous Reading", true);
        enableColumn(billTable, "Rent", true);
        enableColumn(billTable, "Water", true);
        enableColumn(billTable, "Penalty", true);
        printSoaButton.setEnabled(formState == FormState.NORMAL);

        if (formState == FormState.NORMAL) {
            enableColumn(billTable, "Electricity Period Start", false);
            enableColumn(billTable, "Electricity Period End", false);
            enableColumn(billTable, "Electricity Rate", false);
            enableColumn(billTable, "Electricity Current Reading", false);
            enableColumn(billTable, "Electricity Previous Reading", false);
            enableColumn(billTable, "Rent", false);
            enableColumn(billTable, "Water", false);
            enableColumn(billTable, "Penalty", false);
            newTenantButton.setEnabled(true);
        } else {
            newTenantButton.setEnabled(false);
        }
    }

    @Override
    protected void performEdit(ActionEvent evt) {
        // Begins the shared transaction if needed and calls the contract's addUpdateListener when
        // a contract is loaded. Add Unit and Remove Unit also call this to start their edit.
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
        }

        Contract contract = entityContainer.getContract();
        // The selected bill row is remembered and re-selected after the switch to EDIT.
        int row = billTable.getSelectedRow();

        if (contract != null) {
            contract.addUpdateListener();
        }

        setFormState(FormState.EDIT);

        selectRow(billTable, row);
    }

    @Override
    protected void setFormState(FormState formState) {
        // Every state change runs the base behaviour and then updateButtonState, so column editing
        // and the New and Print SOA buttons follow the state.
        super.setFormState(formState);
        updateButtonState();
    }

    @Override
    protected void customSave() {
        // Only a new contract gets a number: the merged managed copy receives the next 'C-' series
        // value. An empty result is retried once; if still empty a message is shown and the number
        // stays unset, which performSave checks.
        if (formState == FormState.ADD) {
            Contract contract = entityManager.merge(entityContainer.getContract());

            String contractNo = generateSeries("C-");
            if (contractNo.isEmpty()) {
                contractNo = generateSeries("C-");
            }

            if (contractNo.isEmpty()) {
                JOptionPane.showMessageDialog(null, "INVALID DATA.");
                return;
            }

            contract.setContractNo(contractNo);
        }
    }

    private void initializeTree() {
        // Sorts unitList and rebuilds the tree as a root, one node per building run, and unit
        // leaves under each.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
        DefaultMutableTreeNode building = null;

        // Sorts by building name, then a natural order on unit names: digit runs compare as
        // numbers and other runs case-insensitively. 'A2' against 'A10' splits into A,2 and A,10;
        // the A parts tie and 2 < 10, so 'A2' comes first, whereas plain string order would put
        // 'A10' first.
        unitList.sort((k1, k2) -> {
            int buildingSort = k1.getBuildingCode().getBuildingName().compareTo(k2.getBuildingCode().getBuildingName());
            if (buildingSort != 0) return buildingSort;

            String s1 = k1.getUnitName();
            String s2 = k2.getUnitName();

            Pattern pattern = Pattern.compile("(\\d+|\\D+)");
            Matcher m1 = pattern.matcher(s1);
            Matcher m2 = pattern.matcher(s2);

            boolean found1 = m1.find();
            boolean found2 = m2.find();

            while (found1 && found2) {
                String part1 = m1.group();
                String part2 = m2.group();

                // If both parts are numeric, compare as numbers
                if (part1.matches("\\d+") && part2.matches("\\d+")) {
                    int cmp = Integer.compare(Integer.parseInt(part1), Integer.parseInt(part2));
                    if (cmp != 0) return cmp;
                } else {
                    // Otherwise compare as strings
                    int cmp = part1.compareToIgnoreCase(part2);
                    if (cmp != 0) return cmp;
                }

                found1 = m1.find();
                found2 = m2.find();
            }

            // The name with parts left over sorts after the other
            if (found1) return 1; // s1 has more parts
            if (found2) return -1; // s2 has more parts
            return 0; // identical
        });

        for (int i = 0; i < unitList.size(); i++) {
            // A new building node starts whenever the building differs from the previous node's,
            // relying on the sort to put each building's units next to each other. The building
            // node is created before the status test, so a building whose units all have status
            // 'I' still appears, with no children.
            if (building == null || !unitList.get(i).getBuildingCode().equals(building.getUserObject())) {
                building = new DefaultMutableTreeNode(unitList.get(i).getBuildingCode());
                root.add(building);
            }

            DefaultMutableTreeNode unit = new DefaultMutableTreeNode(unitList.get(i));

            if (unitList.get(i).getStatus() != 'I') {
                building.add(unit);
            }
        }

        // Installing a new model drops all expansion state; the constructor and
        // refreshTreeButtonActionPerformed deal with expansion afterwards.
        unitTree.setModel(new DefaultTreeModel(root));
    }

    private void enableAll() {
        // Enables the customer name, address, payment type, deposit, CUSA and rent rate fields;
        // other contract fields are left as they are.
        customerNameField.setEnabled(true);
        addressField.setEnabled(true);
        paymentTypeField.setEnabled(true);
        depositField.setEnabled(true);
        cusaChargeField.setEnabled(true);
        rentrateField.setEnabled(true);
    }

    @Override
    protected void performCancel(ActionEvent evt) {
        // Rolls back whatever the shared transaction holds, including a new contract, added or
        // removed units and bills.
        if (entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().rollback();
        }

        // In ADD the unsaved contract is dropped from the container, and the unit's links whose
        // contract has no number yet, the one New created, are removed from its in-memory list.
        if (formState == FormState.ADD) {
            entityContainer.setContract(null);
            entityContainer.getUnit().getUnitcontractList().removeIf(u -> u.getContractNo().getContractNo() == null);
        }

        setFormState(FormState.NORMAL);

        // Clearing and re-setting the first selected tree row makes the tree report a selection
        // change, so unitTreeValueChanged reloads the unit and contract from the database. A
        // selection must exist here, since element 0 of the selected rows is read.
        int row = unitTree.getSelectionRows()[0];
        unitTree.setSelectionRow(-1);
        unitTree.setSelectionRow(row);
    }

    @Override
    protected void performSave(ActionEvent evt) {
        // Checks canSave, merges the current contract, lets customSave number a new one, commits
        // and returns to NORMAL.
        if (canSave()) {
            Contract contract = entityManager.merge(entityContainer.getContract());
            customSave();

            // A new contract that got no number is not committed; the form stays in ADD.
            if (contract.getContractNo() == null) {
                return;
            }

            entityManager.getTransaction().commit();

            // After adding, the node of the first linked unit is repainted so its label shows the
            // new customer.
            if (formState == FormState.ADD) {
                refreshUnitNode(contract.getUnitcontractList().get(0).getUnitID());
            }

            setFormState(FormState.NORMAL);
        }
    }

    public void refreshUnitNode(Unit updatedUnit) {
        // Finds the tree node holding the unit and tells the model it changed; a unit not in the
        // tree is ignored.
        DefaultTreeModel model = (DefaultTreeModel) unitTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();

        DefaultMutableTreeNode targetNode = findNode(root, updatedUnit);
        if (targetNode != null) {
            model.nodeChanged(targetNode); // tells the tree to repaint that node
        }
    }

    private DefaultMutableTreeNode findNode(DefaultMutableTreeNode root, Unit target) {
        // Visits every node depth-first and returns the first whose user object is a Unit equal to
        // target, or null when none is.
        Enumeration<?> enumeration = root.depthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
            if (node.getUserObject() instanceof Unit) {
                Unit unit = (Unit) node.getUserObject();
                if (unit.equals(target)) {
                    return node;
                }
            }
        }
        return null;
    }

    @Override
    protected void performDelete(ActionEvent evt) {
        // Ends a contract rather than deleting its rows: after confirmation it clears the form
        // lists, sets status 'C' and commits. A contract with status 'C' is skipped by the tree
        // label and by unitTreeValueChanged, so the unit then shows no tenant unless it has
        // another contract.
        if (entityContainer.getContract() == null) {
            JOptionPane.showMessageDialog(this, "No contract selected to delete.");
            return;
        }

        if (canDelete()) {
            int ans = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this record?",
                    "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            if (ans == JOptionPane.YES_OPTION) {
                if (!entityManager.getTransaction().isActive()) {
                    entityManager.getTransaction().begin();
                }

                customDelete();

                // Status is set while the container still holds the contract, then the container
                // is cleared and the commit writes the status.
                entityContainer.getContract().setStatus('C');
                entityContainer.setContract(null);

                entityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, "Record successfully deleted.");
            }
        }
    }

    private void loadUnits() {
        // Requires a current contract. removeAll depends on Unitcontract equality to skip rows
        // already in the list.
        Contract contract = entityContainer.getContract();
        // Loads the unit contracts of every contract with this customer name and status 'N', not
        // only the current one. Those not yet in the list are appended to it.
        List<Unitcontract> list = entityManager.createQuery("SELECT u FROM Unitcontract u WHERE u.contractNo.customerName = :name AND u.contractNo.status = 'N' ").setParameter("name", contract.getCustomerName()).getResultList();
        list.removeAll(unitcontractList);
        unitcontractList.addAll(list);
    }

    @Override
    public void setBaseTitle(String baseTitle) {
        // Besides the base behaviour, maximizes the frame whenever a title is set; a vetoed
        // maximize is only logged.
        super.setBaseTitle(baseTitle);

        try {
            setMaximum(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(Contract2Entry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
