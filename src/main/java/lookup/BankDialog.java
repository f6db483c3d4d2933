/*
 * Lists banks for a LookupDialog, ordered by name, with the bank code in the first column so that
 * Select returns it as the key.
 */
package lookup;

import entity.Bank;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class BankDialog extends LookupDialog {

    public BankDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Bank List");

        query.append("SELECT BankCode 'Bank Code' ");
        query.append(",BankName 'Bank Name' ");
        query.append("FROM bank ");
        // The constant condition lets a non-null filter be appended with no special case; the
        // filter has to begin with a connective such as AND.
        query.append("WHERE 1 = 1 ");
        if (filter != null) {
            query.append(filter).append(" ");
        }
        query.append("ORDER BY BankName ");

        entityClass = Bank.class;
    }

    @Override
    protected void format() {
    }

}
