/*
 * Checks that records stamp the logged-in user's code on creation and, once an update listener is
 * attached, on change. Also checks that getSaveError names the first empty required field.
 */
package entity;

import common.LoginInfo;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The created and updated fields that every record keeps.
 */
public class BaseEntityTest {

    @After
    public void tearDown() {
        // Clears the static login so the user does not leak into other tests.
        LoginInfo.setUser(null, null);
    }

    @Test
    public void createdAndUpdatedFieldsNameTheLoggedInUser() {
        User user = new User();
        user.setUserCode("clerk");
        LoginInfo.setUser(user, null);

        Bank bank = new Bank();
        assertEquals("clerk", bank.getCreatedID());
        assertNotNull(bank.getCreatedDate());
        assertNull(bank.getUpdatedID());

        bank.setBankName("First Bank");
        // A change made before addUpdateListener leaves the updated fields empty.
        assertNull(bank.getUpdatedID());
        bank.addUpdateListener();
        // A second call is allowed, and the change below still stamps the same user.
        bank.addUpdateListener();
        bank.setBankName("Second Bank");
        assertEquals("clerk", bank.getUpdatedID());
        assertNotNull(bank.getUpdatedDate());
    }

    @Test
    public void saveErrorNamesTheFirstMissingValue() {
        Bank bank = new Bank();
        assertEquals("Bank Code is required.", bank.getSaveError());
        bank.setBankCode("FB");
        bank.setBankName("First Bank");
        // With code and name set, the result equals msgNoError.
        assertEquals(bank.msgNoError(), bank.getSaveError());
    }
}
