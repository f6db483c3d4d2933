package form.transaction;

import entity.Bill;
import entity.Contract;

import form.MainMDI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import lookup.BaseLookup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

import support.ExitGuard;
import support.Gui;
import support.TestDb;

/**
 * The jobs of Client Transactions > Dorm/Apartment, run from the program's menu.
 */
public class Contract2EntryTest {

    static final String UNITS = "INSERT INTO company (CompanyCode, CompanyName) VALUES ('ACME', 'Acme Realty'), ('BETA', 'Beta Homes');"
            + "INSERT INTO building (BuildingCode, BuildingName, CompanyCode, WaterRate) VALUES ('B1', 'North Hall', 'ACME', 25), ('B2', 'South Hall', 'BETA', 30);"
            + "INSERT INTO unit (UnitID, UnitName, Status, TypeOfProperty, BuildingCode) VALUES"
            + " (1, 'Rm 2', 'A', 'Dorm', 'B1'), (2, 'Rm 10', 'A', 'Dorm', 'B1'), (3, 'Rm 1', 'A', 'Dorm', 'B2'), (4, 'Shop 1', 'A', 'Commercial', 'B1');"
            + "INSERT INTO contract (ContractNo, CustomerName, Status, ContractStart, ContractEnd, RentRate, PaymentType, EscalationType, NumberOfMonths, Repairs)"
            + " VALUES ('C-OLD', 'Ana Cruz', 'N', '2026-01-01', '2026-02-28', 3000, '1', '1', 2, 'Leaking faucet');"
            + "INSERT INTO unitcontract (ContractNo, UnitID) VALUES ('C-OLD', 2);"
            + "INSERT INTO bill (ContractNo, BillType, StartPeriod, EndPeriod, Price, Rent, DueAmount, CurrentReading) VALUES"
            + " ('C-OLD', 'Z', '2026-01-01', '2026-01-31', 12, 3000, 3000, 150), ('C-OLD', 'Z', '2026-02-01', '2026-02-28', 12, 3000, 3000, NULL),"
            + " ('C-OLD', 'R', '2026-01-01', '2026-01-31', 3000, 0, 3000, NULL);";

