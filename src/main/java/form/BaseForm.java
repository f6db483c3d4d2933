/*
 * Drives the record life cycle that the desktop windows share. A subclass hands over its list,
 * entity class, query, entity manager, binding group, table and buttons through the protected
 * setters, and the buttons then call the perform methods. New and Edit open a transaction on the
 * form's entity manager and switch to ADD or EDIT. Save commits that transaction and Cancel rolls
 * it back, and both return to NORMAL. setFormState matches the registered components, buttons and
 * table to each state. generateSeries numbers records through a factory, entity manager and
 * transaction of its own.
 */
package form;

import editor.DateEditor;

import entity.BaseEntity;
import entity.Series;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.LockModeType;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.JTableBinding;

import renderer.AmountRenderer;
import renderer.DateRenderer;

/**
 * Base of every window on the desktop. It keeps the window's title, entity manager, list and
 * buttons, and runs the new, edit, save, cancel and delete steps, enabling the registered
 * components by the form state.
 */
public class BaseForm extends javax.swing.JInternalFrame {

    /**
     * NORMAL is browsing with no open change, ADD is filling a record just appended to the list,
     * and EDIT is changing the selected record; Save picks persist or update by it.
     */
    public enum FormState {

        NORMAL,
        ADD,
        EDIT
    }

    /**
     * Built on the first generateSeries call and kept for every later call from any form.
     */
    private static EntityManagerFactory seriesFactory;

