/*
 * Lists companies by code and name, ordered by name, for a LookupDialog; Select returns the code
 * from the first column.
 */
package lookup;

import entity.Company;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class CompanyDialog extends LookupDialog {

    public CompanyDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Company List");

        query.append("SELECT CompanyCode 'Company Code' ");
        query.append(",CompanyName 'Company Name' ");
        query.append("FROM company ");
        // With this always-true condition, a filter starting with AND can follow directly.
        query.append("WHERE 1 = 1 ");
        if (filter != null) {
            query.append(filter).append(" ");
        }
        query.append("ORDER BY CompanyName ");

        entityClass = Company.class;
    }

    @Override
    protected void format() {
    }

}