    MainMDI main;
    Contract2Entry form;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        TestDb.sql(UNITS);
        Gui.start();
        ExitGuard.install();
        Gui.type("admin", "admin123");
        main = new MainMDI();
        Gui.button(main, menu()).doClick();
        form = (Contract2Entry) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
    }

    @After
    public void tearDown() {
        ExitGuard.uninstall();
        main.dispose();
    }

    String menu() {
        return "Dorm/Apartment";
    }

    static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    List<String> tree() throws Exception {
        JTree tree = Gui.field(form, "unitTree");
        java.util.ArrayList<String> rows = new java.util.ArrayList<>();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            DefaultMutableTreeNode building = (DefaultMutableTreeNode) root.getChildAt(i);
            rows.add(building.toString());
            for (int j = 0; j < building.getChildCount(); j++) {
                javax.swing.JLabel label = (javax.swing.JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, building.getChildAt(j), false, false, true, 0, false);
                rows.add(" " + label.getText());
            }
        }
        return rows;
    }

    void select(String buildingName, String unitName) throws Exception {
        JTree tree = Gui.field(form, "unitTree");
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            DefaultMutableTreeNode building = (DefaultMutableTreeNode) root.getChildAt(i);
            if (building.toString().equals(buildingName)) {
                if (unitName == null) {
                    tree.setSelectionPath(new TreePath(building.getPath()));
                    return;
                }
                for (int j = 0; j < building.getChildCount(); j++) {
                    DefaultMutableTreeNode unit = (DefaultMutableTreeNode) building.getChildAt(j);
                    if (unit.toString().equals(unitName)) {
                        tree.setSelectionPath(new TreePath(unit.getPath()));
                        return;
                    }
                }
            }
        }
        fail("No unit " + unitName);
    }

    Contract contract() throws Exception {
        return ((panel.EntityContainer) Gui.field(form, "entityContainer")).getContract();
    }

    List<Bill> bills() throws Exception {
        return Gui.field(form, "billList");
    }

    @Test
    public void treeListsDormUnitsByTheFilters() throws Exception {
        Gui.button(form, "Load").doClick();
        assertEquals("[North Hall,  Rm 2,  Rm 10 - Ana Cruz, South Hall,  Rm 1]", tree().toString());

        ((javax.swing.JTextField) Gui.field(form, "searchField")).setText("Ana");
        Gui.button(form, "Load").doClick();
        assertEquals("[North Hall,  Rm 10 - Ana Cruz]", tree().toString());

        ((javax.swing.JTextField) Gui.field(form, "searchField")).setText("");
        ((BaseLookup) Gui.field(form, "companyFilter")).setEntity(TestDb.entityManager().find(entity.Company.class, "BETA"));
        Gui.button(form, "Load").doClick();
        assertEquals("[South Hall,  Rm 1]", tree().toString());

        Gui.button(form, "Expand All").doClick();
        assertEquals("Collapse All", Gui.button(form, "Collapse All").getText());
    }

    @Test
    public void selectingAUnitLoadsItsContract() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        assertEquals("Ana Cruz", contract().getCustomerName());
        assertEquals(2, bills().size());
        assertEquals('Z', bills().get(0).getBillType());
        assertEquals("Leaking faucet", ((javax.swing.JTextArea) Gui.field(form, "remarksField")).getText());

        select("North Hall", null);
        assertNull(contract());
        assertTrue(bills().isEmpty());
    }

    @Test
    public void newContractIsFilledGeneratedAndSavedWithANumber() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 2");
        Gui.button(form, "New").doClick();
        Gui.button(form, "Generate Bills").doClick();
        ((javax.swing.JTextField) Gui.field(form, "customerNameField")).setText("Juan Santos");
        ((javax.swing.JComboBox) Gui.field(form, "paymentTypeField")).setSelectedItem("Cash");
        ((javax.swing.JTextField) Gui.field(form, "numberOfMonthsField")).setText("24");
        Gui.button(form, "Generate Bills").doClick();
        ((com.toedter.calendar.JDateChooser) Gui.field(form, "contractStartField")).setDate(date("2026-03-01"));
        Gui.button(form, "Generate Bills").doClick();
        ((javax.swing.JComboBox) Gui.field(form, "escalationTypeField")).setSelectedItem("Every Year");
        Gui.button(form, "Generate Bills").doClick();
        ((javax.swing.JFormattedTextField) Gui.field(form, "rentrateField")).setValue(10000d);
        ((javax.swing.JFormattedTextField) Gui.field(form, "escalationRateField")).setValue(0.05d);
        Gui.button(form, "Generate Bills").doClick();
        assertEquals("[Please input No. of Months., Please select Start Date., Please select Escalation., Please input Monthly Rent.]",
                Gui.messages.toString());

        assertEquals(24, bills().size());
        assertEquals(10000, bills().get(11).getPrice(), 0.001);
        assertEquals(10500, bills().get(12).getPrice(), 0.001);

        Gui.button(form, "Save").doClick();
        String number = (String) TestDb.value("SELECT ContractNo FROM contract WHERE CustomerName = 'Juan Santos'");
        assertEquals("C-" + new SimpleDateFormat("yyMM").format(new Date()) + "-0001", number);
        assertEquals(24L, TestDb.value("SELECT COUNT(*) FROM bill WHERE BillType = 'R' AND ContractNo = '" + number + "'"));
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM unitcontract WHERE UnitID = 1 AND ContractNo = '" + number + "'"));
        assertTrue(tree().contains(" Rm 2 - Juan Santos"));
    }

    @Test
    public void cancelDropsANewContractAndALookedUpOneLendsItsTerms() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 2");
        Gui.button(form, "New").doClick();
        ((BaseLookup) Gui.field(form, "contractNoField")).setEntity(TestDb.entityManager().find(Contract.class, "C-OLD"));
        assertEquals("Ana Cruz", contract().getCustomerName());
        assertEquals(3000, contract().getRentRate(), 0.001);
        assertNull(contract().getContractNo());

        Gui.button(form, "Cancel").doClick();
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM contract"));
        assertNull(contract());
        assertTrue(tree().contains(" Rm 2"));
    }

    JTable billTable() throws Exception {
        return Gui.field(form, "billTable");
    }

    @Test
    public void editAddsAndRemovesBillsThenSaves() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "Edit").doClick();
        Gui.button(form, "Add Bill").doClick();
        Gui.button(form, "Add Bill").doClick();
        assertEquals(4, bills().size());
        Bill added = bills().get(2);
        assertEquals(date("2026-03-01"), added.getStartPeriod());
        assertEquals(150d, added.getPreviousReading(), 0.001);
        assertEquals(3000, added.getRent(), 0.001);
        assertEquals(25, added.getPrice(), 0.001);
        assertEquals(date("2026-04-01"), bills().get(3).getStartPeriod());

        billTable().setRowSelectionInterval(3, 3);
        Gui.button(form, "Remove Bill").doClick();
        assertEquals(3, bills().size());
        Gui.button(form, "Save").doClick();
        assertEquals(3L, TestDb.value("SELECT COUNT(*) FROM bill WHERE BillType = 'Z'"));
        assertEquals(150d, TestDb.value("SELECT PreviousReading FROM bill WHERE StartPeriod = '2026-03-01'"));
    }

    @Test
    public void endContractMarksItEnded() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "End Contract").doClick();
        assertEquals("[Are you sure you want to delete this record?, Record successfully deleted.]", Gui.messages.toString());
        assertEquals("C", TestDb.value("SELECT Status FROM contract WHERE ContractNo = 'C-OLD'"));
        assertNull(contract());
        assertTrue(tree().contains(" Rm 10"));
    }

    panel.PaymentPanel openPayment(int row) throws Exception {
        java.awt.Rectangle cell = billTable().getCellRect(row, 14, true);
        billTable().setRowSelectionInterval(row, row);
        billTable().dispatchEvent(new java.awt.event.MouseEvent(billTable(), java.awt.event.MouseEvent.MOUSE_CLICKED,
                0, 0, cell.x + 2, cell.y + 2, 1, false));
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof panel.PaymentPanel && window.isShowing()) {
                return (panel.PaymentPanel) window;
            }
        }
        throw new AssertionError("No payment window");
    }

    @Test
    public void paymentOnABillIsSavedWithAnArNumberOrRolledBackOnClose() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "Edit").doClick();
        panel.PaymentPanel payment = openPayment(0);
        Gui.button(payment, "+").doClick();
        assertEquals(1, payment.getTable().getRowCount());
        Gui.button(payment, "Save").doClick();

        String number = "AR-" + new SimpleDateFormat("yyMM").format(new Date()) + "-0001";
        assertEquals(number, TestDb.value("SELECT PaymentNo FROM paymentsummary WHERE ContractNo = 'C-OLD'"));
        assertEquals(3000d, TestDb.value("SELECT PaidAmount FROM payment WHERE PaymentNo = '" + number + "'"));
        assertEquals(3000d, TestDb.value("SELECT PaidAmount FROM bill WHERE StartPeriod = '2026-01-01' AND BillType = 'Z'"));
        assertEquals(3000, bills().get(0).getPaidAmount(), 0.001);

        payment = openPayment(1);
        Gui.button(payment, "+").doClick();
        payment.dispatchEvent(new java.awt.event.WindowEvent(payment, java.awt.event.WindowEvent.WINDOW_CLOSING));
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM payment"));
    }

    @Test
    public void printSoaNeedsASelectedBill() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "Print SOA").doClick();
        assertEquals("[No Bill Selected.]", Gui.messages.toString());

        billTable().setRowSelectionInterval(0, 0);
        Gui.button(form, "Print SOA").doClick();
        boolean shown = false;
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof net.sf.jasperreports.view.JasperViewer && window.isShowing()) {
                shown = true;
                window.dispose();
            }
        }
        assertTrue(shown);
    }
}