    /**
     * Read by performSave to choose between persisting and updating; changed through setFormState
     * so that the enablement follows it.
     */
    protected FormState formState = FormState.NORMAL;
    /**
     * Pattern given to the date choosers of the subclasses.
     */
    protected String dateFormat = "MM/dd/yyyy";
    protected AmountRenderer amountRenderer = new AmountRenderer();
    protected DateRenderer dateRenderer = new DateRenderer();
    protected DateEditor dateEditor = new DateEditor();
    /**
     * Renders a cell as blue underlined text, like a link.
     */
    protected TableCellRenderer hyperlinkRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // super sets the selection colours and font first; the text and colour set after it
            // replace what super chose.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A null value shows as an empty cell rather than as the underlined word null.
            setText(value == null ? "" : "<html><u>" + value + "</u></html>");
            setForeground(java.awt.Color.BLUE);
            return this;
        }
    };

    private String baseTitle;
    /**
     * Records shown in the table; the table's rows index into it through convertRowIndexToModel.
     */
    private List baseList;
    private Class baseClass;
    private Query baseQuery;
    private EntityManager baseEntityManager;
    private BindingGroup baseBindingGroup;
    private JTable baseTable;
    private JButton baseNewButton;
    private JButton baseEditButton;
    private JButton baseDeleteButton;
    private JButton baseSaveButton;
    private JButton baseCancelButton;
    /**
     * Enabled in ADD and EDIT, disabled in NORMAL.
     */
    private final List<JComponent> baseEditableAlways = new ArrayList<>();
    /**
     * Enabled only in ADD, so an existing record can't be changed through them.
     */
    private final List<JComponent> baseEditableOnAdd = new ArrayList<>();

    // When the window opens, its registered components and buttons take the form state.
    public BaseForm() {
        // Subclasses register components after this constructor returns, so the state is applied
        // again at opening to cover them.
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent evt) {
                setFormState(formState);
            }
        });
    }

    public String getBaseTitle() {
        return baseTitle;
    }

    public void setBaseTitle(String baseTitle) {
        this.baseTitle = baseTitle;
        setTitle(baseTitle);
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    protected void setBaseEntityManager(EntityManager baseEntityManager) {
        this.baseEntityManager = baseEntityManager;
    }

    /**
     * Null while the frame is not inside a MainMDI, for example before it is added to the desktop.
     */
    public MainMDI getMainMDI() {
        return (MainMDI) SwingUtilities.getAncestorOfClass(MainMDI.class, this);
    }

    protected void setBaseList(List baseList) {
        this.baseList = baseList;
    }

    protected void setBaseClass(Class baseClass) {
        this.baseClass = baseClass;
    }

    // The query that fills the list again after a rollback, which detaches every record.
    protected void setBaseQuery(Query baseQuery) {
        this.baseQuery = baseQuery;
    }

    protected void setBaseBindingGroup(BindingGroup baseBindingGroup) {
        this.baseBindingGroup = baseBindingGroup;
    }

    // The table that shows the list; its selected row is the record that the buttons act on.
    protected void setBaseTable(JTable baseTable) {
        this.baseTable = baseTable;
    }

    /**
     * Each button setter also wires the button's action, so calling a setter twice adds a second
     * listener and the step runs twice per click.
     */
    protected void setBaseNewButton(JButton button) {
        baseNewButton = button;
        button.addActionListener(this::performNew);
    }

    protected void setBaseEditButton(JButton button) {
        baseEditButton = button;
        button.addActionListener(this::performEdit);
    }

    protected void setBaseDeleteButton(JButton button) {
        baseDeleteButton = button;
        button.addActionListener(this::performDelete);
    }

    protected void setBaseSaveButton(JButton button) {
        baseSaveButton = button;
        button.addActionListener(this::performSave);
    }

    protected void setBaseCancelButton(JButton button) {
        baseCancelButton = button;
        button.addActionListener(this::performCancel);
    }

    protected void addBaseEditableAlways(JComponent component) {
        baseEditableAlways.add(component);
    }

    protected void addBaseEditableOnAdd(JComponent component) {
        baseEditableOnAdd.add(component);
    }

    // Components editable always are enabled while adding or editing; those editable on add only
    // while adding. Everything is disabled in the NORMAL state.
    public static void enable(List<JComponent> always, List<JComponent> onAdd, FormState formState) {
        for (JComponent component : always) {
            component.setEnabled(formState != FormState.NORMAL);
        }
        for (JComponent component : onAdd) {
            component.setEnabled(formState == FormState.ADD);
        }
    }

    protected void setFormState(FormState formState) {
        this.formState = formState;
        boolean normal = formState == FormState.NORMAL;
        enable(baseEditableAlways, baseEditableOnAdd, formState);
        // New, Edit and Delete work only in NORMAL, and Save and Cancel only in ADD or EDIT; a
        // button that was never registered is null and is skipped.
        for (JButton button : new JButton[]{baseNewButton, baseEditButton, baseDeleteButton}) {
            if (button != null) {
                button.setEnabled(normal);
            }
        }
        for (JButton button : new JButton[]{baseSaveButton, baseCancelButton}) {
            if (button != null) {
                button.setEnabled(!normal);
            }
        }
        // Disabling the table keeps the selection on the record being added or edited, which is
        // the record Save reads through fetchEntityFromList.
        if (baseTable != null) {
            baseTable.setEnabled(normal);
        }
    }

    // Edits in a table commit when the focus leaves the cell.
    protected void setFieldProperties(JTable table) {
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // A keystroke on a cell moves the focus into its editor.
        table.setSurrendersFocusOnKeystroke(true);
    }

    protected void selectRow(JTable table, int row) {
        // Rows out of range, such as -1 from an indexOf miss, are ignored; the row is taken as a
        // view index.
        if (row >= 0 && row < table.getRowCount()) {
            table.setRowSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    // Makes the column with the given header editable or not, through its column binding in the
    // form's binding group.
    protected void enableColumn(JTable table, String headerName, boolean enable) {
        // Needs setBaseBindingGroup first; only table bindings that target this very table are
        // searched, and every column with a matching header changes.
        for (Binding binding : baseBindingGroup.getBindings()) {
            if (binding instanceof JTableBinding && binding.getTargetObject() == table) {
                for (Object column : ((JTableBinding) binding).getColumnBindings()) {
                    if (headerName.equals(((JTableBinding.ColumnBinding) column).getColumnName())) {
                        ((JTableBinding.ColumnBinding) column).setEditable(enable);
                    }
                }
            }
        }
    }

    // The record of the selected row of the form's table, or null.
    protected Object fetchEntityFromList() {
        // With no table or no selected row there is no record to act on.
        if (baseTable == null || baseTable.getSelectedRow() == -1) {
            return null;
        }
        // The selected row is a view index; converting it keeps the right record when the table is
        // sorted or filtered.
        return baseList.get(baseTable.convertRowIndexToModel(baseTable.getSelectedRow()));
    }

    // Numbers a record from the series of the prefix, e.g. "AR-2612-0001". A prefix with no series
    // yet starts one. An empty string means the series could not be read.
    public static String generateSeries(String prefix, Date date) {
        if (seriesFactory == null) {
            seriesFactory = Persistence.createEntityManagerFactory("PU");
        }
        // Its own manager and transaction keep the number apart from the form's open transaction,
        // so the number stays used even if the form's record is later cancelled.
        EntityManager entityManager = seriesFactory.createEntityManager();
        try {
            entityManager.getTransaction().begin();
            // The write lock holds the series row until commit, so two callers with the same
            // prefix take turns and get different numbers.
            Series series = entityManager.find(Series.class, prefix, LockModeType.PESSIMISTIC_WRITE);
            if (series == null) {
                series = new Series();
                series.setSeriesCode(prefix);
                entityManager.persist(series);
            }
            // Example: a lastNumber of 41 becomes 42 and is committed before the code is built.
            series.setLastNumber(series.getLastNumber() + 1);
            entityManager.getTransaction().commit();
            // The code is the prefix, the date as two-digit year and month, a dash and the number
            // padded to four digits: 42 gives 0042, while 12345 keeps all five digits.
            return prefix + new SimpleDateFormat("yyMM").format(date) + "-" + String.format("%04d", series.getLastNumber());
        } catch (Exception e) {
            Logger.getLogger(BaseForm.class.getName()).log(Level.SEVERE, null, e);
            // Rolls back only if the failure left the transaction open.
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            // The failure reaches callers only as this empty string; the cause is in the log.
            return "";
        } finally {
            entityManager.close();
        }
    }

    /**
     * Numbers by the current month.
     */
    protected String generateSeries(String prefix) {
        return generateSeries(prefix, new Date());
    }

    /**
     * Needs the list, class, entity manager and table to be registered.
     */
    protected void performNew(ActionEvent evt) {
        try {
            // Needs a public no-argument constructor; the instance is made before the transaction
            // begins, so a failure here leaves no transaction open.
            Object entity = baseClass.newInstance();
            baseEntityManager.getTransaction().begin();
            // Adding to the bound list makes the new row appear in the table.
            baseList.add(entity);
            setFormState(FormState.ADD);
            // The new record is last in the model; its index is converted to a view row before it
            // is selected, so Save finds it.
            selectRow(baseTable, baseTable.convertRowIndexToView(baseList.size() - 1));
        } catch (InstantiationException | IllegalAccessException e) {
            Logger.getLogger(BaseForm.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    protected void performEdit(ActionEvent evt) {
        if (fetchEntityFromList() == null) {
            JOptionPane.showMessageDialog(this, "No record selected.");
            return;
        }
        // Changes made through the bindings from here on fall inside this transaction, so Cancel
        // can roll them back.
        baseEntityManager.getTransaction().begin();
        setFormState(FormState.EDIT);
    }

    /**
     * Subclasses may override this to add checks; this version blocks Save while the entity
     * reports an error other than its no-error message, and shows that error.
     */
    protected boolean canSave() {
        BaseEntity entity = (BaseEntity) fetchEntityFromList();
        if (!entity.getSaveError().equals(entity.msgNoError())) {
            JOptionPane.showMessageDialog(this, entity.getSaveError());
            return false;
        }
        return true;
    }

    /**
     * Hook run inside the open transaction after persist or update and before commit.
     */
    protected void customSave() {
    }

    protected void performSave(ActionEvent evt) {
        if (canSave()) {
            BaseEntity entity = (BaseEntity) fetchEntityFromList();
            // A record added by New is persisted; an edited one came from the form's query and
            // only gets update().
            if (formState == FormState.ADD) {
                baseEntityManager.persist(entity);
            } else {
                entity.update();
            }
            customSave();
            try {
                baseEntityManager.getTransaction().commit();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, "The record could not be saved: " + e.getMessage());
                // After a failed commit the list is read again so that the table matches the
                // database.
                reloadBaseList();
            }
            // Reached after success and failure alike, so the form leaves ADD or EDIT either way.
            setFormState(FormState.NORMAL);
        }
    }

    protected void performCancel(ActionEvent evt) {
        // The check lets Cancel run when no transaction is open.
        if (baseEntityManager.getTransaction().isActive()) {
            baseEntityManager.getTransaction().rollback();
        }
        // Reloading drops a row added by New and brings back the stored values of an edited one.
        reloadBaseList();
        setFormState(FormState.NORMAL);
    }

    /**
     * Hook that can veto a delete before the confirmation shows; this version allows every delete.
     */
    protected boolean canDelete() {
        return true;
    }

    /**
     * Hook run inside the delete transaction before the record is removed.
     */
    protected void customDelete() {
    }

    protected void performDelete(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        if (entity == null) {
            JOptionPane.showMessageDialog(this, "No record selected.");
            return;
        }
        // Nothing happens unless canDelete allows it and the user answers Yes.
        if (canDelete() && JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this record?",
                "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                baseEntityManager.getTransaction().begin();
                customDelete();
                baseEntityManager.remove(entity);
                baseEntityManager.getTransaction().commit();
                // The row leaves the list only after the commit has succeeded.
                baseList.remove(entity);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, "The record could not be deleted: " + e.getMessage());
                // After a failure the list is read again to match the database.
                reloadBaseList();
            }
        }
    }

    // A rollback detaches every record, so the list is read again.
    protected void reloadBaseList() {
        if (baseQuery != null) {
            // Clearing and refilling the same list, rather than replacing it, keeps the table
            // binding attached to it.
            baseList.clear();
            baseList.addAll(baseQuery.getResultList());
        }
    }
}
