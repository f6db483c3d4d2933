/*
 * Shows and edits one contract-file record through a private EntityContainer. setEntity puts the
 * record into the container. The READ_WRITE bindings copy its contract, name and description into
 * the fields and write edits back, and getEntity hands the same record back. Browse replaces the
 * record's stored bytes with the whole content of a chosen file and sets its uploaded-by and
 * uploaded-date values. The four input controls start disabled and are handed to BasePanel, whose
 * setFormState turns them on together.
 */
package panel;

import common.LoginInfo;

import entity.Contractfile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Form for one uploaded contract file, with contract, name and description bound to
 * entityContainer.contractfile. Browse reads the chosen file into the record.
 */
public class ContractfilePanel extends BasePanel {

    public ContractfilePanel() {
        // Registration has to follow this call, because the controls are null until initComponents
        // has created them.
        initComponents();
        addBaseEditableAlways(contractField);
        addBaseEditableAlways(contractNameField);
        addBaseEditableAlways(descriptionField);
        // The Browse button sits in the same list as the text fields, so it becomes usable exactly
        // when they become editable.
        addBaseEditableAlways(browseButton);
    }

    @Override
    public Object getEntity() {
        // This is the object the bindings write into, so typed edits are already in it when a
        // caller reads it back; it is null until a record has been set.
        return entityContainer.getContractfile();
    }

    @Override
    public void setEntity(Object entity) {
        // An argument that is not a Contractfile fails the cast with a ClassCastException. Null is
        // accepted: every binding path then becomes unreadable, so the text fields show "" and the
        // contract lookup gets null.
        entityContainer.setContractfile((Contractfile) entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        // Each panel owns its own container, so a record set here reaches only this panel's
        // bindings.
        entityContainer = new EntityContainer();
        // One chooser is kept for the panel's life, so each Browse starts in the folder that was
        // last shown.
        fileChooser = new JFileChooser();
        jLabel1 = new JLabel();
        contractField = new BaseLookup();
        jLabel2 = new JLabel();
        contractNameField = new JTextField();
        jLabel3 = new JLabel();
        descriptionField = new JTextField();
        browseButton = new JButton();

        fileChooser.setName("fileChooser"); // NOI18N

        jLabel1.setText("Contract:");
        jLabel1.setName("jLabel1"); // NOI18N

        contractField.setLookupType(BaseLookup.LookupType.Contract);
        contractField.setEnabled(false);
        contractField.setName("contractField"); // NOI18N
        // The lookup's entity property is bound straight to the record's contractNo, so a contract
        // picked in the lookup is written onto the record as that object.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contractfile.contractNo}"), contractField, BeanProperty.create("entity"), "contractFieldEntity");
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Contract Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        contractNameField.setEnabled(false);
        contractNameField.setName("contractNameField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contractfile.contractName}"), contractNameField, BeanProperty.create("text"), "contractNameFieldText");
        // A null name is shown as "", and with no record at all the path is unreadable and the
        // field also shows "".
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Description:");
        jLabel3.setName("jLabel3"); // NOI18N

        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${contractfile.description}"), descriptionField, BeanProperty.create("text"), "descriptionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        browseButton.setText("Browse...");
        browseButton.setEnabled(false);
        browseButton.setName("browseButton"); // NOI18N
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contractField, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                    .addComponent(contractNameField)
                    .addComponent(descriptionField)
                    .addComponent(browseButton))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(contractField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(contractNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(browseButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The container is still empty at this point, so this first copy fills the fields with the
        // unreadable values, "" for the text fields and null for the lookup, until setEntity
        // supplies a record.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Reads the chosen file into the record and stamps it with the logged-in user and the time.
    private void browseButtonActionPerformed(ActionEvent evt) {
        // Cancel, or a dialog that is closed or fails, returns at once and leaves the record
        // unchanged.
        if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // Expects setEntity to have put a record in the container before the button can be used.
        Contractfile contractfile = entityContainer.getContractfile();
        try {
            // The whole file is loaded into memory as one byte array. The contract name and
            // description are not taken from the file and keep whatever was typed.
            contractfile.setContractFile(Files.readAllBytes(fileChooser.getSelectedFile().toPath()));
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "The file could not be read: " + e.getMessage());
            // Returning here skips the stamps below. A failed read therefore leaves the stored
            // bytes, uploadedBy and uploadedDate as they were.
            return;
        }
        // Relies on LoginInfo holding a user while the panel is in use; the stamp is written only
        // after the bytes were read.
        contractfile.setUploadedBy(LoginInfo.getUser().getUserCode());
        contractfile.setUploadedDate(new Date());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton browseButton;
    private BaseLookup contractField;
    private JTextField contractNameField;
    private JTextField descriptionField;
    private EntityContainer entityContainer;
    private JFileChooser fileChooser;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
