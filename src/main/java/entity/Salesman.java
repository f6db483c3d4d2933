/*
 * Maps one row of the salesman table, keyed by a string code that the caller supplies rather than
 * one the database generates. A new salesman starts with status 'A', and each setter stores the
 * value and reports old and new values through changeSupport. Equality and hashing go by the code,
 * toString gives the name, and saving requires a non-empty code and name.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity for the salesman table; the form calls a salesman an agent.
 */
@Entity
@Table(name = "salesman")
@NamedQueries({
    @NamedQuery(name = "Salesman.findAll", query = "SELECT s FROM Salesman s")})
public class Salesman extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "SalesManCode", nullable = false, length = 15)
    private String salesManCode;
    @Column(name = "SalesManName", length = 100)
    private String salesManName;
    // 'A' active, 'I' inactive.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private Character status;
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

    public Salesman() {
        create();
        // Set after create() so that a new row already carries a value for the non-null Status
        // column even if the form never sets it.
        status = 'A';
    }

    public String getSalesManCode() {
        return salesManCode;
    }

    public void setSalesManCode(String salesManCode) {
        String oldSalesManCode = this.salesManCode;
        this.salesManCode = salesManCode;
        changeSupport.firePropertyChange("salesManCode", oldSalesManCode, salesManCode);
    }

    public String getSalesManName() {
        return salesManName;
    }

    public void setSalesManName(String salesManName) {
        String oldSalesManName = this.salesManName;
        this.salesManName = salesManName;
        changeSupport.firePropertyChange("salesManName", oldSalesManName, salesManName);
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        Character oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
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

    @Override
    public int hashCode() {
        int hash = 0;
        // A null code hashes to 0, matching equals, under which two salesmen without a code count
        // as equal.
        hash += (salesManCode != null ? salesManCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Salesman)) {
            return false;
        }
        Salesman other = (Salesman) object;
        // Codes compare by exact String equality, so case and spacing matter: "S01" and "s01" are
        // different salesmen.
        if ((this.salesManCode == null && other.salesManCode != null) || (this.salesManCode != null && !this.salesManCode.equals(other.salesManCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name, so a salesman with no name yet prints as null.
        return salesManName;
    }

    @Override
    public Object getPrimarykey() {
        return salesManCode;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // isEmpty counts only zero-length text as missing, so a code of a single space passes.
        // Example: code "S01" with name "" reports the Name message, while a null code with a null
        // name reports only Code.
        if (salesManCode == null || salesManCode.isEmpty()) {
            return msgValueRequired("Code");
        } else if (salesManName == null || salesManName.isEmpty()) {
            return msgValueRequired("Name");
        }
        return msgNoError();
    }
}
