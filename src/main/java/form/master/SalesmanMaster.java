/*
 * Master window for Salesman records, ordered by code, with Code and Name columns and a
 * SalesmanPanel.
 */
package form.master;

import entity.Salesman;

import panel.SalesmanPanel;

public class SalesmanMaster extends BaseMaster {

    public SalesmanMaster() {
        super(Salesman.class, new SalesmanPanel(), "SELECT s FROM Salesman s ORDER BY s.salesManCode",
                "${salesManCode}", "Code", "${salesManName}", "Name");
    }
}
