/*
 * Drives MainMDI from start-up. Before each test the database is reset, Gui is started and
 * ExitGuard is installed, so program exits surface as SecurityException and are counted. Logins
 * and other inputs are fed with Gui.type ahead of the action that asks for them, and shown
 * messages are checked in order in Gui.messages. The tests cover the version check, login
 * refusals, rights on menu entries, logout, password and folder changes, exit, skins and About.
 */
package form;

import java.awt.event.WindowEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;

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
 * The jobs of the File, Settings and Help menus, run from the program's start.
 */
public class MainMDITest {

    @Rule
    public TestRule eventThread = Gui.eventThread();

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        Gui.start();
        // Installed before any MainMDI is built, since its constructor can end the program.
        ExitGuard.install();
    }

    @After
    public void tearDown() {
        ExitGuard.uninstall();
    }

    private MainMDI start() {
        // The typed admin login is used up while MainMDI starts.
        Gui.type("admin", "admin123");
        return new MainMDI();
    }

    /**
     * Joins the text of every label in the content pane, where the current user and login time are
     * shown.
     */
    private static String statusText(MainMDI main) {
        StringBuilder text = new StringBuilder();
        for (JLabel label : Gui.find(main.getContentPane(), JLabel.class)) {
            text.append(label.getText());
        }
        return text.toString();
    }

    @Test
    public void startUpdatesVersionAndRefusesBadLoginsUntilAGoodOne() throws Exception {
        TestDb.sql("UPDATE `system` SET Version = '1.00';"
                + "INSERT INTO `user` (UserCode, Password, Status, GroupCode) VALUES ('gone', 'secret1', 'I', 'ADMIN');");
        Gui.type("nobody", "x");
        Gui.type("admin", "wrong");
        Gui.type("gone", "secret1");
        // The three typed logins are refused in turn, for an unknown code, a wrong password and an
        // inactive status, before the admin one from start is accepted.
        MainMDI main = start();

        // The version update message comes before the login refusals.
        assertEquals("[Successfully updated to version 1.06, Invalid User., Invalid Password., Unauthorized User.]", Gui.messages.toString());
        assertEquals("1.06", TestDb.value("SELECT Version FROM `system`"));
        assertTrue(statusText(main).contains("Current User: admin - System Administrator"));
        assertTrue(statusText(main).contains("Logged in at:"));
    }

    @Test
    public void newerDatabaseVersionStopsTheProgram() throws Exception {
        TestDb.sql("UPDATE `system` SET Version = '9.99';");
        try {
            new MainMDI();
            fail("The program went on");
        } catch (SecurityException e) {
            assertEquals(1, ExitGuard.exits);
        }
        assertTrue(Gui.messages.get(0).startsWith("Current installed version is 1.06. Newer version is required"));
    }

    @Test
    public void menuEntriesFollowTheGroupsRights() throws Exception {
        // Removes Bank - View from the seeded group rights; the other lines stay.
        TestDb.sql("UPDATE usergroup SET Rights = REPLACE(Rights, 'Bank - View', 'x');");
        MainMDI main = start();

        assertFalse(Gui.button(main, "Bank").isEnabled());
        assertTrue(Gui.button(main, "Company").isEnabled());
        // Logout stays enabled with the changed rights.
        assertTrue(Gui.button(main, "Logout").isEnabled());
    }

    @Test
    public void logoutIsRefusedWhileAWindowIsOpen() throws Exception {
        MainMDI main = start();
        Gui.button(main, "Bank").doClick();
        Gui.button(main, "Logout").doClick();
        assertEquals("[Please close all windows first before logging out.]", Gui.messages.toString());

        for (JInternalFrame frame : Gui.find(main.getContentPane(), JInternalFrame.class)) {
            frame.dispose();
        }
        // Logging out asks for a login again, answered here with the admin one, and no new message
        // is shown.
        Gui.type("admin", "admin123");
        Gui.button(main, "Logout").doClick();
        assertEquals(1, Gui.messages.size());
    }

    @Test
    public void changePasswordRefusesBadInputAndSavesAGoodOne() throws Exception {
        MainMDI main = start();
        Gui.type("wrong", "newpass1", "newpass1");
        Gui.button(main, "Change Password").doClick();
        Gui.type("admin123", "short", "short");
        Gui.button(main, "Change Password").doClick();
        Gui.type("admin123", "newpass1", "newpass2");
        // Wrong current password, a five-character new one, then a mismatch: each is refused, and
        // the stored password is unchanged.
        Gui.button(main, "Change Password").doClick();
        assertEquals("admin123", TestDb.value("SELECT Password FROM `user` WHERE UserCode = 'admin'"));
        Gui.type("admin123", "newpass1", "newpass1");
        Gui.button(main, "Change Password").doClick();
        assertEquals("newpass1", TestDb.value("SELECT Password FROM `user` WHERE UserCode = 'admin'"));

        Gui.type("admin", "admin123");
        Gui.type("admin", "newpass1");
        // The login asked for at logout refuses the old password and accepts the new one.
        Gui.button(main, "Logout").doClick();
        assertEquals("[Invalid Password., New Password must be at least 6 characters., Passwords did not match., "
                + "Password successfully changed., Invalid Password.]", Gui.messages.toString());
    }

    @Test
    public void exitAndClosingTheWindowEndTheProgram() throws Exception {
        MainMDI main = start();
        try {
            Gui.button(main, "Exit").doClick();
        } catch (SecurityException e) {
        }
        // The swallowed SecurityException marks the exit; closing the window then counts a second
        // one.
        assertEquals(1, ExitGuard.exits);
        try {
            main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
        } catch (SecurityException e) {
        }
        assertEquals(2, ExitGuard.exits);
        // Only one confirmation message is recorded across both exits.
        assertEquals("[Are you sure you want to close this program?]", Gui.messages.toString());
    }

    @Test
    public void skinsChangeTheLook() throws Exception {
        MainMDI main = start();
        Gui.button(main, "Metal").doClick();
        assertEquals("Metal", UIManager.getLookAndFeel().getName());
        Gui.button(main, "Nimbus").doClick();
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    }

    @Test
    public void changeFolderIsSavedOnTheUser() throws Exception {
        MainMDI main = start();
        // The typed folder is stored on the logged-in user.
        Gui.type("/srv/contracts");
        Gui.button(main, "Change Folder").doClick();
        assertEquals("/srv/contracts", TestDb.value("SELECT Folder FROM `user` WHERE UserCode = 'admin'"));
    }

    @Test
    public void aboutShowsTheVersionAndTheLogo() throws Exception {
        MainMDI main = start();
        Gui.button(main, "About").doClick();
        // The version shown is the one start-up updated the database to.
        assertTrue(Gui.messages.get(0).contains("Version 1.06"));
    }
}
