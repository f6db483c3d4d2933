/*
 * Runs the Contract form through the shared fixture and checks three things: its unit tree and
 * bills take in units that are not Dorm, Generate Bills raises the rent every three years, and a
 * user whose group lacks the rent right sees no Rent tab. Each test starts from the form that
 * ContractFormTest opened as admin, adds its own rows, and clicks Load so the form reads them.
 */
package form.transaction;

import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

import support.Gui;
import support.TestDb;

/**
 * Client Transactions > Contract, where it differs from Dorm/Apartment: units that are not Dorm,
 * bills of every type, the three-year escalation and the right to see the rent.
 */
public class ContractEntryTest extends ContractFormTest {

    @Override
    String menu() {
        // Gui.button matches by suffix, so the bracket keeps the match to the entry whose text
        // ends in "] Contract".
        return "] Contract";
    }

    @Before
    public void shops() throws Exception {
        TestDb.sql("INSERT INTO unit (UnitID, UnitName, Status, TypeOfProperty, BuildingCode) VALUES (5, 'Shop 2', 'A', 'Commercial', 'B1');"
                + "INSERT INTO contract (ContractNo, CustomerName, Status, ContractStart, PaymentType, NumberOfMonths) VALUES ('C-SHOP', 'Lea Tan', 'N', '2026-01-01', '1', 12);"
                + "INSERT INTO unitcontract (ContractNo, UnitID) VALUES ('C-SHOP', 4);"
                + "INSERT INTO bill (ContractNo, BillType, StartPeriod, EndPeriod, Price, DueAmount) VALUES"
                + " ('C-SHOP', 'R', '2026-01-01', '2026-01-31', 20000, 20000), ('C-SHOP', 'E', '2026-01-01', '2026-01-31', 12, 600);"
                + "INSERT INTO usergroup (GroupCode, GroupName, Rights) VALUES ('CLERK', 'Clerks', 'Contract - View');"
                + "INSERT INTO user (UserCode, Password, Status, GroupCode) VALUES ('clerk', 'secret1', 'A', 'CLERK');");
        assertTrue(form instanceof ContractEntry);
    }

    JTabbedPane tabs() throws Exception {
        return Gui.field(form, "tabbedPane");
    }

    @Test
    public void treeAndBillsCoverTheUnitsThatAreNotDorm() throws Exception {
        Gui.button(form, "Load").doClick();
        // The Dorm rooms are left out, and so is all of South Hall, whose only unit is Dorm; a let
        // unit is shown with its customer name.
        assertEquals("[North Hall,  Shop 1 - Lea Tan,  Shop 2]", tree().toString());
        select("North Hall", "Shop 1");
        assertEquals(2, bills().size());
        // R comes before E, the order in which the bills were inserted.
        assertEquals('R', bills().get(0).getBillType());
        assertEquals('E', bills().get(1).getBillType());
        assertEquals("Rent", tabs().getTitleAt(0));
    }

    @Test
    public void generatedBillsEscalateEveryThreeYears() throws Exception {
        Gui.button(form, "Load").doClick();
        select("North Hall", "Shop 2");
        Gui.button(form, "New").doClick();
        ((javax.swing.JTextField) Gui.field(form, "customerNameField")).setText("Max Uy");
        ((javax.swing.JComboBox) Gui.field(form, "paymentTypeField")).setSelectedItem("Check");
        ((javax.swing.JTextField) Gui.field(form, "numberOfMonthsField")).setText("48");
        ((com.toedter.calendar.JDateChooser) Gui.field(form, "contractStartField")).setDate(date("2026-01-01"));
        ((javax.swing.JComboBox) Gui.field(form, "escalationTypeField")).setSelectedItem("Every 3 Years");
        ((javax.swing.JFormattedTextField) Gui.field(form, "rentrateField")).setValue(10000d);
        ((javax.swing.JFormattedTextField) Gui.field(form, "escalationRateField")).setValue(0.1d);
        Gui.button(form, "Generate Bills").doClick();
        // One bill per month, so 48 months give 48 bills.
        assertEquals(48, bills().size());
        // Indexes 0 to 35 (months 1 to 36) keep the base rent; index 36 (month 37) starts the
        // second three-year term at 10000 × 1.1 = 11000.
        assertEquals(10000, bills().get(35).getPrice(), 0.001);
        assertEquals(11000, bills().get(36).getPrice(), 0.001);

        Gui.button(form, "Save").doClick();
        // Counting through unitcontract checks that the saved contract is linked to Shop 2, unit
        // 5.
        assertEquals(48L, TestDb.value("SELECT COUNT(*) FROM bill b JOIN unitcontract u ON u.ContractNo = b.ContractNo WHERE u.UnitID = 5"));
    }

    @Test
    public void withoutTheViewRentRightTheRentIsHidden() throws Exception {
        form.dispose();
        // This answer is queued before the click because a modal dialog opened by Logout keeps
        // doClick from returning until Gui's background thread fills it in.
        Gui.type("clerk", "secret1");
        Gui.button(main, "Logout").doClick();
        Gui.button(main, menu()).doClick();
        form = (Contract2Entry) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
        Gui.button(form, "Load").doClick();
        select("North Hall", "Shop 1");

        // indexOfTab gives -1 when no tab has that title.
        assertEquals(-1, tabs().indexOfTab("Rent"));
        assertFalse(((javax.swing.JComponent) Gui.field(form, "rentrateField")).isVisible());
    }
}
