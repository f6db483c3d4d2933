/*
 * Edits one access group through three text fields bound READ_WRITE to the usergroup held by an
 * EntityContainer: code, name, and rights as one newline-separated text. getEntity and setEntity
 * read and replace that usergroup. The constructor builds the components, then registers the code
 * field with addBaseEditableOnAdd and the name and rights fields with addBaseEditableAlways. All
 * fields start disabled, and bindingGroup.bind() at the end of initComponents starts every binding
 * at once.
 */
package panel;

import entity.Usergroup;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Form for one access group, with code, name and rights (one per line) bound to
 * entityContainer.usergroup.
 */
public class UsergroupPanel extends BasePanel {

    public UsergroupPanel() {
        // Must come first, because the fields passed below are created in initComponents and are
        // null before it.
        initComponents();
        addBaseEditableOnAdd(groupCodeField);
        addBaseEditableAlways(groupNameField);
        addBaseEditableAlways(rightsField);
    }

    @Override
    public Object getEntity() {
        // Returns the usergroup the bindings read and write, so edits typed into the fields are
        // already held in it.
        return entityContainer.getUsergroup();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for anything but a Usergroup. A null passes the cast,
        // and the fields then show empty text through the source null and unreadable values.
        entityContainer.setUsergroup((Usergroup) entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        // Created before any binding, since every binding below uses it as its source.
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        groupCodeField = new JTextField();
        jLabel2 = new JLabel();
        groupNameField = new JTextField();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        rightsField = new JTextArea();

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        groupCodeField.setEnabled(false);
        groupCodeField.setName("groupCodeField"); // NOI18N
        // READ_WRITE copies the entity's groupCode into the field, and copies each edit of the
        // text back into groupCode.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${usergroup.groupCode}"), groupCodeField, BeanProperty.create("text"), "groupCodeFieldText");
        // A null groupCode shows as empty text; the next line does the same when the path cannot
        // be read, for example while no usergroup is set.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        groupNameField.setEnabled(false);
        groupNameField.setName("groupNameField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${usergroup.groupName}"), groupNameField, BeanProperty.create("text"), "groupNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Rights:");
        jLabel3.setName("jLabel3"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // One right per line, e.g. "Company - View".
        rightsField.setColumns(20);
        rightsField.setRows(12);
        rightsField.setEnabled(false);
        rightsField.setName("rightsField"); // NOI18N
        // The whole rights string maps to the text, so each line here is one right, matched as a
        // whole line as in LoginInfoTest.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${usergroup.rights}"), rightsField, BeanProperty.create("text"), "rightsFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        jScrollPane1.setViewportView(rightsField);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Two columns: labels right-aligned against each other, then fields that stretch. The
        // scroll pane starts 387 wide and can grow without bound.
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
                    .addComponent(groupCodeField)
                    .addComponent(groupNameField)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The code and name rows align label and field on their text baseline. The rights row
        // aligns to the top, and its scroll pane, 220 high by default, takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(groupCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(groupNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .addComponent(jLabel3))
                .addContainerGap())
        );

        // Starts all three bindings together; without it the fields neither show nor write the
        // usergroup.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private EntityContainer entityContainer;
    private JTextField groupCodeField;
    private JTextField groupNameField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextArea rightsField;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
