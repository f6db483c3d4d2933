/*
 * Edits one salesman's code, name and status through three fields bound to the salesman held in an
 * entity container. setEntity and getEntity swap that salesman in and out, and the bindings
 * refresh the fields. The constructor first builds and binds the fields in initComponents. It then
 * passes them to the base class's editable helpers: the code field to addBaseEditableOnAdd, and
 * the name and status fields to addBaseEditableAlways.
 */
package panel;

import entity.Salesman;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class SalesmanPanel extends BasePanel {

    public SalesmanPanel() {
        initComponents();
        // initComponents must run first because it creates these fields. All three start disabled.
        addBaseEditableOnAdd(salesmanCodeField);
        addBaseEditableAlways(salesmanNameField);
        addBaseEditableAlways(statusField);
    }
    
    @Override
    public Object getEntity(){
        return entityContainer.getSalesman();
    }
    
    @Override
    public void setEntity(Object entity){
        // A non-Salesman argument throws ClassCastException. With null, the text fields show empty
        // strings and the status combo shows null, through the null and unreadable values set on
        // the bindings.
        entityContainer.setSalesman((Salesman)entity);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel2 = new JLabel();
        salesmanCodeField = new JTextField();
        jLabel6 = new JLabel();
        statusField = new JComboBox<>();
        salesmanNameField = new JTextField();
        jLabel1 = new JLabel();

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        salesmanCodeField.setEnabled(false);
        salesmanCodeField.setName("salesmanCodeField"); // NOI18N
        // READ_WRITE sends typed text back to salesman.salesManCode. A null or unreadable code
        // shows as an empty string.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${salesman.salesManCode}"), salesmanCodeField, BeanProperty.create("text"), "salesmanCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        // The same statusConverter supplies the combo's items and, below, the binding's converter.
        // This keeps the displayed items and the converted status values matching.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${salesman.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Converts between the stored status and the combo's selected item in both directions.
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        salesmanNameField.setEnabled(false);
        salesmanNameField.setName("salesmanNameField"); // NOI18N
        // Bound the same way as the code field, with null and unreadable names shown as empty
        // text.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${salesman.salesManName}"), salesmanNameField, BeanProperty.create("text"), "salesmanNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(salesmanCodeField)
                    .addComponent(statusField, 0, 387, Short.MAX_VALUE)
                    .addComponent(salesmanNameField, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salesmanCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salesmanNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap())
        );

        // The label and the combo get the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel6, statusField});

        // Binds every binding at once. Until setEntity gives the container a salesman, the fields
        // show their null or unreadable values.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JTextField salesmanCodeField;
    private JTextField salesmanNameField;
    private JComboBox statusField;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
