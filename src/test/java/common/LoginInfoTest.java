/*
 * Checks LoginInfo.hasRights against a group's newline-separated rights, both with and without a
 * logged-in user.
 */
package common;

import entity.User;
import entity.Usergroup;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Rights are whole lines of the user's access group.
 */
public class LoginInfoTest {

    @After
    public void tearDown() {
        // LoginInfo is static, so the user is cleared to keep it out of other tests.
        LoginInfo.setUser(null, null);
    }

    @Test
    public void rightsAreWholeLinesOfTheGroup() {
        LoginInfo.setUser(null, null);
        assertFalse(LoginInfo.hasRights("Bank - View"));

        Usergroup group = new Usergroup();
        group.setRights("Bank - View\nContract - View Rent");
        User user = new User();
        user.setGroupCode(group);
        LoginInfo.setUser(user, null);

        assertTrue(LoginInfo.hasRights("Bank - View"));
        assertTrue(LoginInfo.hasRights("Contract - View Rent"));
        // This is a prefix of the line "Contract - View Rent", yet it is refused, because only a
        // whole line counts.
        assertFalse(LoginInfo.hasRights("Contract - View"));
        assertFalse(LoginInfo.hasRights("Unit - View"));
    }
}
