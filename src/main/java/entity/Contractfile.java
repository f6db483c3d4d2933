/*
 * Maps a row of the contractfile table: a named file stored as a large binary object, tied to a
 * Contract through ContractNo, with status, audit and upload fields. Each setter stores the new
 * value and then reports the old and new values under a property name through the inherited
 * changeSupport, so every edit made through a setter is announced. Identity, hashing and equality
 * rest on contractFileID, which the database assigns on insert. getSaveError allows saving only
 * when the contract name is not null or empty.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "contractfile")
@NamedQueries({
    // findAll selects every Contractfile with no filter or ordering, so rows come back in whatever
    // order the database returns them.
    @NamedQuery(name = "Contractfile.findAll", query = "SELECT c FROM Contractfile c")})
public class Contractfile extends BaseEntity implements  Serializable {

    private static final long serialVersionUID = 1L;

    // IDENTITY generation leaves this null on a new object until the row is inserted, which
    // matters for hashCode and equals below.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ContractFileID", nullable = false)
    private Integer contractFileID;

    @Basic(optional = false)
    @Column(name = "ContractName", nullable = false, length = 45)
    private String contractName;

    // The whole file content is held in memory as one byte array; the column is mapped as a LOB
    // and may not be null.
    @Basic(optional = false)
    @Lob
    @Column(name = "ContractFile", nullable = false)
    private byte[] contractFile;

    // Status is a single character; the no-argument constructor starts it at 'A', the full-field
    // constructor takes it as given, and the id-only constructor leaves it at the char default.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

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
    
    
    // Many files can point at one Contract; the join matches ContractNo in this table to
    // ContractNo in the contract table.
    @JoinColumn(name = "ContractNo", referencedColumnName = "ContractNo")
    @ManyToOne
    private Contract contractNo;

    @Column(name = "UploadedBy", length = 15)
    private String uploadedBy;
    // None of the constructors sets uploadedDate, and the column is declared non-null, so a caller
    // must call setUploadedDate before the row is written.
    @Column(name = "UploadedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date uploadedDate;
    @Column(name = "Description")
    private String description;
    
    // Only this constructor runs the inherited create() and addUpdateListener() and sets status
    // 'A'; objects built through the other two constructors get none of that setup.
    public Contractfile() {
        this.create();
        this.status = 'A';
        this.addUpdateListener();
    }

    public Contractfile(Integer contractFileID) {
        this.contractFileID = contractFileID;
    }

    // Fills only the required columns; contractNo, the upload fields, description and the updated
    // fields stay null.
    public Contractfile(Integer contractFileID, String contractName, byte[] contractFile, char status, String createdID, Date createdDate) {
        this.contractFileID = contractFileID;
        this.contractName = contractName;
        this.contractFile = contractFile;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public Contract getContractNo() {
        return contractNo;
    }

    public void setContractNo(Contract contractNo) {
        // The old reference is captured before assignment so the change event carries both values;
        // every setter in this class follows the same order.
        Contract old = this.contractNo;
        this.contractNo = contractNo;
        changeSupport.firePropertyChange("contractNo", old, contractNo);
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        String old = this.uploadedBy;
        this.uploadedBy = uploadedBy;
        changeSupport.firePropertyChange("uploadedBy", old, uploadedBy);
    }

    public Date getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(Date uploadedDate) {
        Date old = this.uploadedDate;
        this.uploadedDate = uploadedDate;
        changeSupport.firePropertyChange("uploadedDate", old, uploadedDate);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String old = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", old, description);
    }

    // Despite the accessor name, this pair reads and writes the contractFileID key, and the setter
    // fires its event under "contractID".
    public Integer getContractID() {
        return contractFileID;
    }

    public void setContractID(Integer contractID) {
        Integer oldContractID = this.contractFileID;
        this.contractFileID = contractID;
        changeSupport.firePropertyChange("contractID", oldContractID, contractID);
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        String oldContractName = this.contractName;
        this.contractName = contractName;
        changeSupport.firePropertyChange("contractName", oldContractName, contractName);
    }

    public byte[] getContractFile() {
        return contractFile;
    }

    public void setContractFile(byte[] contractFile) {
        byte[] oldContractFile = this.contractFile;
        // The array reference is stored as passed, so later writes to the caller's array also
        // change this entity's content.
        this.contractFile = contractFile;
        changeSupport.firePropertyChange("contractFile", oldContractFile, contractFile);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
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
        // The hash comes from the id alone: an unsaved file with a null id hashes to 0, and a
        // saved file with id 42 hashes to 42, since an Integer hashes to its value.
        hash += (contractFileID != null ? contractFileID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Contractfile)) {
            return false;
        }
        Contractfile other = (Contractfile) object;
        // Rejects when only this id is null, or when this id is set and differs from the other;
        // with both ids null neither clause holds, so two unsaved files compare equal.
        if ((this.contractFileID == null && other.contractFileID != null) || (this.contractFileID != null && !this.contractFileID.equals(other.contractFileID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Contract[ contractID=" + contractFileID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Exposes contractFileID as this entity's primary key.
        return contractFileID;
    }

    @Override
    public String getSaveError() {
        // Only the contract name is checked: null or "" returns msgValueRequired("Contract Name"),
        // while a blank name such as "  " passes and returns msgNoError().
        if (contractName == null || contractName.isEmpty()) {
            return msgValueRequired("Contract Name");
        }
        return msgNoError();
    }

}
