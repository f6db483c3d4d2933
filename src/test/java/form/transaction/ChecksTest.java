/*
 * Opens Payment Update as admin over two contracts. C-1 has check payments 1 and 2; C-2 has
 * payment 3 with type 2. Each test selects a contract, picks one of its payments with Select
 * Payment, and edits it. It then checks the payment row and its bill's PaidAmount, which moves
 * with the payment's amount.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import form.MainMDI;

import java.text.SimpleDateFormat;
import java.util.Collections;

import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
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
 * The jobs of Client Transactions > Payment Update, run from the program's menu.
 */
public class ChecksTest {

    @Rule
    public TestRule eventThread = Gui.eventThread();

    MainMDI main;
    Checks form;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        TestDb.sql("INSERT INTO bank (BankCode, BankName) VALUES ('BK1', 'First Bank'), ('BK2', 'Second Bank');"
                + "INSERT INTO contract (ContractNo, CustomerName, Status, PaymentType, Bank) VALUES ('C-1', 'Ana Cruz', 'N', '1', 'BK1'), ('C-2', 'Ben Reyes', 'N', '2', NULL);"
                + "INSERT INTO bill (BillID, ContractNo, BillType, StartPeriod, EndPeriod, DueAmount, PaidAmount) VALUES"
                + " (1, 'C-1', 'R', '2026-01-01', '2026-01-31', 3000, 3000), (2, 'C-1', 'R', '2026-02-01', '2026-02-28', 3000, 3000),"
                + " (3, 'C-2', 'R', '2026-01-01', '2026-01-31', 3000, 3000);"
                + "INSERT INTO paymentsummary (PaymentNo, ContractNo, PaymentDate) VALUES ('AR-2601-0001', 'C-1', '2026-01-05'), ('AR-2601-0002', 'C-2', '2026-01-05');"
                + "INSERT INTO payment (PaymentID, PaymentNo, BillID, MemoNo, PaymentType, BankCode, CheckNo, DepositDate, PaidAmount) VALUES"
                + " (1, 'AR-2601-0001', 1, NULL, '1', 'BK1', '1001', '2026-01-31', 3000), (2, 'AR-2601-0001', 2, NULL, '1', 'BK1', '1002', '2026-02-28', 3000),"
                + " (3, 'AR-2601-0002', 3, NULL, '2', NULL, NULL, NULL, 3000);");
        Gui.start();
        ExitGuard.install();
        Gui.type("admin", "admin123");
        main = new MainMDI();
        main.setVisible(true);
        Gui.button(main, "Payment Update").doClick();
        form = (Checks) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
    }

    @After
    public void tearDown() {
        ExitGuard.uninstall();
        main.dispose();
    }

    void selectContract(String contractNo) throws Exception {
        Gui.choose(contractNo);
        Gui.button(Gui.field(form, "contractNoField"), "Select").doClick();
    }

    /**
     * The payment ID is queued for the dialog that Select Payment opens. Edit is clicked before
     * any field changes.
     */
    void editPayment(String paymentID) {
        Gui.choose(paymentID);
        Gui.button(form, "Select Payment").doClick();
        Gui.button(form, "Edit").doClick();
    }

    @Test
    public void checkDetailsAndAmountAreCorrected() throws Exception {
        selectContract("C-1");
        editPayment("1");
        ((JTextField) Gui.field(form, "checkNoField")).setText("2001");
        ((JDateChooser) Gui.field(form, "checkDateField")).setDate(new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-15"));
        // BK2 is queued before the bank lookup's Select opens its dialog.
        Gui.choose("BK2");
        Gui.button(Gui.field(form, "bankField"), "Select").doClick();
        Gui.button(form, "Save").doClick();

        editPayment("2");
        ((JFormattedTextField) Gui.field(form, "paidAmountField")).setValue(2500d);
        Gui.button(form, "Save").doClick();

        assertEquals("[]", Gui.messages.toString());
        // Payment 1 changed only its check details, so its amount stays 3000. Payment 2 went from
        // 3000 to 2500, and its bill's paid amount followed, from 3000 to 2500.
        assertEquals("2001 2026-03-15 BK2 3000", TestDb.value("SELECT CONCAT_WS(' ', CheckNo, DepositDate, BankCode, PaidAmount) FROM payment WHERE PaymentID = 1"));
        assertEquals(2500d, TestDb.value("SELECT PaidAmount FROM payment WHERE PaymentID = 2"));
        assertEquals("3000,2500", TestDb.value("SELECT GROUP_CONCAT(PaidAmount ORDER BY BillID) FROM bill WHERE ContractNo = 'C-1'"));
    }

    @Test
    public void cancelKeepsThePaymentAsStored() throws Exception {
        selectContract("C-1");
        editPayment("1");
        ((JTextField) Gui.field(form, "checkNoField")).setText("9999");
        ((JFormattedTextField) Gui.field(form, "paidAmountField")).setValue(100d);
        Gui.button(form, "Cancel").doClick();

        // Cancel puts the stored 1001 and 3000 back in the fields. Neither the payment nor its
        // bill is written.
        assertEquals("1001", ((JTextField) Gui.field(form, "checkNoField")).getText());
        assertEquals(3000d, ((JFormattedTextField) Gui.field(form, "paidAmountField")).getValue());
        assertEquals("1001 3000", TestDb.value("SELECT CONCAT_WS(' ', CheckNo, PaidAmount) FROM payment WHERE PaymentID = 1"));
        assertEquals(3000d, TestDb.value("SELECT PaidAmount FROM bill WHERE BillID = 1"));
    }

    @Test
    public void aPaymentAndItsBillAreReadAsStoredWhenSelected() throws Exception {
        selectContract("C-1");
        editPayment("2");
        ((JFormattedTextField) Gui.field(form, "paidAmountField")).setValue(2500d);
        Gui.button(form, "Save").doClick();
        // The rows are changed outside the form. Payment 2 becomes 2000, a new 500 payment 4 goes
        // on the same bill, and the bill's total becomes 2500.
        TestDb.sql("UPDATE payment SET PaidAmount = 2000 WHERE PaymentID = 2;"
                + "INSERT INTO payment (PaymentID, PaymentNo, BillID, PaymentType, PaidAmount) VALUES (4, 'AR-2601-0001', 2, '2', 500);"
                + "UPDATE bill SET PaidAmount = 2500 WHERE BillID = 2");

        editPayment("2");
        // Reselecting must show the 2000 read from the database, not the 2500 saved earlier in
        // this test.
        assertEquals(2000d, ((JFormattedTextField) Gui.field(form, "paidAmountField")).getValue());
        ((JFormattedTextField) Gui.field(form, "paidAmountField")).setValue(1500d);
        Gui.button(form, "Save").doClick();
        // The bill moves by the edit's difference: 2500 - 2000 + 1500 = 2000, so payment 4's 500
        // is kept.
        assertEquals(2000d, TestDb.value("SELECT PaidAmount FROM bill WHERE BillID = 2"));
    }

    @Test
    public void selectPaymentOffersTheContractsCheckPayments() throws Exception {
        selectContract("C-2");
        // C-2's only payment has type 2, so nothing is offered.
        assertEquals(Collections.emptyList(), Gui.offered(Gui.button(form, "Select Payment")));

        // The contract number gets a single quote, doubled inside the SQL literal, and payment 3
        // becomes type 1. The lookup must then cope with the quote to offer payment 3.
        TestDb.sql("UPDATE contract SET ContractNo = 'C-2''B' WHERE ContractNo = 'C-2';"
                + "UPDATE paymentsummary SET ContractNo = 'C-2''B' WHERE ContractNo = 'C-2';"
                + "UPDATE payment SET PaymentType = '1' WHERE PaymentID = 3");
        selectContract("C-2'B");
        assertEquals(Collections.singletonList("3"), Gui.offered(Gui.button(form, "Select Payment")));
    }
}
