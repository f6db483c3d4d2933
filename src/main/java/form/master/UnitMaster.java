/*
 * Master window for Unit records; the left join keeps units without a building, ordered by
 * building name and then unit name.
 */
package form.master;

import entity.Unit;

import panel.UnitPanel;

public class UnitMaster extends BaseMaster {

    public UnitMaster() {
        super(Unit.class, new UnitPanel(), "SELECT u FROM Unit u LEFT JOIN u.buildingCode b ORDER BY b.buildingName, u.unitName",
                "${buildingCode}", "Building", "${unitName}", "Unit", "${typeOfProperty}", "Type", "${status}", "Status");
    }
}
