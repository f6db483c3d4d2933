/*
 * JPA entity for a contract with its customer, building, bank, amounts, dates and one-letter
 * codes. Every scalar setter fires a property change through BaseEntity's support, so bound fields
 * and the update listener follow the change; the three list setters fire nothing. Bills and unit
 * links carry a cascade from the contract, but contract files have none. getNextPeriod finds the
 * first day after the latest billed period. recomputeContractEnd derives the end date from the
 * start and the number of months, and getSaveError asks only for a customer name and a payment
 * type.
 */
package entity;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Entity for the contract table. The contract number is a string set by the form before the
 * commit; bills and unit links belong to the contract and follow it on persist and remove.
 */
@Entity
@Table(name = "contract")
@NamedQueries({
    // Loads every contract, with no order given.
    @NamedQuery(name = "Contract.findAll", query = "SELECT c FROM Contract c")})
public class Contract extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The number is assigned by the form just before the commit, so it stays null until then.
    @Id
    @Basic(optional = false)
    @Column(name = "ContractNo", nullable = false, length = 20)
    private String contractNo;
    @Column(name = "CustomerName")
    private String customerName;
    // Stored as a single character, which the constructor sets to 'N'; as a primitive char it is
    // never null.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Stored as a date only, with no time of day; recomputeContractEnd and getNextPeriod read it.
    @Column(name = "ContractStart")
    @Temporal(TemporalType.DATE)
    private Date contractStart;
    @Column(name = "ContractEnd")
    @Temporal(TemporalType.DATE)
    private Date contractEnd;
    @JoinColumn(name = "BuildingCode", referencedColumnName = "BuildingCode")
    @ManyToOne
    private Building buildingCode;
    // CascadeType.ALL also cascades merge, refresh and detach, and the Bill side owns the link
    // through its contractNo field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "contractNo")
    private List<Bill> billList = new ArrayList<>();
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "contractNo")
    private List<Unitcontract> unitcontractList = new ArrayList<>();
    // With no cascade, files have to be persisted and removed on their own; the link is owned by
    // Contractfile's contractNo field.
    @OneToMany(mappedBy = "contractNo")
    private List<Contractfile> contractFileList = new ArrayList<>();
    // Primitive doubles start at 0 until they are set, except the two multipliers, which the
    // constructor sets to 1.
    @Basic(optional = false)
    @Column(name = "ElectricityMultiplier", nullable = false)
    private double electricityMultiplier;
    @Basic(optional = false)
    @Column(name = "WaterMultiplier", nullable = false)
    private double waterMultiplier;
    @Basic(optional = false)
    @Column(name = "RentRate", nullable = false)
    private double rentRate;
    @Basic(optional = false)
    @Column(name = "TotalSqm", nullable = false)
    private double totalSqm;
    @Basic(optional = false)
    @Column(name = "CusaCharge", nullable = false)
    private double cusaCharge;
    @Basic(optional = false)
    @Column(name = "Deposit", nullable = false)
    private double deposit;
    @Basic(optional = false)
    @Column(name = "AlfrescoRentRate", nullable = false)
    private double alfrescoRentRate;
    @Basic(optional = false)
    @Column(name = "TotalAlfrescoSqm", nullable = false)
    private double totalAlfrescoSqm;
    @Basic(optional = false)
    @Column(name = "ConstructionBond", nullable = false)
    private double constructionBond;
    @Basic(optional = false)
    @Column(name = "DeclaredRent", nullable = false)
    private double declaredRent;
    @Basic(optional = false)
    @Column(name = "EscalationRate", nullable = false)
    private double escalationRate;
    @Basic(optional = false)
    @Column(name = "WtaxRate", nullable = false)
    private double wtaxRate;
    // A one-letter code that stays null until one is picked; getSaveError rejects the null.
    @Column(name = "PaymentType")
    private Character paymentType;
    @Column(name = "EscalationType")
    private Character escalationType;
    @Column(name = "ElectricityStatus")
    private Character electricityStatus;
    @Column(name = "WaterStatus")
    private Character waterStatus;
    // Stored as a date only; nothing in this class derives it from the start or the escalation
    // type.
    @Column(name = "EscalationDate")
    @Temporal(TemporalType.DATE)
    private Date escalationDate;
    @Column(name = "DateIssued")
    @Temporal(TemporalType.DATE)
    private Date dateIssued;
    // Marked required; the constructor starts it at 0, and recomputeContractEnd ignores 0 or less.
    @Basic(optional = false)
    @Column(name = "NumberOfMonths", nullable = false)
    private Integer numberOfMonths;
    // Unlike numberOfMonths, this may be null and has no default.
    @Column(name = "NumberOfMonthsDeposit")
    private Integer numberOfMonthsDeposit;
    @Column(name = "Years")
    private Integer years;
    // The column is named Bank, not BankCode, so that native SQL joining contract with payment can
    // select an unqualified BankCode from payment.
    @JoinColumn(name = "Bank", referencedColumnName = "BankCode")
    @ManyToOne
    private Bank bankCode;
    @Column(name = "Address")
    private String address;
    @Column(name = "Email", length = 100)
    private String email;
    @Column(name = "Industry", length = 100)
    private String industry;
    @Column(name = "PlaceIssued", length = 100)
    private String placeIssued;
    @Column(name = "Tin", length = 45)
    private String tin;
    @Column(name = "Repairs", length = 65535)
    private String repairs;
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

    // A new contract starts with status 'N', no months and both multipliers at 1.
    public Contract() {
        // The defaults below are assigned to the fields directly, so no property change fires for
        // them, unlike create(), which goes through the setters.
        create();
        status = 'N';
        numberOfMonths = 0;
        electricityMultiplier = 1;
        // The two multipliers start at 1, while every other amount starts at 0.
        waterMultiplier = 1;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        String oldContractNo = this.contractNo;
        this.contractNo = contractNo;
        // Nothing fires when the old and new numbers are equal and non-null; a change from null to
        // a number always fires.
        changeSupport.firePropertyChange("contractNo", oldContractNo, contractNo);
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        String oldCustomerName = this.customerName;
        this.customerName = customerName;
        changeSupport.firePropertyChange("customerName", oldCustomerName, customerName);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // The chars are boxed to Character for the event, and setting the same status fires
        // nothing.
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Date getContractStart() {
        return contractStart;
    }

    public void setContractStart(Date contractStart) {
        Date oldContractStart = this.contractStart;
        this.contractStart = contractStart;
        // The end date stays where it is until recomputeContractEnd runs.
        changeSupport.firePropertyChange("contractStart", oldContractStart, contractStart);
    }

    public Date getContractEnd() {
        return contractEnd;
    }

    public void setContractEnd(Date contractEnd) {
        Date oldContractEnd = this.contractEnd;
        this.contractEnd = contractEnd;
        // A new end fires an event even when recomputeContractEnd sets it, so anything bound to it
        // refreshes.
        changeSupport.firePropertyChange("contractEnd", oldContractEnd, contractEnd);
    }

    public Building getBuildingCode() {
        return buildingCode;
    }

    public void setBuildingCode(Building buildingCode) {
        Building oldBuildingCode = this.buildingCode;
        this.buildingCode = buildingCode;
        changeSupport.firePropertyChange("buildingCode", oldBuildingCode, buildingCode);
    }

    public List<Bill> getBillList() {
        // Returns the live list, so adding a bill here changes what getNextPeriod sees; on a
        // loaded contract the JPA provider may return its own list type.
        return billList;
    }

    // Unlike the other setters, this one fires no property change.
    public void setBillList(List<Bill> billList) {
        // The given list is kept as passed, not copied, so later changes to it show up here.
        this.billList = billList;
    }

    public List<Unitcontract> getUnitcontractList() {
        // Returns the live list; unit links added to it are persisted with the contract through
        // the cascade.
        return unitcontractList;
    }

    // Unlike the other setters, this one fires no property change.
    public void setUnitcontractList(List<Unitcontract> unitcontractList) {
        this.unitcontractList = unitcontractList;
    }

    public List<Contractfile> getContractFileList() {
        return contractFileList;
    }

    // Unlike the other setters, this one fires no property change.
    public void setContractFileList(List<Contractfile> contractFileList) {
        // Kept as given; because this link has no cascade, saving the contract does not save files
        // added here.
        this.contractFileList = contractFileList;
    }

    public double getElectricityMultiplier() {
        return electricityMultiplier;
    }

    public void setElectricityMultiplier(double electricityMultiplier) {
        double oldElectricityMultiplier = this.electricityMultiplier;
        this.electricityMultiplier = electricityMultiplier;
        // Primitive values are boxed to Double for the event, and equal values fire nothing.
        changeSupport.firePropertyChange("electricityMultiplier", oldElectricityMultiplier, electricityMultiplier);
    }

    public double getWaterMultiplier() {
        return waterMultiplier;
    }

    public void setWaterMultiplier(double waterMultiplier) {
        double oldWaterMultiplier = this.waterMultiplier;
        this.waterMultiplier = waterMultiplier;
        changeSupport.firePropertyChange("waterMultiplier", oldWaterMultiplier, waterMultiplier);
    }

    public double getRentRate() {
        return rentRate;
    }

    public void setRentRate(double rentRate) {
        double oldRentRate = this.rentRate;
        this.rentRate = rentRate;
        // Every numeric setter fires whatever value it is given, with no check for negatives or
        // range.
        changeSupport.firePropertyChange("rentRate", oldRentRate, rentRate);
    }

    public double getTotalSqm() {
        return totalSqm;
    }

    public void setTotalSqm(double totalSqm) {
        double oldTotalSqm = this.totalSqm;
        this.totalSqm = totalSqm;
        changeSupport.firePropertyChange("totalSqm", oldTotalSqm, totalSqm);
    }

    public double getCusaCharge() {
        return cusaCharge;
    }

    public void setCusaCharge(double cusaCharge) {
        double oldCusaCharge = this.cusaCharge;
        this.cusaCharge = cusaCharge;
        changeSupport.firePropertyChange("cusaCharge", oldCusaCharge, cusaCharge);
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        double oldDeposit = this.deposit;
        this.deposit = deposit;
        changeSupport.firePropertyChange("deposit", oldDeposit, deposit);
    }

    public double getAlfrescoRentRate() {
        return alfrescoRentRate;
    }

    public void setAlfrescoRentRate(double alfrescoRentRate) {
        double oldAlfrescoRentRate = this.alfrescoRentRate;
        this.alfrescoRentRate = alfrescoRentRate;
        changeSupport.firePropertyChange("alfrescoRentRate", oldAlfrescoRentRate, alfrescoRentRate);
    }

    public double getTotalAlfrescoSqm() {
        return totalAlfrescoSqm;
    }

    public void setTotalAlfrescoSqm(double totalAlfrescoSqm) {
        double oldTotalAlfrescoSqm = this.totalAlfrescoSqm;
        this.totalAlfrescoSqm = totalAlfrescoSqm;
        changeSupport.firePropertyChange("totalAlfrescoSqm", oldTotalAlfrescoSqm, totalAlfrescoSqm);
    }

    public double getConstructionBond() {
        return constructionBond;
    }

    public void setConstructionBond(double constructionBond) {
        double oldConstructionBond = this.constructionBond;
        this.constructionBond = constructionBond;
        changeSupport.firePropertyChange("constructionBond", oldConstructionBond, constructionBond);
    }

    public double getDeclaredRent() {
        return declaredRent;
    }

    public void setDeclaredRent(double declaredRent) {
        double oldDeclaredRent = this.declaredRent;
        this.declaredRent = declaredRent;
        changeSupport.firePropertyChange("declaredRent", oldDeclaredRent, declaredRent);
    }

    public double getEscalationRate() {
        return escalationRate;
    }

    public void setEscalationRate(double escalationRate) {
        double oldEscalationRate = this.escalationRate;
        this.escalationRate = escalationRate;
        changeSupport.firePropertyChange("escalationRate", oldEscalationRate, escalationRate);
    }

    public double getWtaxRate() {
        return wtaxRate;
    }

    public void setWtaxRate(double wtaxRate) {
        double oldWtaxRate = this.wtaxRate;
        this.wtaxRate = wtaxRate;
        changeSupport.firePropertyChange("wtaxRate", oldWtaxRate, wtaxRate);
    }

    public Character getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Character paymentType) {
        Character oldPaymentType = this.paymentType;
        this.paymentType = paymentType;
        // Null is accepted and clears the code; getSaveError then reports Payment Type as
        // required.
        changeSupport.firePropertyChange("paymentType", oldPaymentType, paymentType);
    }

    public Character getEscalationType() {
        return escalationType;
    }

    public void setEscalationType(Character escalationType) {
        Character oldEscalationType = this.escalationType;
        this.escalationType = escalationType;
        changeSupport.firePropertyChange("escalationType", oldEscalationType, escalationType);
    }

    public Character getElectricityStatus() {
        return electricityStatus;
    }

    public void setElectricityStatus(Character electricityStatus) {
        Character oldElectricityStatus = this.electricityStatus;
        this.electricityStatus = electricityStatus;
        changeSupport.firePropertyChange("electricityStatus", oldElectricityStatus, electricityStatus);
    }

    public Character getWaterStatus() {
        return waterStatus;
    }

    public void setWaterStatus(Character waterStatus) {
        Character oldWaterStatus = this.waterStatus;
        this.waterStatus = waterStatus;
        changeSupport.firePropertyChange("waterStatus", oldWaterStatus, waterStatus);
    }

    public Date getEscalationDate() {
        return escalationDate;
    }

    public void setEscalationDate(Date escalationDate) {
        Date oldEscalationDate = this.escalationDate;
        this.escalationDate = escalationDate;
        changeSupport.firePropertyChange("escalationDate", oldEscalationDate, escalationDate);
    }

    public Date getDateIssued() {
        return dateIssued;
    }

    public void setDateIssued(Date dateIssued) {
        Date oldDateIssued = this.dateIssued;
        this.dateIssued = dateIssued;
        changeSupport.firePropertyChange("dateIssued", oldDateIssued, dateIssued);
    }

    public Integer getNumberOfMonths() {
        return numberOfMonths;
    }

    public void setNumberOfMonths(Integer numberOfMonths) {
        Integer oldNumberOfMonths = this.numberOfMonths;
        this.numberOfMonths = numberOfMonths;
        // Changing the months does not move the contract end by itself; recomputeContractEnd has
        // to be called for that.
        changeSupport.firePropertyChange("numberOfMonths", oldNumberOfMonths, numberOfMonths);
    }

    public Integer getNumberOfMonthsDeposit() {
        return numberOfMonthsDeposit;
    }

    public void setNumberOfMonthsDeposit(Integer numberOfMonthsDeposit) {
        Integer oldNumberOfMonthsDeposit = this.numberOfMonthsDeposit;
        this.numberOfMonthsDeposit = numberOfMonthsDeposit;
        changeSupport.firePropertyChange("numberOfMonthsDeposit", oldNumberOfMonthsDeposit, numberOfMonthsDeposit);
    }

    public Integer getYears() {
        return years;
    }

    public void setYears(Integer years) {
        Integer oldYears = this.years;
        this.years = years;
        changeSupport.firePropertyChange("years", oldYears, years);
    }

    public Bank getBankCode() {
        return bankCode;
    }

    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        String oldAddress = this.address;
        this.address = address;
        changeSupport.firePropertyChange("address", oldAddress, address);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldEmail = this.email;
        this.email = email;
        changeSupport.firePropertyChange("email", oldEmail, email);
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        String oldIndustry = this.industry;
        this.industry = industry;
        changeSupport.firePropertyChange("industry", oldIndustry, industry);
    }

    public String getPlaceIssued() {
        return placeIssued;
    }

    public void setPlaceIssued(String placeIssued) {
        String oldPlaceIssued = this.placeIssued;
        this.placeIssued = placeIssued;
        changeSupport.firePropertyChange("placeIssued", oldPlaceIssued, placeIssued);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public String getRepairs() {
        return repairs;
    }

    public void setRepairs(String repairs) {
        String oldRepairs = this.repairs;
        this.repairs = repairs;
        changeSupport.firePropertyChange("repairs", oldRepairs, repairs);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        // In this class only create(), called from the constructor, sets the created fields.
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
        // The update listener from BaseEntity skips this property, so stamping it does not start
        // another stamp.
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

    // The result is the day after the latest end period among all bills of this contract that
    // have one, whatever their type. With no such bills, the contract start is returned without
    // adding a day.
    public Date getNextPeriod() throws ParseException {

        // Stays null until a bill with an end period is found.
        Date lastPeriod = null;

        // Reads the whole bill list, which on a loaded contract may make JPA fetch every bill.
        for (Bill bill : billList) {
            // Bills without an end period are skipped; with ends on January 31 and February 28,
            // the latest is February 28.
            if (bill.getEndPeriod() != null && (lastPeriod == null || bill.getEndPeriod().after(lastPeriod))) {
                lastPeriod = bill.getEndPeriod();
            }
        }

        if (lastPeriod == null) {
            // When there is also no start date, the result is null.
            return contractStart;
        }

        // The Calendar uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastPeriod);
        // Adding a day rolls over months and years, so February 28 becomes March 1 in a common
        // year and January 31 becomes February 1.
        calendar.add(Calendar.DATE, 1);

        // Returns a new Date, and both lastPeriod and the bill's own date are left unchanged.
        return calendar.getTime();
    }

    // The contract end is the day before the start plus the number of months: a 12-month
    // contract from March 1 ends on the last day of February. Without a start or months it is
    // left as it is.
    public void recomputeContractEnd() {
        // A null or zero month count leaves any earlier end date in place.
        if (contractStart != null && numberOfMonths != null && numberOfMonths > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(contractStart);
            // Calendar clamps the day to the length of the month, so a start on January 31 plus
            // one month gives February 28 in a common year, and the end becomes February 27.
            calendar.add(Calendar.MONTH, numberOfMonths);
            calendar.add(Calendar.DATE, -1);
            // Going through the setter fires the change, which also stamps the updated fields when
            // the update listener is on.
            setContractEnd(calendar.getTime());
        }
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Built from the contract number alone, which matches equals; before the number is
        // assigned, every contract hashes to 0.
        hash += (contractNo != null ? contractNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Contract)) {
            // Reached for null and for any object of another type.
            return false;
        }
        Contract other = (Contract) object;
        // Only the numbers are compared, so two contracts that are both still without a number
        // count as equal.
        if ((this.contractNo == null && other.contractNo != null) || (this.contractNo != null && !this.contractNo.equals(other.contractNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the contract number rather than the customer name.
        return contractNo;
    }

    @Override
    public Object getPrimarykey() {
        return contractNo;
    }

    // Checks run in order, and only the first missing value is reported.
    @Override
    public String getSaveError() {
        // The contract number, dates, building and amounts are not checked here; only these two
        // values produce a message.
        if (customerName == null || customerName.isEmpty()) {
            return msgValueRequired("Customer Name");
        } else if (paymentType == null) {
            return msgValueRequired("Payment Type");
        }
        return msgNoError();
    }
}
