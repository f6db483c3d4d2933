/*
 * Maps a row of the system table to a JPA entity whose integer key the database generates, with a
 * version string and the audit columns. Setters read the old value, assign the new one, and pass
 * both to the inherited changeSupport under the property name. Unlike the other entities here, it
 * offers two constructors. The no-argument constructor does not call the inherited create(), and
 * the boolean constructor calls it only when asked. systemID is the only input to equals, hashCode
 * and getPrimarykey, while toString shows the version.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity for the system table, holding the version of the database. This class shadows
 * java.lang.System inside package entity.
 */
@Entity
@Table(name = "system")
@NamedQueries({
    // The JPQL entity name is also System, so queries name this class and not java.lang.System.
    @NamedQuery(name = "System.findAll", query = "SELECT s FROM System s")})
public class System extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY the database fills systemID when the row is inserted, so a new instance holds
    // null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "SystemID", nullable = false)
    private Integer systemID;
    // The column holds at most 10 characters and allows null; getSaveError does not require it.
    @Column(name = "Version", length = 10)
    private String version;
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

    // For JPA only; it does not stamp the record.
    public System() {
    }

    // With create true, the record is stamped like any new record.
    public System(boolean create) {
        // With false, only the field defaults apply, the same as with the no-argument constructor.
        if (create) {
            create();
        }
    }

    public Integer getSystemID() {
        return systemID;
    }

    public void setSystemID(Integer systemID) {
        Integer oldSystemID = this.systemID;
        this.systemID = systemID;
        changeSupport.firePropertyChange("systemID", oldSystemID, systemID);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        String oldVersion = this.version;
        this.version = version;
        changeSupport.firePropertyChange("version", oldVersion, version);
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
        // Only systemID feeds the hash, so every instance not yet inserted hashes to 0.
        hash += (systemID != null ? systemID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof System)) {
            return false;
        }
        System other = (System) object;
        // Two null IDs count as equal, so two instances that have not been inserted compare equal
        // until the database assigns their keys.
        if ((this.systemID == null && other.systemID != null) || (this.systemID != null && !this.systemID.equals(other.systemID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the version text, which can be null because the column is optional.
        return version;
    }

    @Override
    public Object getPrimarykey() {
        // Returns the Integer key as an Object; it is null before the insert.
        return systemID;
    }

    // Nothing is validated; every record passes.
    @Override
    public String getSaveError() {
        return msgNoError();
    }
}
