package form.transaction;

/**
 * Contract form for the units that are not Dorm. It lists those units and shows a contract's bills
 * of every type; everything else is done as in Contract2Entry.
 */
public class ContractEntry extends Contract2Entry {

    public ContractEntry() {
        unitTypeCondition = " AND unit.typeOfProperty <> 'Dorm' ";
        billTypeCondition = "";
    }
}
