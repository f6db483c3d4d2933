/*
 * JPA entity for a company, keyed by a code the user enters. Each setter fires a property change
 * through the support inherited from BaseEntity. The constructor stamps the creation fields, and
 * equality and hash use only the code. toString shows the name, and getSaveError requires the code
 * first and then the name.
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
 * Entity for the company table.
 */
@Entity
@Table(name = "company")
@NamedQueries({
    // Loads every company, with no order given.
    @NamedQuery(name = "Company.findAll", query = "SELECT c FROM Company c")})
public class Company extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key has no generated value, so the code must be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "CompanyCode", nullable = false, length = 15)
    private String companyCode;
    @Column(name = "CompanyName", length = 100)
    private String companyName;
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

    public Company() {
        // Stamps the creator and the time; the JPA provider also runs this constructor when it
        // loads a row.
        create();
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        String oldCompanyCode = this.companyCode;
        this.companyCode = companyCode;
        // Nothing fires when the old and new codes are equal and non-null.
        changeSupport.firePropertyChange("companyCode", oldCompanyCode, companyCode);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        String oldCompanyName = this.companyName;
        this.companyName = companyName;
        // Bound components and any update listener added through BaseEntity receive this event.
        changeSupport.firePropertyChange("companyName", oldCompanyName, companyName);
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
        // Setting an updated field fires an event that the update listener skips, so the stamping
        // does not trigger itself again.
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Built from the code alone, which matches equals; a null code hashes to 0.
        hash += (companyCode != null ? companyCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Company)) {
            return false;
        }
        Company other = (Company) object;
        // Two companies match when their codes are equal or when both codes are null.
        if ((this.companyCode == null && other.companyCode != null) || (this.companyCode != null && !this.companyCode.equals(other.companyCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Text built from a company shows its name, and the result is null when no name is set.
        return companyName;
    }

    @Override
    public Object getPrimarykey() {
        return companyCode;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // isEmpty does not trim, so a code made only of spaces passes.
        if (companyCode == null || companyCode.isEmpty()) {
            return msgValueRequired("Company Code");
        } else if (companyName == null || companyName.isEmpty()) {
            return msgValueRequired("Company Name");
        }
        // The empty string tells the caller that nothing is missing.
        return msgNoError();
    }
}
