/*
 * Fills each named report through ReportLoader.fill against a test database that is reset and
 * seeded before every test, then asserts on the full text of every printed text element. The
 * helper texts turns alternating name and value arguments into the parameter map, and check
 * asserts that one exact text is present and another absent. The last three tests start MainMDI
 * with an admin login, drive menu entries and dialogs through Gui, and detect a report window with
 * viewerShown, which also closes it.
 */
package common;

import entity.Contract;

import form.MainMDI;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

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
 * The reports of the Reports menu, filled over seeded rows, and two of its entries run from the program.
 */
public class ReportLoaderTest {

    /**
     * Seed: C-IN (Ana Cruz, status N, unit Rm 1, payment type '1') runs from 2026-01-01 to
     * 2026-06-30; C-OUT (Ben Diaz, status C, type '2') ends 2027-03-31. C-IN has a paid February
     * rent, an unpaid 5100 March rent and a 450 March 'Z' bill. C-OUT has an unpaid December 2025
     * rent and a paid February rent. AR-1 pays bill 1 by check CHK-1; AR-2 pays bill 5 in two
     * rows, 7000 by CHK-2 and 200 with no bank or check.
     */
    static final String ROWS = "INSERT INTO bank (BankCode, BankName) VALUES ('BDO', 'Banco de Oro');"
            + "INSERT INTO unit (UnitID, UnitName, Status, TypeOfProperty) VALUES (1, 'Rm 1', 'A', 'Dorm'), (2, 'Shop 9', 'A', 'Commercial');"
            + "INSERT INTO contract (ContractNo, CustomerName, Status, ContractStart, ContractEnd, RentRate, PaymentType) VALUES"
            + " ('C-IN', 'Ana Cruz', 'N', '2026-01-01', '2026-06-30', 5000, '1'), ('C-OUT', 'Ben Diaz', 'C', '2025-12-01', '2027-03-31', 7000, '2');"
            + "INSERT INTO unitcontract (ContractNo, UnitID) VALUES ('C-IN', 1), ('C-OUT', 2);"
            + "INSERT INTO bill (BillID, ContractNo, BillType, StartPeriod, EndPeriod, DueAmount, PaidAmount) VALUES"
            + " (1, 'C-IN', 'R', '2026-02-01', '2026-02-28', 5000, 5000), (2, 'C-IN', 'R', '2026-03-01', '2026-03-31', 5100, 0),"
            + " (3, 'C-IN', 'Z', '2026-03-01', '2026-03-31', 450, 0), (4, 'C-OUT', 'R', '2025-12-01', '2025-12-31', 7000, 0),"
            + " (5, 'C-OUT', 'R', '2026-02-01', '2026-02-28', 7200, 7200);"
            + "INSERT INTO paymentsummary (PaymentNo, ContractNo, PaymentDate) VALUES ('AR-1', 'C-IN', '2026-02-05'), ('AR-2', 'C-OUT', '2026-02-06');"
            + "INSERT INTO payment (PaymentNo, BillID, PaymentType, BankCode, CheckNo, DepositDate, PaidAmount) VALUES"
            + " ('AR-1', 1, '1', 'BDO', 'CHK-1', '2026-02-10', 5000), ('AR-2', 5, '1', 'BDO', 'CHK-2', '2026-02-11', 7000),"
            + " ('AR-2', 5, '2', NULL, NULL, '2026-02-10', 200);";

    @Rule
    public TestRule eventThread = Gui.eventThread();

    /**
     * Set only by start, so tearDown disposes the window of the menu tests and skips the
     * report-only ones.
     */
    MainMDI main;

    @Before
    public void setUp() throws Exception {
        // Reset first so that rows from an earlier test cannot change the reports' contents.
        TestDb.reset();
        TestDb.sql(ROWS);
    }

    @After
    public void tearDown() {
        ExitGuard.uninstall();
        if (main != null) {
            main.dispose();
        }
    }

