/*
 * Master window for Usergroup records, ordered by group code, with Code and Name columns and a
 * UsergroupPanel.
 */
package form.master;

import entity.Usergroup;

import panel.UsergroupPanel;

public class UsergroupMaster extends BaseMaster {

    public UsergroupMaster() {
        super(Usergroup.class, new UsergroupPanel(), "SELECT u FROM Usergroup u ORDER BY u.groupCode",
                "${groupCode}", "Code", "${groupName}", "Name");
    }
}
