/*
 * Tests the Dorm/Apartment screen using the fixtures and helpers of ContractFormTest. Load fills
 * the unit tree by building, and selecting a unit brings up its contract and bills. Tests then
 * create, edit, end or pay on contracts and check the stored rows. Payments go through a
 * PaymentPanel opened from a bill row; it stores its rows on Save and discards them when closed.
 */
package form.transaction;

import entity.Bill;
import entity.Contract;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JInternalFrame;

import lookup.BaseLookup;

import org.junit.Test;

import static org.junit.Assert.*;

import support.Gui;
import support.TestDb;

/**
 * The jobs of Client Transactions > Dorm/Apartment, run from the program's menu.
 */
public class Contract2EntryTest extends ContractFormTest {

    /**
     * Also used to reopen the form after logging back in.
     */
    @Override
    String menu() {
        return "Dorm/Apartment";
    }

    @Test
    public void treeListsDormUnitsByTheFilters() throws Exception {
        Gui.button(form, "Load").doClick();
        // Each building is followed by its units, indented by one space. An occupied unit carries
        // its tenant's name.
        assertEquals("[North Hall,  Rm 2,  Rm 10 - Ana Cruz, South Hall,  Rm 1]", tree().toString());

        ((javax.swing.JTextField) Gui.field(form, "searchField")).setText("Ana");
        // The search Ana keeps only the matching unit and its building.
        Gui.button(form, "Load").doClick();
        assertEquals("[North Hall,  Rm 10 - Ana Cruz]", tree().toString());

        ((javax.swing.JTextField) Gui.field(form, "searchField")).setText("");
        ((BaseLookup) Gui.field(form, "companyFilter")).setEntity(TestDb.entityManager().find(entity.Company.class, "BETA"));
        // With the search cleared and company BETA as filter, only South Hall and its unit remain.
        Gui.button(form, "Load").doClick();
        assertEquals("[South Hall,  Rm 1]", tree().toString());

        Gui.button(form, "Expand All").doClick();
        assertEquals("Collapse All", Gui.button(form, "Collapse All").getText());
    }

    @Test
    public void aUserTiedToABuildingSeesOnlyThatBuilding() throws Exception {
        // Tying admin to building B2 takes effect only after a new login. So the form is closed
        // and the user logs back in before the screen is reopened.
        TestDb.sql("UPDATE user SET BuildingCode = 'B2' WHERE UserCode = 'admin'");
        form.dispose();
        Gui.type("admin", "admin123");
        Gui.button(main, "Logout").doClick();
        Gui.button(main, menu()).doClick();
        form = (Contract2Entry) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
        Gui.button(form, "Load").doClick();
        assertEquals("[South Hall,  Rm 1]", tree().toString());
        assertEquals("View", Gui.button(Gui.field(form, "buildingFilter"), "View").getText());
    }

    @Test
    public void selectingAUnitLoadsItsContract() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        // Rm 10's contract has two bills, the first of type Z, and its remarks fill the form.
        assertEquals("Ana Cruz", contract().getCustomerName());
        assertEquals(2, bills().size());
        assertEquals('Z', bills().get(0).getBillType());
        assertEquals("Leaking faucet", ((javax.swing.JTextArea) Gui.field(form, "remarksField")).getText());
        Gui.button(Gui.field(form, "contractNoField"), "View").doClick();