    /**
     * Passes null through, for the DailyCheckReport case with no End date.
     */
    static Date date(String text) throws Exception {
        return text == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    /**
     * A name without a value throws ArrayIndexOutOfBoundsException, and a non-String name throws
     * ClassCastException. Texts come page by page in element order, and non-text elements are
     * skipped.
     */
    static List<String> texts(String name, Object... parameters) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < parameters.length; i += 2) {
            map.put((String) parameters[i], parameters[i + 1]);
        }
        JasperPrint print = ReportLoader.fill(name, map, TestDb.entityManager());
        List<String> texts = new ArrayList<>();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement element : page.getElements()) {
                if (element instanceof JRPrintText) {
                    texts.add(((JRPrintText) element).getFullText());
                }
            }
        }
        return texts;
    }

    static void check(List<String> texts, String in, String out) {
        // contains compares whole element texts, so a value inside a longer text does not match.
        assertTrue(in + " missing in " + texts, texts.contains(in));
        assertFalse(out + " shown in " + texts, texts.contains(out));
    }

    @Test
    public void tenantsLeaveOutEndedContracts() throws Exception {
        List<String> texts = texts("Tenants");
        // C-IN has status N and C-OUT status C: C-IN's customer and unit appear, C-OUT's customer
        // does not.
        check(texts, "Ana Cruz", "Ben Diaz");
        assertTrue(texts.contains("Rm 1"));
    }

    @Test
    public void contractEndListsContractsEndingInThePeriodAndAnEmptyPeriodGivesAnEmptyReport() throws Exception {
        // C-IN ends 2026-06-30, inside the period; C-OUT ends 2027-03-31, outside it. In 2030
        // nothing ends, yet the title text still prints.
        check(texts("ContractEnd", "From", date("2026-01-01"), "To", date("2026-12-31")), "C-IN", "C-OUT");
        List<String> texts = texts("ContractEnd", "From", date("2030-01-01"), "To", date("2030-12-31"));
        check(texts, "Contract End", "C-IN");
        assertFalse(texts.contains("C-OUT"));
    }

    @Test
    public void totalRentalSumsTheMonthsBillsAndShowsTheTotalOnlyWhenAsked() throws Exception {
        List<String> texts = texts("TotalRental", "Month", date("2026-03-15"), "ShowTotal", true);
        // March 2026 holds C-IN's bills 2 and 3, so 5100 + 450 = 5550. C-OUT has no March bill, so
        // its customer is absent.
        check(texts, "5,550.00", "Ben Diaz");
        assertTrue(texts.contains("Total"));
        // With ShowTotal false, the Total label disappears.
        assertFalse(texts("TotalRental", "Month", date("2026-03-15"), "ShowTotal", false).contains("Total"));
    }

    @Test
    public void lackingChecksListsUnpaidBillsOfCheckContracts() throws Exception {
        List<String> texts = texts("LackingChecks", "From", date("2026-01-01"), "To", date("2026-12-31"));
        // C-IN's unpaid bills, 5100 and 450, are listed and its paid 5000 bill is not. C-OUT's
        // unpaid 7000 bill belongs to a type '2' contract, so Ben Diaz is absent.
        check(texts, "5,100.00", "5,000.00");
        check(texts, "450.00", "Ben Diaz");
    }

    @Test
    public void paymentSummaryListsThePaymentsOfTheContract() throws Exception {
        List<String> texts = texts("PaymentSummary", "ContractNo", "C-IN");
        // AR-2 belongs to C-OUT. AR-1's bank code BDO shows as the bank's name, and its type '1'
        // shows as Check.
        check(texts, "AR-1", "AR-2");
        assertTrue(texts.contains("Banco de Oro"));
        assertTrue(texts.contains("Check"));
    }

    @Test
    public void ledgerListsTheBillsAndPaymentsOfTheYearAndAnEmptyYearGivesAnEmptyLedger() throws Exception {
        List<String> texts = texts("Ledger", "Year", 2026);
        // 2026 shows C-IN's header, while C-OUT's December 2025 bill date stays out of the year.
        check(texts, "C-IN - Ana Cruz", "12/01/2025");
        assertTrue(texts.contains("Payment AR-1"));
        texts = texts("Ledger", "Year", 2030);
        // An empty year must print neither a group header built from null fields nor a contract
        // total.
        assertFalse(texts.toString(), texts.contains("null - null") || texts.contains("Contract Total"));
    }

    @Test
    public void dailyCheckReportTakesTheStartDayWhenEndIsNull() throws Exception {
        // With End null, only 2026-02-10 counts: CHK-1 appears, and the text AR-2 does not.
        check(texts("DailyCheckReport", "Start", date("2026-02-10"), "End", null), "CHK-1", "AR-2");
        List<String> texts = texts("DailyCheckReport", "Start", date("2026-02-10"), "End", date("2026-02-11"));
        // Widening to the 11th brings in CHK-2, while the 200 row without a check is not printed.
        check(texts, "CHK-2", "200.00");
    }

    @Test
    public void soaListsTheContractsBillsOfThePeriod() throws Exception {
        List<String> texts = texts("SOA", "contractNo", "C-IN", "startPeriod", date("2026-02-15"), "endPeriod", date("2026-03-31"), "login", "admin");
        // Bill 2 (March) falls in the period, while bill 1 (February 1 to 28) starts before it.
        // The login text is printed, and C-OUT's 7200 is not.
        check(texts, "5,100.00", "5,000.00");
        check(texts, "admin", "7,200.00");
    }

    @Test
    public void soaForDormListsTheSelectedBillsPeriod() throws Exception {
        List<String> texts = texts("SOAforDorm", "contractNo", "C-IN", "startPeriod", date("2026-03-01"), "endPeriod", date("2026-03-31"), "login", "Administrator, System ");
        // Only C-IN's March rent is in the period; the February 5000 is not.
        check(texts, "5,100.00", "5,000.00");
        assertTrue(texts.contains("Rm 1"));
    }

    @Test
    public void dailyTransactionListsThePaymentsOfTheDay() throws Exception {
        // AR-1 is dated 2026-02-05, and AR-2 the next day.
        check(texts("DailyTransaction", "date", date("2026-02-05")), "AR-1", "AR-2");
    }

    MainMDI start() {
        // ExitGuard is installed before the window is built and removed in tearDown. The typed
        // admin login lets MainMDI start.
        Gui.start();
        ExitGuard.install();
        Gui.type("admin", "admin123");
        return main = new MainMDI();
    }

    /**
     * Disposes every showing report viewer so a later check starts clean, and returns whether any
     * was showing.
     */
    static boolean viewerShown() {
        boolean shown = false;
        for (Window window : Window.getWindows()) {
            if (window instanceof JasperViewer && window.isShowing()) {
                shown = true;
                window.dispose();
            }
        }
        return shown;
    }

    @Test
    public void paymentSummaryMenuShowsTheReportOfThePickedContract() throws Exception {
        start();
        // Handler for the coming dialog: it selects the first table row and presses Select.
        Gui.then((JDialog dialog) -> {
            Gui.find(dialog, JTable.class).get(0).setRowSelectionInterval(0, 0);
            Gui.button(dialog, "Select").doClick();
        });
        Gui.button(main, "Payment Summary").doClick();
        assertTrue(viewerShown());
    }

    @Test
    public void ledgerMenuPrintsOnlyAYearGivenWithOk() throws Exception {
        start();
        // The first Ledger run gets Cancel and must neither print nor show a message. The typed
        // 20x6 then gives one Invalid Year. message, and 2026 opens the viewer.
        Gui.then((JDialog dialog) -> Gui.find(dialog, javax.swing.JOptionPane.class).get(0).setValue(javax.swing.JOptionPane.CANCEL_OPTION));
        Gui.button(main, "Ledger").doClick();
        Gui.type("20x6");
        Gui.button(main, "Ledger").doClick();
        assertEquals("[Invalid Year.]", Gui.messages.toString());
        assertFalse(viewerShown());
        Gui.type("2026");
        Gui.button(main, "Ledger").doClick();
        assertTrue(viewerShown());
    }

    @Test
    public void generateSoaNeedsAContractThenPrints() throws Exception {
        start();
        Gui.button(main, "Generate SOA").doClick();
        // Generate SOA opens its form as the first internal frame of the main window.
        JInternalFrame form = Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
        Gui.button(form, "Print").doClick();
        assertEquals("[Please select a contract.]", Gui.messages.toString());
        assertFalse(viewerShown());

        ((BaseLookup) Gui.field(form, "contractField")).setEntity(TestDb.entityManager().find(Contract.class, "C-IN"));
        // With the contract set directly on the form's lookup field, Print now opens the viewer.
        Gui.button(form, "Print").doClick();
        assertTrue(viewerShown());
    }
}
