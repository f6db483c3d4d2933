/*
 * Builds a whole master window from an entity class, a record panel, JPQL text and column pairs,
 * so each subclass only passes these to the constructor. initComponents opens its own entity
 * manager, runs the query, wraps the result in an observable list and binds that list read-write
 * to the table. The constructor then registers the list, query, manager, bindings, table and
 * buttons with BaseForm, which runs New, Edit, Save, Cancel and Delete. Selecting a row hands that
 * record to the panel, and each form state is passed on to the panel too.
 */
package form.master;

import form.BaseForm;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.BasePanel;

/**
 * Window of one kind of master record: a table of the records, the selected record's panel beside
 * it, and New, Edit, Save, Cancel and Delete buttons.
 */
public class BaseMaster extends BaseForm {

    private final BasePanel panel;

    /**
     * Lists the records of the JPQL query in a table whose columns are given in pairs of an EL
     * expression over one record and its header, e.g. "${bankCode}", "Code".
     */
    public BaseMaster(Class entityClass, BasePanel panel, String queryText, String... columns) {
        // Stored before initComponents, which lays the panel out.
        this.panel = panel;
        // Must run before the registrations below, since it creates the list, query, manager,
        // table and buttons that they pass on.
        initComponents(queryText, columns);

        setBaseList(list);
        setBaseClass(entityClass);
        setBaseQuery(query);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseTable(table);
        setBaseNewButton(newButton);
        setBaseEditButton(editButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);

        // The panel shows the record of the selected row.
        table.getSelectionModel().addListSelectionListener(evt -> panel.setEntity(fetchEntityFromList()));
        // Sets the starting enablement of the buttons, table and panel; fetchEntityFromList gives
        // the panel null whenever no row is selected.
        setFormState(FormState.NORMAL);
    }

    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        // The panel receives each state the form takes.
        panel.setFormState(formState);
    }

    // The list is read again, so the record that was selected is selected again.
    @Override
    protected void performCancel(ActionEvent evt) {
        // Taken before the reload, while the selection still points at it.
        Object entity = fetchEntityFromList();
        super.performCancel(evt);
        // indexOf returns -1 when the reloaded list holds no equal record, and selectRow then
        // selects nothing; the list index is used as the view row.
        selectRow(table, list.indexOf(entity));
    }

    private void initComponents(String queryText, String[] columns) {
        bindingGroup = new BindingGroup();

        // Each master window gets its own factory and entity manager on the persistence unit PU.
        entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        query = entityManager.createQuery(queryText);
        // The observable list lets the table binding see the rows that BaseForm adds and removes.
        list = ObservableCollections.observableList(query.getResultList());
        jScrollPane1 = new JScrollPane();
        table = new JTable();
        newButton = new JButton();
        editButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Single selection, as the buttons and the panel act on one record.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setName("table"); // NOI18N
        // READ_WRITE lets a cell that is made editable write its value back to the record.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, list, table);
        // Columns come as expression-and-header pairs: BankMaster's four strings give a Code and a
        // Name column, and an odd count throws on the missing header.
        for (int i = 0; i < columns.length; i += 2) {
            JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create(columns[i]));
            columnBinding.setColumnName(columns[i + 1]);
            // Every column starts read-only; BaseForm.enableColumn can make one editable.
            columnBinding.setEditable(false);
        }
        bindingGroup.addBinding(jTableBinding);
        jScrollPane1.setViewportView(table);

        newButton.setMnemonic('N');
        newButton.setText("New");
        newButton.setName("newButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table takes the spare width while the panel keeps its preferred width; the button
        // row sits right-aligned below both.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(newButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)))
                .addContainerGap())
        );

        // The five buttons get one common size.
        layout.linkSize(new Component[] {newButton, editButton, saveButton, cancelButton, deleteButton});

        // The table takes the spare height beside the panel, and the buttons share a baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(newButton)
                    .addComponent(editButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Runs after every binding has been added, which fills the table from the list.
        bindingGroup.bind();

        // Sizes the window to the preferred sizes of its parts.
        pack();
    }

    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private EntityManager entityManager;
    private JScrollPane jScrollPane1;
    /**
     * The observable list that is bound to the table and registered as BaseForm's list.
     */
    private List list;
    private JButton newButton;
    private Query query;
    private JButton saveButton;
    private JTable table;
    private BindingGroup bindingGroup;
}
