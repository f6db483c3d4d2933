/*
 * Lists salesmen under the title Agent List, by code and name ordered by name, for a LookupDialog
 * that returns the code from the first column.
 */
package lookup;

import entity.Salesman;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class SalesmanDialog extends LookupDialog {

    public SalesmanDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Agent List");

        // The short aliases 'Code' and 'Name' become the table headers.
        query.append("SELECT SalesManCode 'Code' ");
        query.append(",SalesManName 'Name' ");
        query.append("FROM salesman ");
        query.append("WHERE 1 = 1 ");
        if (filter != null) {
            query.append(filter).append(" ");
        }
        query.append("ORDER BY SalesManName ");

        entityClass = Salesman.class;
    }

    @Override
    protected void format() {
    }

}
