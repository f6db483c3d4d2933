/*
 * Drives the Payment Entry form from its menu entry against one contract, C-1, which has three
 * unpaid bills of 3000 each. Each test starts a payment with New and the contract lookup, adds
 * bills through the bill lookup, and then saves or cancels. It then checks the form's table and
 * the payment and bill rows in the database. Gui's background thread answers the lookups and
 * message boxes, so each answer is queued before the click that opens its dialog.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import form.MainMDI;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import static org.junit.Assert.*;

import support.ExitGuard;
import support.Gui;
import support.TestDb;

/**
 * The jobs of Client Transactions > Payment Entry, run from the program's menu.
 */
public class PaymentEntryTest {

    @Rule
    public TestRule eventThread = Gui.eventThread();

    MainMDI main;
    PaymentEntry form;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        // Contract C-1 pays with PaymentType '1' through bank BK1, and the saved payment rows are
        // expected to carry both; bills 1 to 3 each owe 3000 and start with nothing paid.
        TestDb.sql("INSERT INTO bank (BankCode, BankName) VALUES ('BK1', 'First Bank');"
                + "INSERT INTO contract (ContractNo, CustomerName, Status, PaymentType, Bank) VALUES ('C-1', 'Ana Cruz', 'N', '1', 'BK1');"
                + "INSERT INTO bill (BillID, ContractNo, BillType, StartPeriod, EndPeriod, DueAmount) VALUES"
                + " (1, 'C-1', 'R', '2026-01-01', '2026-01-31', 3000), (2, 'C-1', 'R', '2026-02-01', '2026-02-28', 3000),"
                + " (3, 'C-1', 'R', '2026-03-01', '2026-03-31', 3000);");
        Gui.start();
        ExitGuard.install();
        Gui.type("admin", "admin123");
        main = new MainMDI();
        main.setVisible(true);
        Gui.button(main, "Payment Entry").doClick();
        form = (PaymentEntry) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
    }

    @After
    public void tearDown() {
        ExitGuard.uninstall();
        main.dispose();
    }

    /**
     * The Select button sits inside contractNoField, and its lookup is answered with row C-1.
     */
    void newPayment() throws Exception {
        Gui.button(form, "New").doClick();
        Gui.choose("C-1");
        Gui.button(Gui.field(form, "contractNoField"), "Select").doClick();
    }

    /**
     * Keys are BillIDs, and several keys select several rows in one lookup.
     */
    void addBills(String... bills) {
        Gui.choose(bills);
        Gui.button(form, "Add Bill").doClick();
    }

    @Test
    public void billsArePaidTwoInFullAndOneInPartUnderAnArNumber() throws Exception {
        newPayment();
        addBills("1", "2", "3");
        ((JDateChooser) Gui.field(form, "paymentDateField")).setDate(new SimpleDateFormat("yyyy-MM-dd").parse("2026-01-15"));
        JTable table = Gui.field(form, "paymentTable");
        // Column 4 takes the check number and column 6 the amount paid; column 7 then shows 3000 −
        // 1000 = 2000 still owed on bill 3.
        table.setValueAt("5001", 2, 4);
        table.setValueAt(1000d, 2, 6);
        assertEquals(2000d, table.getValueAt(2, 7));
        // The total is 3000 + 3000 + 1000 = 7000.
        assertEquals(7000d, ((JFormattedTextField) Gui.field(form, "totalAmountField")).getValue());

        Gui.button(form, "Save").doClick();
        // No message box means the save passed validation.
        assertEquals("[]", Gui.messages.toString());
        // The number expected for the first payment saved, dated 2026-01-15.
        assertEquals("AR-2601-0001", ((JTextField) Gui.field(form, "paymentNoField")).getText());
        // One payment row per bill, all under the same number and carrying the contract's payment
        // type and bank.
        assertEquals(3L, TestDb.value("SELECT COUNT(*) FROM payment WHERE PaymentNo = 'AR-2601-0001' AND PaymentType = '1' AND BankCode = 'BK1'"));
        assertEquals("5001", TestDb.value("SELECT CheckNo FROM payment WHERE BillID = 3"));
        assertEquals("3000,3000,1000", TestDb.value("SELECT GROUP_CONCAT(PaidAmount ORDER BY BillID) FROM bill"));

        newPayment();
        // Bills 1 and 2 are paid in full, so the lookup offers only bill 3, which still owes 2000.
        assertEquals(Arrays.asList("3"), Gui.offered(Gui.button(form, "Add Bill")));
    }

    @Test
    public void saveNeedsAContractAPaymentLineAndADate() throws Exception {
        Gui.button(form, "New").doClick();
        // Each Save is tried one step further along, so the three messages arrive in the order
        // asserted below.
        Gui.button(form, "Save").doClick();
        Gui.choose("C-1");
        Gui.button(Gui.field(form, "contractNoField"), "Select").doClick();
        Gui.button(form, "Save").doClick();
        addBills("1");
        ((JDateChooser) Gui.field(form, "paymentDateField")).setDate(null);
        Gui.button(form, "Save").doClick();
        assertEquals("[Contract is required., Payment is required., Payment Date is required.]", Gui.messages.toString());
        // No paymentsummary row is written when validation fails.
        assertEquals(0L, TestDb.value("SELECT COUNT(*) FROM paymentsummary"));
    }

    @Test
    public void aBillIsReadAsStoredWhenAdded() throws Exception {
        newPayment();
        addBills("1");
        Gui.button(form, "Save").doClick();
        // This changes the rows behind the form's back, so the next add must read bill 1 from the
        // database to find 500 still owed.
        TestDb.sql("UPDATE payment SET PaidAmount = 2500; UPDATE bill SET PaidAmount = 2500 WHERE BillID = 1");

        newPayment();
        addBills("1");
        assertEquals(500d, ((JTable) Gui.field(form, "paymentTable")).getValueAt(0, 6));
        Gui.button(form, "Save").doClick();
        // 2500 already stored plus the 500 paid now gives 3000.
        assertEquals(3000d, TestDb.value("SELECT PaidAmount FROM bill WHERE BillID = 1"));
    }

    @Test
    public void cancelLeavesTheBillsUnpaid() throws Exception {
        newPayment();
        addBills("1", "2", "3");
        Gui.button(form, "Cancel").doClick();
        // Cancel writes nothing, so bill 1 still shows its full 3000 due when it is added again.
        assertEquals(0L, TestDb.value("SELECT COUNT(*) FROM payment"));
        assertEquals("0,0,0", TestDb.value("SELECT GROUP_CONCAT(PaidAmount ORDER BY BillID) FROM bill"));

        newPayment();
        addBills("1");
        assertEquals(3000d, ((JTable) Gui.field(form, "paymentTable")).getValueAt(0, 6));
    }
}
