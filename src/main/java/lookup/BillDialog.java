/*
 * Builds the bill search query for one contract, listing only bills whose outstanding balance
 * exceeds 0.01, and renders its date, type and amount columns.
 */
package lookup;

import entity.Bill;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.BillTypeRenderer;
import renderer.DateRenderer;

public class BillDialog extends LookupDialog {

    public BillDialog(Frame parent, String contractNo, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Bill List");
        
        query.append(" SELECT BillID 'Bill ID' ");
        query.append(",StartPeriod 'Start Date' ");
        query.append(",EndPeriod 'End Date' ");
        query.append(",BillType 'Type' ");
        query.append(",DueAmount - PaidAmount 'Balance' ");
        query.append("FROM bill ");
        query.append("WHERE (DueAmount - PaidAmount) > 0.01 ");
        query.append("AND ContractNo = ? ");
        // The contract number binds to the single placeholder; the filter is appended raw after
        // the WHERE conditions, so it must start with a connective such as AND.
        parameters.add(contractNo);
        query.append(filter).append(" ");
        // Within one start date, bill type R sorts first, then E, then W, then any other type.
        query.append("ORDER BY StartPeriod, CASE WHEN BillType = 'R' THEN 1 WHEN BillType = 'E' THEN 2 WHEN BillType = 'W' THEN 3 ELSE 4 END ");
        
        
        entityClass=Bill.class;
    }

    
    @Override
    protected void format() {
        // Column indexes follow the SELECT order: 1 and 2 are the dates, 3 the type, 4 the
        // balance.
        table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(3).setCellRenderer(new BillTypeRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new AmountRenderer());

    }

}
