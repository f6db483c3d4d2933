/*
 * Master window for Company records, ordered by code, with Code and Name columns and a
 * CompanyPanel.
 */
package form.master;

import entity.Company;

import panel.CompanyPanel;

public class CompanyMaster extends BaseMaster {

    public CompanyMaster() {
        super(Company.class, new CompanyPanel(), "SELECT c FROM Company c ORDER BY c.companyCode",
                "${companyCode}", "Code", "${companyName}", "Name");
    }
}
