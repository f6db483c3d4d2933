/*
 * Lists users with last, first and middle name and access group, ordered by last then first name;
 * Select returns the user code from the first column.
 */
package lookup;

import entity.User;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class UserDialog extends LookupDialog {

    public UserDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("User List");

        query.append("SELECT UserCode 'User Code' ");
        query.append(",LastName 'Last Name' ");
        query.append(",FirstName 'First Name' ");
        query.append(",MiddleName 'Middle Name' ");
        query.append(",GroupName 'Access Group' ");
        query.append("FROM user ");
        // A LEFT JOIN keeps users whose group code matches no group, with a null Access Group
        // cell.
        query.append("LEFT JOIN usergroup ON usergroup.GroupCode = user.GroupCode ");
        query.append("WHERE 1 = 1 ");
        // Appended after WHERE 1 = 1, so the filter begins with AND and may test usergroup columns
        // too.
        if (filter != null) {
            query.append(filter).append(" ");
        }
        query.append("ORDER BY LastName, FirstName ");

        entityClass = User.class;
    }

    @Override
    protected void format() {
    }

}
