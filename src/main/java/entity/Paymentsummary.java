/*
 * Maps one row of the paymentsummary table: a dated header, keyed by a string payment number and
 * tied to a contract, that owns a list of Payment lines. The list cascades persistence operations
 * to its payments, while each Payment's own paymentNo field holds the foreign key. The total is
 * summed from the lines on each call rather than stored. Saving requires a contract, at least one
 * line and a date, and the scalar setters report old and new values through changeSupport.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity for the paymentsummary table, grouping the payments received at one time for a
 * contract.
 */
@Entity
@Table(name = "paymentsummary")
@NamedQueries({
    @NamedQuery(name = "Paymentsummary.findAll", query = "SELECT p FROM Paymentsummary p")})
public class Paymentsummary extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The number is assigned from the AR- series just before the commit.
    @Id
    @Basic(optional = false)
    @Column(name = "PaymentNo", nullable = false, length = 20)
    private String paymentNo;
    @JoinColumn(name = "ContractNo", referencedColumnName = "ContractNo")
    @ManyToOne
    private Contract contractNo;
    @Column(name = "PaymentDate")
    @Temporal(TemporalType.DATE)
    private Date paymentDate;
    // mappedBy names Payment.paymentNo as the owning side, so adding a payment here without
    // setting that field leaves its PaymentNo column unwritten; CascadeType.ALL makes persisting,
    // merging or removing the summary do the same to every listed payment.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "paymentNo")
    private List<Payment> paymentList = new ArrayList<>();
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    public Paymentsummary() {
        create();
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        String oldPaymentNo = this.paymentNo;
        this.paymentNo = paymentNo;
        changeSupport.firePropertyChange("paymentNo", oldPaymentNo, paymentNo);
    }

    public Contract getContractNo() {
        return contractNo;
    }

    public void setContractNo(Contract contractNo) {
        Contract oldContractNo = this.contractNo;
        this.contractNo = contractNo;
        changeSupport.firePropertyChange("contractNo", oldContractNo, contractNo);
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        Date oldPaymentDate = this.paymentDate;
        this.paymentDate = paymentDate;
        changeSupport.firePropertyChange("paymentDate", oldPaymentDate, paymentDate);
    }

    // Returns the live list, not a copy: lines added or removed through it are what getTotalAmount
    // sums and what getSaveError checks for emptiness.
    public List<Payment> getPaymentList() {
        return paymentList;
    }

    // Unlike the other setters, this one fires no property change.
    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    // The total is computed, not stored: the sum of the paid amounts of the payment lines.
    public double getTotalAmount() {
        // Example: lines of 100.0 and 50.5 give 150.5, and an empty list gives 0.0.
        double total = 0;
        for (Payment payment : paymentList) {
            total += payment.getPaidAmount();
        }
        return total;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Equal summaries share a paymentNo and so share a hash; one with no number yet hashes to
        // 0.
        hash += (paymentNo != null ? paymentNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Paymentsummary)) {
            return false;
        }
        Paymentsummary other = (Paymentsummary) object;
        // Two summaries that both lack a number compare equal to each other, and a numbered
        // summary never equals an unnumbered one.
        if ((this.paymentNo == null && other.paymentNo != null) || (this.paymentNo != null && !this.paymentNo.equals(other.paymentNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the payment number, which is null until assigned.
        return paymentNo;
    }

    @Override
    public Object getPrimarykey() {
        return paymentNo;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // Example: a summary with a contract but no payments and no date reports only the Payment
        // message, and the date is checked once a line is added.
        if (contractNo == null) {
            return msgValueRequired("Contract");
        } else if (paymentList.isEmpty()) {
            return msgValueRequired("Payment");
        } else if (paymentDate == null) {
            // The receipt's number is made from this date.
            return msgValueRequired("Payment Date");
        }
        return msgNoError();
    }
}
