/*
 * Opens Bounced Payment as admin over seeded data: contract C-1 with check payments 1 to 3, one
 * per bill, none yet in a memo. Tests choose checks through the lookups, save, and read the memo
 * and payment rows back with SQL.
 */
package form.transaction;

import form.MainMDI;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;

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
 * The jobs of Client Transactions > Bounced Payment, run from the program's menu.
 */
public class BouncedChecksEntryTest {

    @Rule
    public TestRule eventThread = Gui.eventThread();

    MainMDI main;
    BouncedChecksEntry form;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        TestDb.sql("INSERT INTO bank (BankCode, BankName) VALUES ('BK1', 'First Bank');"
                + "INSERT INTO contract (ContractNo, CustomerName, Status, PaymentType, Bank) VALUES ('C-1', 'Ana Cruz', 'N', '1', 'BK1');"
                + "INSERT INTO bill (BillID, ContractNo, BillType, StartPeriod, EndPeriod, DueAmount, PaidAmount) VALUES"
                + " (1, 'C-1', 'R', '2026-01-01', '2026-01-31', 3000, 3000), (2, 'C-1', 'R', '2026-02-01', '2026-02-28', 3000, 2500),"
                + " (3, 'C-1', 'R', '2026-03-01', '2026-03-31', 3000, 3000);"
                + "INSERT INTO paymentsummary (PaymentNo, ContractNo, PaymentDate) VALUES ('AR-2601-0001', 'C-1', '2026-01-05');"
                + "INSERT INTO payment (PaymentID, PaymentNo, BillID, MemoNo, PaymentType, BankCode, CheckNo, DepositDate, PaidAmount) VALUES"
                + " (1, 'AR-2601-0001', 1, NULL, '1', 'BK1', '1001', '2026-01-31', 3000), (2, 'AR-2601-0001', 2, NULL, '1', 'BK1', '1002', '2026-02-28', 2500),"
                + " (3, 'AR-2601-0001', 3, NULL, '1', 'BK1', '1003', '2026-03-31', 3000);");
        Gui.start();
        ExitGuard.install();
        Gui.type("admin", "admin123");
        main = new MainMDI();
        main.setVisible(true);
        Gui.button(main, "Bounced Payment").doClick();
        form = (BouncedChecksEntry) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
    }

    @After
    public void tearDown() {
        ExitGuard.uninstall();
        main.dispose();
    }

    /**
     * C-1 is queued before the contract lookup's Select opens its dialog.
     */
    void selectContract() throws Exception {
        Gui.choose("C-1");
        Gui.button(Gui.field(form, "contractNoField"), "Select").doClick();
    }

    @Test
    public void bouncedChecksAreRecordedInAMemo() throws Exception {
        Gui.button(form, "New").doClick();
        selectContract();
        // Checks 1 and 2 paid 3000 and 2500, so the memo amount is their sum, 5500.
        Gui.choose("1", "2");
        Gui.button(form, "Add Check").doClick();
        assertEquals(5500d, ((JFormattedTextField) Gui.field(form, "amountField")).getValue());
        Gui.button(form, "Save").doClick();

        assertEquals("[]", Gui.messages.toString());
        // The memo number is BC-, then the current year and month as yyMM, then a four-digit
        // counter. The counter starts at 0001 because no memo exists yet.
        String number = "BC-" + new SimpleDateFormat("yyMM").format(new Date()) + "-0001";
        assertEquals("admin N 5500", TestDb.value("SELECT CONCAT_WS(' ', PreparedBy, Status, Amount) FROM memo WHERE MemoNo = '" + number + "' AND ContractNo = 'C-1'"));
        // Saving ties both payments to the memo through their MemoNo.
        assertEquals("1,2", TestDb.value("SELECT GROUP_CONCAT(PaymentID ORDER BY PaymentID) FROM payment WHERE MemoNo = '" + number + "'"));

        Gui.button(form, "New").doClick();
        selectContract();
        // A second memo for C-1 is offered only check 3, because 1 and 2 already belong to a memo.
        assertEquals(Arrays.asList("3"), Gui.offered(Gui.button(form, "Add Check")));
    }

    @Test
    public void saveNeedsAContractAndACheck() throws Exception {
        Gui.button(form, "New").doClick();
        // Each Save reports one missing value. With nothing chosen it asks for the contract; once
        // C-1 is chosen it asks for a check.
        Gui.button(form, "Save").doClick();
        selectContract();
        Gui.button(form, "Save").doClick();
        assertEquals("[Contract No. is required., Check is required.]", Gui.messages.toString());
    }
}
