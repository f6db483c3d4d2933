/*
 * Master window for User records, ordered by user code, showing code, last and first names and
 * access group.
 */
package form.master;

import entity.User;

import panel.UserPanel;

public class UserMaster extends BaseMaster {

    public UserMaster() {
        super(User.class, new UserPanel(), "SELECT u FROM User u ORDER BY u.userCode",
                "${userCode}", "User Code", "${lastName}", "Last Name", "${firstName}", "First Name", "${groupCode}", "Access Group");
    }
}
