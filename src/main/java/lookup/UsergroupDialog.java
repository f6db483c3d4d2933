/*
 * Lists access groups by code and name, ordered by name, for a LookupDialog; the group code in the
 * first column is what Select returns.
 */
package lookup;

import entity.Usergroup;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class UsergroupDialog extends LookupDialog {

    public UsergroupDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Access Group List");

        query.append("SELECT GroupCode 'Group Code' ");
        query.append(",GroupName 'Group Name' ");
        query.append("FROM usergroup ");
        // The always-true condition lets a filter starting with AND follow without a special case.
        query.append("WHERE 1 = 1 ");
        if (filter != null) {
            query.append(filter).append(" ");
        }
        query.append("ORDER BY GroupName ");

        entityClass = Usergroup.class;
    }

    @Override
    protected void format() {
    }

}
