/*
 * Maps a row of the unitcontract table to a JPA entity that joins one Unit to one Contract through
 * two many-to-one foreign keys, under a database-generated key. Setters read the old value, assign
 * the new one, and pass both to the inherited changeSupport. The constructor calls create() for
 * every instance, including rows that JPA loads. unitContractID is the only input to equals,
 * hashCode and getPrimarykey. getSaveError does not require either side of the link.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity for the unitcontract table, linking a unit to a contract.
 */
@Entity
@Table(name = "unitcontract")
@NamedQueries({
    @NamedQuery(name = "Unitcontract.findAll", query = "SELECT u FROM Unitcontract u")})
public class Unitcontract extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns unitContractID on insert, so it is null on a new instance.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "UnitContractID", nullable = false)
    private Integer unitContractID;
    // Owning side of the contract link; the ContractNo column is written from this field.
    @JoinColumn(name = "ContractNo", referencedColumnName = "ContractNo")
    @ManyToOne
    private Contract contractNo;
    // Owning side of the relation that Unit.unitcontractList maps by the name unitID. This field,
    // not the unit's list, decides which unit the row belongs to in the database. Setting it does
    // not add this row to the unit's in-memory list.
    @JoinColumn(name = "UnitID", referencedColumnName = "UnitID")
    @ManyToOne
    private Unit unitID;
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

    public Unitcontract() {
        create();
    }

    public Integer getUnitContractID() {
        return unitContractID;
    }

    public void setUnitContractID(Integer unitContractID) {
        Integer oldUnitContractID = this.unitContractID;
        this.unitContractID = unitContractID;
        changeSupport.firePropertyChange("unitContractID", oldUnitContractID, unitContractID);
    }

    public Contract getContractNo() {
        return contractNo;
    }

    public void setContractNo(Contract contractNo) {
        Contract oldContractNo = this.contractNo;
        this.contractNo = contractNo;
        changeSupport.firePropertyChange("contractNo", oldContractNo, contractNo);
    }

    public Unit getUnitID() {
        return unitID;
    }

    // Despite its name, the parameter holds a whole Unit, not its integer key.
    public void setUnitID(Unit unitID) {
        Unit oldUnitID = this.unitID;
        this.unitID = unitID;
        changeSupport.firePropertyChange("unitID", oldUnitID, unitID);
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
        // Only the key feeds the hash, so every row that has not been inserted hashes to 0.
        hash += (unitContractID != null ? unitContractID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Unitcontract)) {
            return false;
        }
        Unitcontract other = (Unitcontract) object;
        // Two null keys count as equal, so new link rows compare equal to each other until they
        // are inserted.
        if ((this.unitContractID == null && other.unitContractID != null) || (this.unitContractID != null && !this.unitContractID.equals(other.unitContractID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For example, key 7 gives "entity.Unitcontract[ unitContractID=7 ]", and a new row prints
        // null for the key.
        return "entity.Unitcontract[ unitContractID=" + unitContractID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the Integer key as an Object; it is null before the insert.
        return unitContractID;
    }

    // Nothing is validated; every record passes.
    @Override
    public String getSaveError() {
        return msgNoError();
    }
}
