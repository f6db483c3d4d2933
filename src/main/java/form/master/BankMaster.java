/*
 * Master window for Bank records, ordered by code, with Code and Name columns and a BankPanel.
 */
package form.master;

import entity.Bank;

import panel.BankPanel;

public class BankMaster extends BaseMaster {

    public BankMaster() {
        super(Bank.class, new BankPanel(), "SELECT b FROM Bank b ORDER BY b.bankCode",
                "${bankCode}", "Code", "${bankName}", "Name");
    }
}
