/*
 * Maps a row of the user table to a JPA entity keyed by a text user code. It holds a password, a
 * one-character status, an access group, an optional building, name parts and the audit columns.
 * Setters read the old value, assign the new one, and pass both to the inherited changeSupport so
 * bound views stay in step. New instances call create() and start with status 'A'. toString joins
 * the first and last names, while the user code is the only input to equals, hashCode and
 * getPrimarykey. getSaveError checks five fields in a fixed order.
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
 * Entity for the user table: a user account and its access group.
 */
@Entity
@Table(name = "user")
@NamedQueries({
    @NamedQuery(name = "User.findAll", query = "SELECT u FROM User u")})
public class User extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The caller supplies this key, at most 15 characters; it is not generated.
    @Id
    @Basic(optional = false)
    @Column(name = "UserCode", nullable = false, length = 15)
    private String userCode;
    // Kept as given in a column of at most 45 characters; this class neither transforms nor
    // compares it.
    @Column(name = "Password", length = 45)
    private String password;
    // 'A' active; any other value keeps the user from logging in.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Many users can share one group; the GroupCode foreign key is written from this field, and
    // getSaveError requires it.
    @JoinColumn(name = "GroupCode", referencedColumnName = "GroupCode")
    @ManyToOne
    private Usergroup groupCode;
    // Free text; getSaveError does not check it.
    @Column(name = "Folder")
    private String folder;
    // A user tied to a building sees only that building; null means every building.
    @JoinColumn(name = "BuildingCode", referencedColumnName = "BuildingCode")
    @ManyToOne
    private Building buildingCode;
    // Each name part holds at most 45 characters; getSaveError requires only the last and first
    // names.
    @Column(name = "LastName", length = 45)
    private String lastName;
    @Column(name = "FirstName", length = 45)
    private String firstName;
    @Column(name = "MiddleName", length = 45)
    private String middleName;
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

    public User() {
        create();
        // Assigned after create(), so this is the status a new user starts with.
        status = 'A';
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        String oldUserCode = this.userCode;
        this.userCode = userCode;
        changeSupport.firePropertyChange("userCode", oldUserCode, userCode);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        String oldPassword = this.password;
        this.password = password;
        changeSupport.firePropertyChange("password", oldPassword, password);
    }

    public char getStatus() {
        return status;
    }

    // Any char is accepted; no check is made here.
    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Usergroup getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Usergroup groupCode) {
        Usergroup oldGroupCode = this.groupCode;
        this.groupCode = groupCode;
        changeSupport.firePropertyChange("groupCode", oldGroupCode, groupCode);
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        String oldFolder = this.folder;
        this.folder = folder;
        changeSupport.firePropertyChange("folder", oldFolder, folder);
    }

    public Building getBuildingCode() {
        return buildingCode;
    }

    public void setBuildingCode(Building buildingCode) {
        Building oldBuildingCode = this.buildingCode;
        this.buildingCode = buildingCode;
        changeSupport.firePropertyChange("buildingCode", oldBuildingCode, buildingCode);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        String oldLastName = this.lastName;
        this.lastName = lastName;
        changeSupport.firePropertyChange("lastName", oldLastName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", oldFirstName, firstName);
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        String oldMiddleName = this.middleName;
        this.middleName = middleName;
        changeSupport.firePropertyChange("middleName", oldMiddleName, middleName);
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
        // Only the user code feeds the hash; String hashing is case-sensitive, matching equals.
        hash += (userCode != null ? userCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof User)) {
            return false;
        }
        User other = (User) object;
        // String.equals is case-sensitive, so "ADMIN" and "admin" are different users; two null
        // codes count as equal.
        if ((this.userCode == null && other.userCode != null) || (this.userCode != null && !this.userCode.equals(other.userCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The middle name is left out, and a null part prints as "null": a user with only a first
        // name shows that name followed by " null".
        return firstName + " " + lastName;
    }

    @Override
    public Object getPrimarykey() {
        // Returns the user code, the same value that equals compares.
        return userCode;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // Order matters here. A user missing both the first name and the access group gets only
        // the First Name message. isEmpty does not trim, so text made of spaces passes.
        if (userCode == null || userCode.isEmpty()) {
            return msgValueRequired("User Code");
        } else if (lastName == null || lastName.isEmpty()) {
            return msgValueRequired("Last Name");
        } else if (firstName == null || firstName.isEmpty()) {
            return msgValueRequired("First Name");
        } else if (password == null || password.isEmpty()) {
            return msgValueRequired("Password");
        } else if (groupCode == null) {
            return msgValueRequired("Access Group");
        }
        return msgNoError();
    }
}
