/*
 * Drives each Masters screen through the real main window against a freshly reset database, then
 * reads the stored rows back with SQL. Each test seeds one company ACME, one building B1 and one
 * contract C-1, logs in as admin and builds MainMDI. open() clicks a menu button and keeps the new
 * frame and its form panel in fields. The helpers text, pick and click then act on that frame and
 * panel.
 */
package form.master;

import form.MainMDI;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import lookup.BaseLookup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import static org.junit.Assert.*;

import panel.BasePanel;
import support.ExitGuard;
import support.Gui;
import support.TestDb;

/**
 * The jobs of the Masters menu, run from the program's menu.
 */
public class MastersTest {

    @Rule
    public TestRule eventThread = Gui.eventThread();

    MainMDI main;
    BaseMaster master;
    BasePanel panel;

    /**
     * Order matters here. The data is reset and seeded before any window exists, and the admin
     * credentials are given before MainMDI is built. companyIsAdded later expects CreatedID to be
     * admin, the user named here.
     */
    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        TestDb.sql("INSERT INTO company (CompanyCode, CompanyName) VALUES ('ACME', 'Acme Realty');"
                + "INSERT INTO building (BuildingCode, BuildingName, CompanyCode) VALUES ('B1', 'North Hall', 'ACME');"
                + "INSERT INTO contract (ContractNo, CustomerName) VALUES ('C-1', 'Ana Cruz');");
        Gui.start();
        ExitGuard.install();
        Gui.type("admin", "admin123");
        main = new MainMDI();
        main.setVisible(true);
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse so every test starts with a new main window.
        ExitGuard.uninstall();
        main.dispose();
    }

    /**
     * Every open internal frame is closed first. After the menu click the new frame is then the
     * only one, so get(0) returns it. The first BasePanel inside that frame becomes the panel the
     * field helpers write to.
     */
    void open(String menu) throws Exception {
        for (JInternalFrame frame : Gui.find(main.getContentPane(), JInternalFrame.class)) {
            frame.dispose();
        }
        Gui.button(main, menu).doClick();
        master = (BaseMaster) Gui.find(main.getContentPane(), JInternalFrame.class).get(0);
        panel = Gui.find(master, BasePanel.class).get(0);
    }

    JTable table() throws Exception {
        return Gui.field(master, "table");
    }

    void text(String field, String value) throws Exception {
        ((JTextComponent) Gui.field(panel, field)).setText(value);
    }

    /**
     * Sets the lookup's entity directly by field name, so no selection dialog is opened. The
     * entity usually comes from find, which loads it by primary key.
     */
    void pick(String field, Object entity) throws Exception {
        ((BaseLookup) Gui.field(panel, field)).setEntity(entity);
    }

    void click(String button) {
        Gui.button(master, button).doClick();
    }

    static Object find(Class type, Object key) {
        return TestDb.entityManager().find(type, key);
    }

    @Test
    public void companyIsAdded() throws Exception {
        open("Company");
        click("New");
        text("companyCodeField", "BETA");
        text("companyNameField", "Beta Homes");
        click("Save");
        assertEquals("Beta Homes", TestDb.value("SELECT CompanyName FROM company WHERE CompanyCode = 'BETA'"));
        // Only code and name were typed, so CreatedID is filled from the logged-in user.
        assertEquals("admin", TestDb.value("SELECT CreatedID FROM company WHERE CompanyCode = 'BETA'"));
    }

    @Test
    public void buildingPicksItsCompanyThroughTheLookup() throws Exception {
        open("Building");
        click("New");
        text("buildingCodeField", "B2");
        text("buildingNameField", "South Hall");
        // The choice is queued before Select, because that click opens the lookup's selection
        // dialog.
        Gui.choose("ACME");
        Gui.button(Gui.field(panel, "companyField"), "Select").doClick();
        click("Save");
        assertEquals("ACME", TestDb.value("SELECT CompanyCode FROM building WHERE BuildingCode = 'B2'"));

        // The flag starts true, and the dialog handler overwrites it with the text field's enabled
        // state. assertFalse then shows that View opens a read-only dialog holding ACME. The
        // one-element array lets the lambda set the flag.
        boolean[] editable = {true};
        Gui.then(dialog -> {
            editable[0] = ((JTextComponent) Gui.find(dialog, JTextComponent.class).get(0)).isEnabled();
            assertEquals("ACME", ((JTextComponent) Gui.find(dialog, JTextComponent.class).get(0)).getText());
            dialog.dispose();
        });
        Gui.button(Gui.field(panel, "companyField"), "View").doClick();
        assertFalse(editable[0]);
    }

    @Test
    public void unitIsAddedToItsBuilding() throws Exception {
        open("Unit");
        click("New");
        text("unitNameField", "Rm 5");
        pick("buildingField", find(entity.Building.class, "B1"));
        ((JComboBox) Gui.field(panel, "typeOfPropertyField")).setSelectedItem("Dorm");
        click("Save");
        assertEquals("B1", TestDb.value("SELECT BuildingCode FROM unit WHERE UnitName = 'Rm 5' AND TypeOfProperty = 'Dorm'"));
    }

    @Test
    public void bankIsAdded() throws Exception {
        open("Bank");
        click("New");
        text("bankCodeField", "FB");
        text("bankNameField", "First Bank");
        click("Save");
        assertEquals("First Bank", TestDb.value("SELECT BankName FROM bank WHERE BankCode = 'FB'"));
    }

    @Test
    public void agentIsAdded() throws Exception {
        open("Agent");
        click("New");
        text("salesmanCodeField", "AG1");
        text("salesmanNameField", "Ben Reyes");
        ((JComboBox) Gui.field(panel, "statusField")).setSelectedItem("Inactive");
        click("Save");
        // The combo shows Inactive, but the column stores the code I.
        assertEquals("I", TestDb.value("SELECT Status FROM salesman WHERE SalesManCode = 'AG1'"));
    }

    @Test
    public void seriesIsAddedAndNumbersFromItsLastNumber() throws Exception {
        open("Series");
        click("New");
        text("seriesCodeField", "C-");
        text("descriptionField", "Contracts");
        text("lastNumberField", "41");
        click("Save");
        // With last number 41 stored, the next number is 42, padded to four digits after a dash:
        // -0042.
        assertTrue(form.BaseForm.generateSeries("C-", new java.util.Date()).endsWith("-0042"));
    }

    @Test
    public void uploadedContractFileIsSaved() throws Exception {
        open("Upload Contract");
        click("New");
        pick("contractField", find(entity.Contract.class, "C-1"));
        text("contractNameField", "Lease");
        // A three-byte file lets the saved blob be found by LENGTH(ContractFile) = 3.
        java.io.File file = java.io.File.createTempFile("lease", ".pdf");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The handler plays the user in the chooser that Browse... opens: it selects the temp file
        // and approves it.
        Gui.then(dialog -> {
            Gui.find(dialog, javax.swing.JFileChooser.class).get(0).setSelectedFile(file);
            Gui.find(dialog, javax.swing.JFileChooser.class).get(0).approveSelection();
        });
        Gui.button(panel, "Browse...").doClick();
        click("Save");
        assertEquals("C-1", TestDb.value("SELECT ContractNo FROM contractfile WHERE ContractName = 'Lease' AND LENGTH(ContractFile) = 3"));
    }

    @Test
    public void userAddedInANewGroupLogsInWithTheGroupsRights() throws Exception {
        open("Access Group");
        click("New");
        text("groupCodeField", "CLERK");
        text("groupNameField", "Clerks");
        text("rightsField", "Bank - View\nUnit - View");
        click("Save");

        open("User Account");
        click("New");
        text("userCodeField", "clerk");
        text("lastNameField", "Lim");
        text("firstNameField", "Rosa");
        text("passwordField", "secret1");
        pick("groupField", find(entity.Usergroup.class, "CLERK"));
        click("Save");

        open("Access Group");
        // Row 1 is edited. The final checks, Unit enabled and Bank disabled, pass only if this row
        // is CLERK and its rights were cut to Unit - View.
        table().setRowSelectionInterval(1, 1);
        click("Edit");
        text("rightsField", "Unit - View");
        click("Save");

        // The frame is closed, the clerk's credentials are given, and Logout is clicked to log
        // back in as clerk. No message may appear, and the menu must follow the group's edited
        // rights.
        master.dispose();
        Gui.type("clerk", "secret1");
        Gui.button(main, "Logout").doClick();
        assertEquals("[]", Gui.messages.toString());
        assertEquals("clerk", common.LoginInfo.getUser().getUserCode());
        assertTrue(Gui.button(main, "Unit").isEnabled());
        assertFalse(Gui.button(main, "Bank").isEnabled());
    }

    @Test
    public void saveIsRefusedWithTheMissingValueAndCancelRollsBack() throws Exception {
        open("Company");
        click("New");
        text("companyCodeField", "BETA");
        click("Save");
        // Save names the first missing value and writes nothing. After Cancel only ACME remains.
        assertEquals("[Company Name is required.]", Gui.messages.toString());
        click("Cancel");
        assertEquals(1L, TestDb.value("SELECT COUNT(*) FROM company"));

        table().setRowSelectionInterval(0, 0);
        click("Edit");
        text("companyNameField", "Changed");
        click("Cancel");
        // Cancel during Edit restores both the field and the stored row.
        assertEquals("Acme Realty", ((JTextComponent) Gui.field(panel, "companyNameField")).getText());
        assertEquals("Acme Realty", TestDb.value("SELECT CompanyName FROM company"));
    }

    @Test
    public void deleteRemovesTheSelectedRecord() throws Exception {
        open("Building");
        table().setRowSelectionInterval(0, 0);
        click("Delete");
        assertEquals(0L, TestDb.value("SELECT COUNT(*) FROM building"));
        assertEquals(0, table().getRowCount());
    }
}
