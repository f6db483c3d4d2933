/*
 * Builds the contract search query, excluding contracts with status 'C' and showing each
 * contract's linked unit names in one column; no column formatting is applied.
 */
package lookup;

import entity.Contract;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class ContractDialog extends LookupDialog {

    public ContractDialog(Frame parent, String filter,EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Contract List");

        query.append("SELECT contract.ContractNo 'Contract No.' ");
        query.append(",CustomerName 'Customer Name' ");
        // The correlated subquery joins unitcontract to unit and concatenates the distinct unit
        // names, sorted by name, for the outer contract.
        query.append(",(SELECT group_concat(DISTINCT u.UnitName, '' ORDER BY u.UnitName) FROM contract contract1 ");
        query.append(" JOIN unitcontract u1 ON u1.ContractNo = contract1.ContractNo ");
        query.append(" JOIN unitcontract u2 ON u2.UnitContractID = u1.UnitContractID ");
        query.append("LEFT JOIN unit u ON u.UnitID = u1.UnitID ");
        query.append(" WHERE u1.ContractNo = contract.ContractNo) AS 'Unit' ");
        query.append("FROM contract ");
        query.append("WHERE contract.Status <> 'C' ");
        // Appended after the status condition, so a non-null filter must start with a connective
        // such as AND.
        if (filter != null) {
            query.append(filter).append(" ");
        }

        entityClass = Contract.class;
    }

   @Override
    protected void format() {
    }

}
