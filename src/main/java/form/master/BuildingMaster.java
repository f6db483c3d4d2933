/*
 * Master window for Building records, ordered by code, with Code, Name and Company columns and a
 * BuildingPanel.
 */
package form.master;

import entity.Building;

import panel.BuildingPanel;

public class BuildingMaster extends BaseMaster {

    public BuildingMaster() {
        super(Building.class, new BuildingPanel(), "SELECT b FROM Building b ORDER BY b.buildingCode",
                "${buildingCode}", "Code", "${buildingName}", "Name", "${companyCode}", "Company");
    }
}