        // Selecting the building row, with no unit, clears the contract and its bills.
        select("North Hall", null);
        assertNull(contract());
        assertTrue(bills().isEmpty());
    }

    @Test
    public void newContractIsFilledGeneratedAndSavedWithANumber() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 2");
        Gui.button(form, "New").doClick();
        // Each Generate Bills click reports only the first missing input. Five clicks, with one
        // field filled between them, give four messages, and the fifth click generates the bills.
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

        // Twenty-four monthly bills are generated, and the contract ends on the last day of the
        // 24th month. With 5% yearly escalation, bill 11 stays at 10000, and bill 12, the second
        // year's first, is 10000 × 1.05 = 10500.
        assertEquals(24, bills().size());
        assertEquals(10000, bills().get(11).getPrice(), 0.001);
        assertEquals(10500, bills().get(12).getPrice(), 0.001);
        assertEquals(date("2028-02-29"), contract().getContractEnd());

        // Save assigns C-yyMM-0001 and stores 24 rent bills plus a link to unit 1, which is Rm 2.
        Gui.button(form, "Save").doClick();
        String number = (String) TestDb.value("SELECT ContractNo FROM contract WHERE CustomerName = 'Juan Santos'");
        assertEquals("C-" + new SimpleDateFormat("yyMM").format(new Date()) + "-0001", number);
        assertEquals(24L, TestDb.value("SELECT COUNT(*) FROM bill WHERE BillType = 'R' AND ContractNo = '" + number + "'"));
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM unitcontract WHERE UnitID = 1 AND ContractNo = '" + number + "'"));
        assertTrue(tree().contains(" Rm 2 - Juan Santos"));

        Gui.button(form, "Edit").doClick();
        // A payment on the first bill stores 10000 on both the payment row and that bill.
        panel.PaymentPanel payment = openPayment(0);
        Gui.button(payment, "+").doClick();
        Gui.button(payment, "Save").doClick();
        assertEquals(10000d, TestDb.value("SELECT PaidAmount FROM payment"));
        assertEquals(10000d, TestDb.value("SELECT PaidAmount FROM bill WHERE StartPeriod = '2026-03-01'"));

        // Selecting another unit and coming back reloads the 24 stored bills.
        select("South Hall", "Rm 1");
        select("North Hall", "Rm 2");
        assertEquals(24, bills().size());
    }

    @Test
    public void aNewContractThatGetsNoNumberStaysUnsaved() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 2");
        Gui.button(form, "New").doClick();
        ((javax.swing.JTextField) Gui.field(form, "customerNameField")).setText("Juan Santos");
        ((javax.swing.JComboBox) Gui.field(form, "paymentTypeField")).setSelectedItem("Cash");
        // Without the series table no number can be made. Save then shows INVALID DATA., stores
        // nothing beyond C-OLD, and stays enabled.
        TestDb.sql("DROP TABLE series");
        Gui.button(form, "Save").doClick();
        assertEquals("[INVALID DATA.]", Gui.messages.toString());
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM contract"));
        assertTrue(Gui.button(form, "Save").isEnabled());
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

        // Cancel stores nothing, clears the form, and leaves Rm 2 without a tenant.
        Gui.button(form, "Cancel").doClick();
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM contract"));
        assertNull(contract());
        assertTrue(tree().contains(" Rm 2"));
    }

    @Test
    public void editAddsAndRemovesBillsThenSaves() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "Edit").doClick();
        // Each Add Bill appends the month after the last bill. The first one added carries
        // previous reading 150, rent 3000 and price 25.
        Gui.button(form, "Add Bill").doClick();
        Gui.button(form, "Add Bill").doClick();
        assertEquals(4, bills().size());
        Bill added = bills().get(2);
        assertEquals(date("2026-03-01"), added.getStartPeriod());
        assertEquals(150d, added.getPreviousReading(), 0.001);
        assertEquals(3000, added.getRent(), 0.001);
        assertEquals(25, added.getPrice(), 0.001);
        assertEquals(date("2026-04-01"), bills().get(3).getStartPeriod());

        // The last added row is removed before Save, so three Z bills are stored.
        billTable().setRowSelectionInterval(3, 3);
        Gui.button(form, "Remove Bill").doClick();
        assertEquals(3, bills().size());
        Gui.button(form, "Save").doClick();
        assertEquals(3L, TestDb.value("SELECT COUNT(*) FROM bill WHERE BillType = 'Z'"));
        assertEquals(150d, TestDb.value("SELECT PreviousReading FROM bill WHERE StartPeriod = '2026-03-01'"));

        Gui.button(form, "Edit").doClick();
        // The bill saved from Add Bill, row 2, takes a stored payment.
        panel.PaymentPanel payment = openPayment(2);
        Gui.button(payment, "+").doClick();
        Gui.button(payment, "Save").doClick();
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM payment p JOIN bill b ON p.BillID = b.BillID WHERE b.StartPeriod = '2026-03-01'"));
    }

    @Test
    public void endContractMarksItEndedAndClearsTheForm() throws Exception {
        // A second link of C-OLD to unit 1 gives the form two links, and both are cleared when the
        // contract ends.
        TestDb.sql("INSERT INTO unitcontract (ContractNo, UnitID) VALUES ('C-OLD', 1)");
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        assertEquals(2, ((java.util.List<?>) Gui.field(form, "unitcontractList")).size());
        Gui.button(form, "End Contract").doClick();
        // End Contract asks for confirmation and reports a deletion, but the contract row stays
        // with status C. Afterwards Print SOA finds no bill.
        assertEquals("[Are you sure you want to delete this record?, Record successfully deleted.]", Gui.messages.toString());
        assertEquals("C", TestDb.value("SELECT Status FROM contract WHERE ContractNo = 'C-OLD'"));
        assertNull(contract());
        assertTrue(((java.util.List<?>) Gui.field(form, "unitcontractList")).isEmpty());
        assertTrue(bills().isEmpty());
        Gui.button(form, "Print SOA").doClick();
        assertTrue(Gui.messages.toString().endsWith("No Bill Selected.]"));
        assertTrue(tree().contains(" Rm 10"));
    }

    @Test
    public void paymentOnABillIsSavedWithAnArNumberOrRolledBackOnClose() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "Edit").doClick();
        panel.PaymentPanel payment = openPayment(0);
        // One payment row is added and saved. This creates AR-yyMM-0001 for C-OLD, pays the first
        // bill's 3000, updates the form's bill, and leaves the form's Save disabled.
        Gui.button(payment, "+").doClick();
        assertEquals(1, payment.getTable().getRowCount());
        Gui.button(payment, "Save").doClick();

        String number = "AR-" + new SimpleDateFormat("yyMM").format(new Date()) + "-0001";
        assertEquals(number, TestDb.value("SELECT PaymentNo FROM paymentsummary WHERE ContractNo = 'C-OLD'"));
        assertEquals(3000d, TestDb.value("SELECT PaidAmount FROM payment WHERE PaymentNo = '" + number + "'"));
        assertEquals(3000d, TestDb.value("SELECT PaidAmount FROM bill WHERE StartPeriod = '2026-01-01' AND BillType = 'Z'"));
        assertEquals(3000, bills().get(0).getPaidAmount(), 0.001);
        assertFalse(Gui.button(form, "Save").isEnabled());

        Gui.button(form, "Edit").doClick();
        payment = openPayment(1);
        Gui.button(payment, "+").doClick();
        Gui.button(payment, "+").doClick();
        assertEquals(0d, payment.getTable().getValueAt(1, 7));
        // Closing the window instead of saving closes the panel's EntityManager. No payment is
        // stored and the bill stays unpaid.
        payment.dispatchEvent(new java.awt.event.WindowEvent(payment, java.awt.event.WindowEvent.WINDOW_CLOSING));
        assertFalse(((javax.persistence.EntityManager) Gui.field(payment, "entityManager")).isOpen());
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM payment"));
        assertFalse(Gui.button(form, "Save").isEnabled());
        assertEquals(0, bills().get(1).getPaidAmount(), 0.001);
    }

    @Test
    public void cancelledBillsAndPaymentsStayOutOfLaterSaves() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "Edit").doClick();
        // Three abandoned changes each take a different route: Cancel after Add Bill, a
        // window-closing event, and the root pane's close action. The later Save must store none
        // of them, leaving three bills and no payments.
        Gui.button(form, "Add Bill").doClick();
        Gui.button(form, "Cancel").doClick();
        Gui.button(form, "Edit").doClick();
        panel.PaymentPanel payment = openPayment(0);
        Gui.button(payment, "+").doClick();
        payment.dispatchEvent(new java.awt.event.WindowEvent(payment, java.awt.event.WindowEvent.WINDOW_CLOSING));
        Gui.button(form, "Edit").doClick();
        payment = openPayment(0);
        Gui.button(payment, "+").doClick();
        payment.getRootPane().getActionMap().get("close").actionPerformed(null);

        Gui.button(form, "Edit").doClick();
        ((javax.swing.JTextField) Gui.field(form, "addressField")).setText("Manila");
        Gui.button(form, "Save").doClick();
        assertEquals("Manila", TestDb.value("SELECT Address FROM contract"));
        assertEquals(3L, TestDb.value("SELECT COUNT(*) FROM bill"));
        assertEquals(0L, TestDb.value("SELECT COUNT(*) FROM payment"));
    }

    @Test
    public void printSoaNeedsASelectedBill() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Rm 10");
        Gui.button(form, "Print SOA").doClick();
        assertEquals("[No Bill Selected.]", Gui.messages.toString());

        billTable().setRowSelectionInterval(0, 0);
        Gui.button(form, "Print SOA").doClick();
        // The report opens in a JasperViewer window. The loop finds the showing one and disposes
        // it so it does not stay open past the test.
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
