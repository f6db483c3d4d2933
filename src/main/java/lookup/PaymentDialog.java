/*
 * Builds the payment search query for one contract, limited to payment type 1 with no memo number,
 * joining each payment to its summary for the payment number and customer, and formats the date
 * and amount columns.
 */
package lookup;

import entity.Payment;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class PaymentDialog extends LookupDialog {

    public PaymentDialog(Frame parent, String contractNo, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Payment List");

        query.append("SELECT payment.paymentID ");
        query.append("       ,paymentsummary.PaymentNo ");
        query.append("       ,PaymentDate 'Payment Date'  ");
        query.append("       ,CustomerName 'Customer'  ");
        query.append("       ,BankCode  ");
        query.append("       ,CheckNo  ");
        query.append("       ,DepositDate AS 'Check Date'  ");
        query.append("       ,payment.PaidAmount  ");
        query.append("FROM payment ");
        query.append("JOIN paymentsummary ON paymentsummary.PaymentNo = payment.PaymentNo ");
        query.append("LEFT JOIN contract ON contract.ContractNo = paymentsummary.ContractNo ");
        query.append(" WHERE payment.PaymentType = 1 ");
        query.append(" AND memoNo IS NULL ");
        // Binds the contract number; the WHERE test on contract.ContractNo drops rows where the
        // LEFT JOIN found no contract.
        query.append(" AND contract.ContractNo = ? ");
        parameters.add(contractNo);
        // Appended raw after the conditions, so the filter must start with a connective such as
        // AND.
        query.append(filter).append(" ");


        entityClass = Payment.class;
    }

    @Override
    protected void format() {
        //Hide the first column
        table.getColumnModel().getColumn(0).setMaxWidth(0);

        // Indexes follow the SELECT order: 2 is Payment Date, 6 Check Date, 7 PaidAmount.
        table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(6).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(7).setCellRenderer(new AmountRenderer());
    }
}
