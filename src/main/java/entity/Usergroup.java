/*
 * Maps a row of the usergroup table to a JPA entity keyed by a text group code, with a display
 * name, a long rights text and the audit columns. Setters read the old value, assign the new one,
 * and pass both to the inherited changeSupport. The constructor calls create() for every instance,
 * including groups that JPA loads. The code is the only input to equals, hashCode and
 * getPrimarykey, and toString shows the group name. getSaveError requires the code and then the
 * name.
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
 * Entity for the usergroup table: an access group and the rights it grants.
 */
@Entity
@Table(name = "usergroup")
@NamedQueries({
    @NamedQuery(name = "Usergroup.findAll", query = "SELECT u FROM Usergroup u")})
public class Usergroup extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The caller supplies this key, at most 15 characters; User.groupCode refers to it through the
    // GroupCode column.
    @Id
    @Basic(optional = false)
    @Column(name = "GroupCode", nullable = false, length = 15)
    private String groupCode;
    // At most 100 characters; getSaveError requires it.
    @Column(name = "GroupName", length = 100)
    private String groupName;
    // One right per line, for example "Company - View".
    @Column(name = "Rights", length = 65535)
    private String rights;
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

    public Usergroup() {
        create();
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        String oldGroupCode = this.groupCode;
        this.groupCode = groupCode;
        changeSupport.firePropertyChange("groupCode", oldGroupCode, groupCode);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        String oldGroupName = this.groupName;
        this.groupName = groupName;
        changeSupport.firePropertyChange("groupName", oldGroupName, groupName);
    }

    public String getRights() {
        return rights;
    }

    // Stores the whole text as given; this class neither splits the lines nor checks them.
    public void setRights(String rights) {
        String oldRights = this.rights;
        this.rights = rights;
        changeSupport.firePropertyChange("rights", oldRights, rights);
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
        // Only the group code feeds the hash; a null code gives 0.
        hash += (groupCode != null ? groupCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Usergroup)) {
            return false;
        }
        Usergroup other = (Usergroup) object;
        // The comparison is case-sensitive, and two null codes count as equal.
        if ((this.groupCode == null && other.groupCode != null) || (this.groupCode != null && !this.groupCode.equals(other.groupCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the name rather than the code, and returns null for a group whose name is not set.
        return groupName;
    }

    @Override
    public Object getPrimarykey() {
        return groupCode;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // The code is checked before the name, so a group missing both reports only Group Code.
        // isEmpty does not trim, so spaces pass.
        if (groupCode == null || groupCode.isEmpty()) {
            return msgValueRequired("Group Code");
        } else if (groupName == null || groupName.isEmpty()) {
            return msgValueRequired("Group Name");
        }
        return msgNoError();
    }
}
