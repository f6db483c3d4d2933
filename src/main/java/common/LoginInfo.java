package common;

import entity.User;

import java.util.Arrays;

import javax.persistence.EntityManager;

/**
 * The logged-in user, and the rights of the user's access group.
 */
public class LoginInfo {

    private static User user;
    private static int year;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user, EntityManager entityManager) {
        LoginInfo.user = user;
    }

    public static void setYear(int year) {
        LoginInfo.year = year;
    }

    // A right is held when it stands on a line of its own in the rights of the user's group.
    public static boolean hasRights(String right) {
        if (user == null || user.getGroupCode() == null || user.getGroupCode().getRights() == null) {
            return false;
        }
        return Arrays.asList(user.getGroupCode().getRights().split("\\r?\\n")).contains(right);
    }
}
