/*
 * Maps a memo row keyed by a memo number the application supplies, linking a contract, a single
 * payment, the preparing and approving users, and a list of payments that point back to the memo.
 * A new memo starts dated at construction, with status 'N' and the logged-in user as preparer when
 * one is known. Setters record old and new values and report them through the inherited
 * changeSupport. recomputeTotalAmount rebuilds the amount from the payment list through setAmount,
 * so that change is reported too. Hashing and equality rest on memoNo.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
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

@Entity
@Table(name = "memo")
@NamedQueries({
    // findAll returns every memo with no filter or ordering.
    @NamedQuery(name = "Memo.findAll", query = "SELECT m FROM Memo m")})
public class Memo extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generator is declared, so memoNo must be assigned before the memo is persisted; it also
    // drives hashCode, equals, toString and getPrimarykey.
    @Id
    @Basic(optional = false)
    @Column(name = "MemoNo", nullable = false, length = 20)
    private String memoNo;
    // Defaults to the moment of construction; the DATE mapping keeps only the calendar date when
    // stored.
    @Basic(optional = false)
    @Column(name = "MemoDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date memoDate = new Date();
    @Column(name = "Remarks")
    private String remarks;
    @Column(name = "Remarks2")
    private String remarks2;

    // The constructor sets this to 'N'; after that it changes only through setStatus.
    @Column(name = "Status")
    private char status;
    // Approver and preparer both join to a User by UserCode; approvedBy and approvedDate are
    // separate fields, and setting one does not set the other.
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // A single payment reference stored in PaymentNo, kept apart from paymentList below.
    @JoinColumn(name = "PaymentNo", referencedColumnName = "PaymentNo")
    @ManyToOne
    private Payment paymentNo;
    // The contract link uses the ContractNo column, as Contractfile does, so a memo and a contract
    // file can reach the same Contract.
    @JoinColumn(name = "ContractNo", referencedColumnName = "ContractNo")
    @ManyToOne
    private Contract contractNo;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User preparedBy;
    @Column(name = "CounterNo")
    private String counterNo;
    // This is the inverse side of the link: each Payment's memoNo field owns the foreign key, and
    // cascade ALL carries persist, merge, remove, refresh and detach from the memo to its
    // payments.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "memoNo")
    private List<Payment> paymentList;

    
    // As a primitive double this reads 0.0 until it is set; recomputeTotalAmount replaces it with
    // the sum of paidAmount over paymentList.
    @Column(name = "Amount", nullable = false)
    private double amount;
    
    
    // Runs the base class create() first, then takes the preparer from LoginInfo only when a user
    // is logged in, leaving preparedBy null otherwise; it does not call addUpdateListener() as the
    // Contractfile constructor does.
    public Memo() {
        super();
        this.create();
        if (LoginInfo.getUser() != null) {
            preparedBy = LoginInfo.getUser();
        }
        this.status = 'N';
    }

    public String getMemoNo() {
        return memoNo;
    }

    public void setMemoNo(String memoNo) {
        String oldMemoNo = this.memoNo;
        this.memoNo = memoNo;
        changeSupport.firePropertyChange("memoNo", oldMemoNo, memoNo);
    }

    public Date getMemoDate() {
        return memoDate;
    }

    public void setMemoDate(Date memoDate) {
        Date oldMemoDate = this.memoDate;
        this.memoDate = memoDate;
        changeSupport.firePropertyChange("memoDate", oldMemoDate, memoDate);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        String oldRemarks2 = this.remarks2;
        this.remarks2 = remarks2;
        changeSupport.firePropertyChange("remarks2", oldRemarks2, remarks2);
    }

    public Payment getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(Payment paymentNo) {
        Payment oldPaymentNo = this.paymentNo;
        this.paymentNo = paymentNo;
        changeSupport.firePropertyChange("paymentNo", oldPaymentNo, paymentNo);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public String getCounterNo() {
        return counterNo;
    }

    public void setCounterNo(String counterNo) {
        String oldCounterNo = this.counterNo;
        this.counterNo = counterNo;
        changeSupport.firePropertyChange("counterNo", oldCounterNo, counterNo);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User approvedBy) {
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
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

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        // Stores the list reference without a change event and without touching amount; call
        // recomputeTotalAmount afterwards when the total must match the list.
        this.paymentList = paymentList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the String hash of memoNo, or 0 while no number is set.
        hash += (memoNo != null ? memoNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Memo)) {
            return false;
        }
        Memo other = (Memo) object;
        // Memos with the same memoNo are equal whatever their other fields hold, and two memos
        // without a number are also equal.
        if ((this.memoNo == null && other.memoNo != null) || (this.memoNo != null && !this.memoNo.equals(other.memoNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the bare memo number, so a memo without one returns null here.
        return memoNo;
    }

    @Override
    public Object getPrimarykey() {
        return memoNo;
    }

    @Override
    public String getSaveError() {
        // Places no requirement on any field, so every memo passes this check.
        return msgNoError();
    }

    public Contract getContractNo() {
        return contractNo;
    }

    public void setContractNo(Contract contractNo) {
        Contract oldContractNo = this.contractNo;
        this.contractNo = contractNo;
        changeSupport.firePropertyChange("contractNo", oldContractNo, contractNo );
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        // The old value is boxed into a Double before the field is overwritten, so it can be
        // passed to the change event together with the new amount.
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }
    
    // Expects paymentList to be set. Starting from 0, it adds each payment's paidAmount: payments
    // of 100.0 and 250.5 give 350.5, an empty list gives 0.0, and a null list throws
    // NullPointerException in the loop.
    public void recomputeTotalAmount(){
        Double totalAmount = 0d;
        
        for( Payment p : paymentList){
            totalAmount = totalAmount + p.getPaidAmount();
        }
        
        // Goes through setAmount rather than the field so the new total is reported as an amount
        // change.
        setAmount(totalAmount);
        
    }

}
