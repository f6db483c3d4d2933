/*
 * Shared base for the contract form tests. Before each test it rebuilds the database and loads a
 * fixture of two buildings, three Dorm rooms and one Commercial shop, with one contract and its
 * bills. It then logs in as admin and opens the form whose menu entry the subclass names. Helpers
 * read the form's private components by reflection: the unit tree as shown, tree selection by node
 * name, the bound contract, the bill list and table, and the payment window that a bill row opens.
 * Everything runs on the event thread through the eventThread rule, while Gui's background thread
 * answers the modal dialogs.
 */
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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;

import static org.junit.Assert.*;

import support.ExitGuard;
import support.Gui;
import support.TestDb;

/**
 * Opens a contract form from the program's menu over units, contracts and bills of both kinds.
 */
public abstract class ContractFormTest {

    /**
     * Contract C-OLD is on Rm 10 (unit 2) and has three bills; Shop 1 and the other rooms start
     * without a contract, and South Hall holds a single Dorm room.
     */
    static final String UNITS = "INSERT INTO company (CompanyCode, CompanyName) VALUES ('ACME', 'Acme Realty'), ('BETA', 'Beta Homes');"
            + "INSERT INTO building (BuildingCode, BuildingName, CompanyCode, WaterRate) VALUES ('B1', 'North Hall', 'ACME', 25), ('B2', 'South Hall', 'BETA', 30);"
            + "INSERT INTO unit (UnitID, UnitName, Status, TypeOfProperty, BuildingCode) VALUES"
            + " (1, 'Rm 2', 'A', 'Dorm', 'B1'), (2, 'Rm 10', 'A', 'Dorm', 'B1'), (3, 'Rm 1', 'A', 'Dorm', 'B2'), (4, 'Shop 1', 'A', 'Commercial', 'B1');"
            + "INSERT INTO contract (ContractNo, CustomerName, Status, ContractStart, ContractEnd, RentRate, PaymentType, EscalationType, NumberOfMonths, Repairs)"
            + " VALUES ('C-OLD', 'Ana Cruz', 'N', '2026-01-01', '2026-02-28', 3000, '1', '1', 2, 'Leaking faucet');"
            + "INSERT INTO unitcontract (ContractNo, UnitID) VALUES ('C-OLD', 2);"
            + "INSERT INTO bill (ContractNo, BillType, StartPeriod, EndPeriod, Price, Rent, DueAmount, CurrentReading) VALUES"
            + " ('C-OLD', 'Z', '2026-01-01', '2026-01-31', 12, 3000, 3000, 150), ('C-OLD', 'Z', '2026-02-01', '2026-02-28', 12, 3000, 3000, NULL),"
            + " ('C-OLD', 'E', '2026-01-01', '2026-01-31', 3000, 0, 3000, NULL);";

    /**
     * Runs set-up, test and tear-down on the event thread, so the clicks below go straight into
     * the program's handlers.
     */
    @Rule
    public TestRule eventThread = Gui.eventThread();

    MainMDI main;
    Contract2Entry form;

    @Before
    public void setUp() throws Exception {
        // Order matters here. Gui.start clears any queued answers, so the login must be queued
        // after it, and before MainMDI is built, so that the first input dialog MainMDI raises
        // takes admin/admin123.
        TestDb.reset();
        TestDb.sql(UNITS);
        Gui.start();
        ExitGuard.install();
        Gui.type("admin", "admin123");
        main = new MainMDI();
        Gui.button(main, menu()).doClick();
        // The first internal frame found in the desktop is taken as the form the menu click
        // opened.
        form = (Contract2Entry) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
    }

    @After
    public void tearDown() {
        ExitGuard.uninstall();
        main.dispose();
    }

    /**
     * The text that the wanted menu entry ends with, since Gui.button matches by suffix.
     */
    abstract String menu();

    static Date date(String text) throws Exception {
        // Midnight of that day, in the default time zone.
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
                // The renderer's label gives the text as displayed, which can differ from the
                // node's toString; for example, a let unit also shows its customer name.
                javax.swing.JLabel label = (javax.swing.JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, building.getChildAt(j), false, false, true, 0, false);
                // Units get a leading space so they stand apart from their building in the list.
                rows.add(" " + label.getText());
            }
        }
        return rows;
    }

    /**
     * Matches nodes by toString, not by rendered text, so "Shop 1" finds the unit shown as "Shop 1
     * - Lea Tan". A null unitName selects the building itself, and no match fails the test.
     */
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
        // This is the form's own list, not a copy, so later reads see the bills that Load or
        // Generate Bills put there.
        return Gui.field(form, "billList");
    }

    JTable billTable() throws Exception {
        return Gui.field(form, "billTable");
    }

    panel.PaymentPanel openPayment(int row) throws Exception {
        // The click is aimed 2 pixels inside the cell at column 14, and the row is selected first,
        // as a user's click would leave it.
        java.awt.Rectangle cell = billTable().getCellRect(row, 14, true);
        billTable().setRowSelectionInterval(row, row);
        billTable().dispatchEvent(new java.awt.event.MouseEvent(billTable(), java.awt.event.MouseEvent.MOUSE_CLICKED,
                0, 0, cell.x + 2, cell.y + 2, 1, false));
        // The click is expected to show a PaymentPanel window, and the first one showing is
        // returned.
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof panel.PaymentPanel && window.isShowing()) {
                return (panel.PaymentPanel) window;
            }
        }
        throw new AssertionError("No payment window");
    }
}
