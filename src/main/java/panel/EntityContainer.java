/*
 * Keeps one current record of each of thirteen types for a form or panel. Each replacement is
 * announced as a property change named after its getter, e.g. "contractfile" for getContractfile.
 * Bindings whose paths start with such a name, like ${contractfile.description}, observe this
 * object, so setting a new record makes them reread every field from it.
 */
package panel;

import entity.Bank;
import entity.Building;
import entity.Company;
import entity.Contract;
import entity.Contractfile;
import entity.Memo;
import entity.Payment;
import entity.Paymentsummary;
import entity.Salesman;
import entity.Series;
import entity.Unit;
import entity.User;
import entity.Usergroup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds the records that a form or panel shows, so that its bindings follow when a record is
 * replaced.
 */
public class EntityContainer {

    /**
     * The bindings add their listeners to this support object. The thirteen record fields below
     * are independent of one another.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Salesman salesman;
    private Paymentsummary paymentSummary;
    private Contract contract;
    private Unit unit;
    private Bank bank;
    private Building building;
    private Company company;
    private Series series;
    private User user;
    private Usergroup usergroup;
    private Contractfile contractfile;
    private Payment payment;
    private Memo memo;

    /**
     * Binding libraries look for this method to observe the container; without it, replacing a
     * record would not reach the bound fields.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public Salesman getSalesman() {
        return salesman;
    }

    /**
     * The old value is taken before the assignment so listeners receive both values.
     * PropertyChangeSupport sends nothing when the old and new values are non-null and equal by
     * equals. Setting the same record again therefore does not refresh the bindings.
     */
    public void setSalesman(Salesman salesman) {
        Salesman old = this.salesman;
        this.salesman = salesman;
        changeSupport.firePropertyChange("salesman", old, salesman);
    }

    public Paymentsummary getPaymentSummary() {
        return paymentSummary;
    }

    public void setPaymentSummary(Paymentsummary paymentSummary) {
        Paymentsummary old = this.paymentSummary;
        this.paymentSummary = paymentSummary;
        // The event name has a capital S, matching getPaymentSummary, and a binding path has to
        // spell it the same way.
        changeSupport.firePropertyChange("paymentSummary", old, paymentSummary);
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        Contract old = this.contract;
        this.contract = contract;
        changeSupport.firePropertyChange("contract", old, contract);
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        Unit old = this.unit;
        this.unit = unit;
        changeSupport.firePropertyChange("unit", old, unit);
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        Bank old = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", old, bank);
    }

    public Building getBuilding() {
        return building;
    }

    public void setBuilding(Building building) {
        Building old = this.building;
        this.building = building;
        changeSupport.firePropertyChange("building", old, building);
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        Company old = this.company;
        this.company = company;
        changeSupport.firePropertyChange("company", old, company);
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        Series old = this.series;
        this.series = series;
        changeSupport.firePropertyChange("series", old, series);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        User old = this.user;
        this.user = user;
        changeSupport.firePropertyChange("user", old, user);
    }

    public Usergroup getUsergroup() {
        return usergroup;
    }

    public void setUsergroup(Usergroup usergroup) {
        Usergroup old = this.usergroup;
        this.usergroup = usergroup;
        changeSupport.firePropertyChange("usergroup", old, usergroup);
    }

    public Contractfile getContractfile() {
        return contractfile;
    }

    public void setContractfile(Contractfile contractfile) {
        Contractfile old = this.contractfile;
        this.contractfile = contractfile;
        // Example: setContractfile(a) followed by setContractfile(b) fires "contractfile" with old
        // a and new b, and ContractfilePanel's bindings then reread contractNo, contractName and
        // description from b.
        changeSupport.firePropertyChange("contractfile", old, contractfile);
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        Payment old = this.payment;
        this.payment = payment;
        changeSupport.firePropertyChange("payment", old, payment);
    }

    public Memo getMemo() {
        return memo;
    }

    public void setMemo(Memo memo) {
        Memo old = this.memo;
        this.memo = memo;
        // Each setter replaces one field and notifies only listeners of that one name; the other
        // twelve records are untouched.
        changeSupport.firePropertyChange("memo", old, memo);
    }
}
