/*
 * Master window for Contractfile records, ordered by ID, showing contract number, name,
 * description and uploader through a ContractfilePanel.
 */
package form.master;

import entity.Contractfile;

import panel.ContractfilePanel;

public class ContractMaster extends BaseMaster {

    public ContractMaster() {
        super(Contractfile.class, new ContractfilePanel(), "SELECT c FROM Contractfile c ORDER BY c.contractFileID",
                "${contractNo}", "Contract No.", "${contractName}", "Contract Name", "${description}", "Description", "${uploadedBy}", "Uploaded By");
    }
}
