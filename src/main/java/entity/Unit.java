/*
 * Maps a row of the unit table to a JPA entity with a database-generated integer key, a
 * one-character status, a link to its Building and the list of Unitcontract rows that point back
 * at it. Each setter except setUnitcontractList reads the old value, assigns the new one, and
 * passes both to the inherited changeSupport. New instances call create() and then start with
 * status 'A'. getBuildingUnit builds a display label from the building name and the unit name.
 * getSaveError requires a name and a building before a save.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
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
 * Entity for the unit table: a rentable unit of a building.
 */
@Entity
@Table(name = "unit")
@NamedQueries({
    @NamedQuery(name = "Unit.findAll", query = "SELECT u FROM Unit u")})
public class Unit extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns unitID on insert, so a new unit holds null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "UnitID", nullable = false)
    private Integer unitID;
    // At most 45 characters. The column allows null, but getSaveError requires a value.
    @Column(name = "UnitName", length = 45)
    private String unitName;
    // 'A' available, 'U', 'P' and 'S' for the other states, 'I' inactive.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Free text of up to 45 characters; nothing checks it.
    @Column(name = "TypeOfProperty", length = 45)
    private String typeOfProperty;
    // Owning side of the building link: the BuildingCode foreign key is written from this field.
    // The column allows null, but getSaveError refuses a save without a building.
    @JoinColumn(name = "BuildingCode", referencedColumnName = "BuildingCode")
    @ManyToOne
    private Building buildingCode;
    // Inverse side, mapped by Unitcontract.unitID. JPA writes the link from the Unitcontract side,
    // so adding a row to this list alone stores nothing. A new unit starts with an empty list
    // rather than null.
    @OneToMany(mappedBy = "unitID")
    private List<Unitcontract> unitcontractList = new ArrayList<>();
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

    public Unit() {
        create();
        // Assigned after create(), so this is the status a new unit starts with.
        status = 'A';
    }

    public Integer getUnitID() {
        return unitID;
    }

    public void setUnitID(Integer unitID) {
        Integer oldUnitID = this.unitID;
        this.unitID = unitID;
        changeSupport.firePropertyChange("unitID", oldUnitID, unitID);
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        String oldUnitName = this.unitName;
        this.unitName = unitName;
        changeSupport.firePropertyChange("unitName", oldUnitName, unitName);
    }

    public char getStatus() {
        return status;
    }

    // Any char is accepted; nothing limits it to the codes listed on the field.
    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getTypeOfProperty() {
        return typeOfProperty;
    }

    public void setTypeOfProperty(String typeOfProperty) {
        String oldTypeOfProperty = this.typeOfProperty;
        this.typeOfProperty = typeOfProperty;
        changeSupport.firePropertyChange("typeOfProperty", oldTypeOfProperty, typeOfProperty);
    }

    public Building getBuildingCode() {
        return buildingCode;
    }

    public void setBuildingCode(Building buildingCode) {
        Building oldBuildingCode = this.buildingCode;
        this.buildingCode = buildingCode;
        changeSupport.firePropertyChange("buildingCode", oldBuildingCode, buildingCode);
    }

    public List<Unitcontract> getUnitcontractList() {
        // Returns the field itself, not a copy, so a caller's changes alter this unit's list.
        return unitcontractList;
    }

    // Unlike the other setters, this one fires no property change.
    public void setUnitcontractList(List<Unitcontract> unitcontractList) {
        this.unitcontractList = unitcontractList;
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

    // The building name and the unit name, for example "Tower A - 101".
    public String getBuildingUnit() {
        // The ternary sits inside parentheses, so the unit name is appended in both branches. With
        // no building the result is just "101". A null unit name yields "Tower A - null".
        return (buildingCode == null ? "" : buildingCode.getBuildingName() + " - ") + unitName;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only unitID feeds the hash; a unit that has not been inserted hashes to 0.
        hash += (unitID != null ? unitID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Unit)) {
            return false;
        }
        Unit other = (Unit) object;
        // Two null IDs count as equal, so units that have not been inserted compare equal to each
        // other.
        if ((this.unitID == null && other.unitID != null) || (this.unitID != null && !this.unitID.equals(other.unitID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name alone, which may be null; getBuildingUnit gives the longer label.
        return unitName;
    }

    @Override
    public Object getPrimarykey() {
        return unitID;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // The name is checked first, so a unit missing both its name and its building reports only
        // Unit Name. isEmpty does not trim, so a name of spaces passes.
        if (unitName == null || unitName.isEmpty()) {
            return msgValueRequired("Unit Name");
        } else if (buildingCode == null) {
            return msgValueRequired("Building");
        }
        return msgNoError();
    }
}
