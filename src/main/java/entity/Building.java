/*
 * JPA entity for a building, keyed by a code the user enters and linked to one company through the
 * CompanyCode column. Each setter fires a property change through BaseEntity's support. The
 * constructor stamps the creation fields, and equality and hash use only the key. The water rate
 * starts at 0, and toString shows the name, so a building appears by name wherever its text is
 * shown.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity for the building table. A building belongs to a company.
 */
@Entity
@Table(name = "building")
@NamedQueries({
    // Loads every building, with no order given.
    @NamedQuery(name = "Building.findAll", query = "SELECT b FROM Building b")})
public class Building extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key has no generated value, so the code must be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "BuildingCode", nullable = false, length = 15)
    private String buildingCode;
    @Column(name = "BuildingName", length = 100)
    private String buildingName;
    // The building stores the company's code in its CompanyCode column, and JPA loads the Company
    // row that it points to.
    @JoinColumn(name = "CompanyCode", referencedColumnName = "CompanyCode")
    @ManyToOne
    private Company companyCode;
    // Starts at 0, so a new building has a value for the non-null column.
    @Basic(optional = false)
    @Column(name = "WaterRate", nullable = false)
    private Double waterRate = 0d;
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

    public Building() {
        // Stamps the creator and the time; the JPA provider also runs this constructor when it
        // loads a row.
        create();
    }

    public String getBuildingCode() {
        return buildingCode;
    }

    public void setBuildingCode(String buildingCode) {
        String oldBuildingCode = this.buildingCode;
        this.buildingCode = buildingCode;
        changeSupport.firePropertyChange("buildingCode", oldBuildingCode, buildingCode);
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        String oldBuildingName = this.buildingName;
        this.buildingName = buildingName;
        changeSupport.firePropertyChange("buildingName", oldBuildingName, buildingName);
    }

    public Company getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(Company companyCode) {
        Company oldCompanyCode = this.companyCode;
        this.companyCode = companyCode;
        // The event carries the old and new Company objects, and nothing fires when they are
        // equal.
        changeSupport.firePropertyChange("companyCode", oldCompanyCode, companyCode);
    }

    public Double getWaterRate() {
        return waterRate;
    }

    public void setWaterRate(Double waterRate) {
        Double oldWaterRate = this.waterRate;
        this.waterRate = waterRate;
        // The old and new rates are compared as Double objects, so setting the same value fires no
        // event.
        changeSupport.firePropertyChange("waterRate", oldWaterRate, waterRate);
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
        // Built from the code alone, which matches equals; a null code hashes to 0.
        hash += (buildingCode != null ? buildingCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Building)) {
            return false;
        }
        Building other = (Building) object;
        // Two buildings match when their codes are equal or when both codes are null.
        if ((this.buildingCode == null && other.buildingCode != null) || (this.buildingCode != null && !this.buildingCode.equals(other.buildingCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name rather than the code, and returns null when no name is set.
        return buildingName;
    }

    @Override
    public Object getPrimarykey() {
        return buildingCode;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // isEmpty does not trim, so a code made only of spaces passes.
        if (buildingCode == null || buildingCode.isEmpty()) {
            return msgValueRequired("Building Code");
        } else if (buildingName == null || buildingName.isEmpty()) {
            return msgValueRequired("Building Name");
        } else if (companyCode == null) {
            return msgValueRequired("Company");
        }
        return msgNoError();
    }
}
