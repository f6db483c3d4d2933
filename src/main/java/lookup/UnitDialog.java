/*
 * Lists units with building name, unit name and property type, ordered by building and then unit,
 * for a LookupDialog that keeps every selected unit ID in getPrimaryKeyList. Two optional filters
 * are appended one after the other behind WHERE 1 = 1, and each may test
 * currentcontract.ContractNo from the derived table.
 */
package lookup;

import entity.Unit;

import java.awt.Frame;

import javax.persistence.EntityManager;
import javax.swing.ListSelectionModel;

public class UnitDialog extends LookupDialog {

    public UnitDialog(Frame parent, String filter1, String filter2, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Unit List");

        query.append("SELECT unit.UnitID 'Unit ID' ");
        query.append(",BuildingName 'Building' ");
        query.append(",UnitName 'Unit' ");
        query.append(",TypeOfProperty 'Type' ");
        query.append("FROM unit ");
        query.append("LEFT JOIN building ON building.BuildingCode = unit.BuildingCode ");
        // ContractNo is the unit's current contract: one whose status is not 'C', or null.
        query.append("LEFT JOIN (SELECT unitcontract.UnitID, MIN(contract.ContractNo) ContractNo FROM unitcontract ");
        query.append(" JOIN contract ON contract.ContractNo = unitcontract.ContractNo ");
        // Grouping by UnitID leaves one row per unit, so the join never repeats a unit; a unit
        // with no such contract still appears, its ContractNo null.
        query.append(" WHERE contract.Status <> 'C' GROUP BY unitcontract.UnitID) currentcontract ON currentcontract.UnitID = unit.UnitID ");
        query.append("WHERE 1 = 1 ");
        if (filter1 != null) {
            query.append(filter1).append(" ");
        }
        if (filter2 != null) {
            query.append(filter2).append(" ");
        }
        query.append("ORDER BY BuildingName, UnitName ");

        entityClass = Unit.class;
        // Lets shift and control clicks pick several units at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    @Override
    protected void format() {
    }

}
