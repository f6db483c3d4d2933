/*
 * A Swing field for picking a related record: a disabled text box shows the current entity and a
 * button beside it either opens a search dialog chosen by lookupType or shows the current entity
 * read-only. In Select mode the dialog's chosen primary key is resolved through the EntityManager,
 * optionally under a pessimistic read lock, and stored with setEntity, which fires an "entity"
 * property change. On the first click the component walks up its parents to find its form, panel,
 * main window and entity manager. setEnabled switches between Select and View instead of disabling
 * anything.
 */
package lookup;

import entity.BaseEntity;

import form.BaseForm;
import form.MainMDI;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import panel.BankPanel;
import panel.BasePanel;
import panel.BuildingPanel;
import panel.CompanyPanel;
import panel.SalesmanPanel;
import panel.SeriesPanel;
import panel.UnitPanel;
import panel.UserPanel;
import panel.UsergroupPanel;

public class BaseLookup extends javax.swing.JPanel {

    /**
     * Picks both the search dialog and the view panel to open; Contract has a search dialog but no
     * view panel.
     */
    public enum LookupType {

        Bank,
        Building,
        Company,
        Contract,
        Salesman,
        Series,
        Unit,
        User,
        Usergroup
    }
    /**
     * Must be set before the button is pressed, since both branches switch on it.
     */
    LookupType lookupType;
    /**
     * Change only through setEntity so the text field and property listeners stay in step.
     */
    Object entity;
    /**
     * When true, the chosen record is loaded with LockModeType.PESSIMISTIC_READ.
     */
    boolean lockEntity=false;
    /**
     * Stays null until the parent walk finds a BaseForm, so the walk repeats on every click until
     * then.
     */
    BaseForm baseForm=null;
    BasePanel basePanel=null;
    MainMDI mainMDI=null;
    /**
     * A value set before the first click takes precedence over the form's entity manager.
     */
    EntityManager entityManager;
    /**
     * SQL fragment handed unchanged to the search dialog constructors.
     */
    String filter=null;

    public EntityManager getEntityManager() {
        return entityManager;
    }

    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public boolean isLockEntity() {
        return lockEntity;
    }

    public void setLockEntity(boolean lockEntity) {
        this.lockEntity = lockEntity;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public LookupType getLookupType() {
        return lookupType;
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    /**
     * super.setEnabled is not called, so the button stays clickable; the action command set here
     * picks the branch in selectButtonActionPerformed.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled == true) {
            selectButton.setText("Select");
            selectButton.setActionCommand("Select");
        } else {
            selectButton.setText("View");
            selectButton.setActionCommand("View");
        }
    }

    /**
     * Focus goes to the button because the text field is disabled; true is returned whatever the
     * request's outcome.
     */
    @Override
    public boolean requestFocusInWindow() {

        selectButton.requestFocusInWindow();
        return true;
    }

    public Object getEntity() {
        return entity;
    }

    /**
     * @param entity the entity to set
     */
    public void setEntity(Object entity) {
        if (entity == null)
            textField.setText("");
        else
            textField.setText(entity.toString());

        Object oldEntity = this.entity;
        this.entity = entity;

        firePropertyChange("entity", oldEntity, entity);
    }

    /** Creates new form BaseLookup */
    public BaseLookup() {

        initComponents();

    }

    private void initComponents() {

        textField = new JTextField();
        selectButton = new JButton();

        setAlignmentX(0.0F);
        setAlignmentY(0.0F);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setPreferredSize(new Dimension(348, 27));

        textField.setHorizontalAlignment(JTextField.LEFT);
        // Disabled so the value can only change through the button.
        textField.setEnabled(false);
        textField.setName("textField"); // NOI18N

        selectButton.setText("Select");
        selectButton.setAlignmentY(0.0F);
        selectButton.setName("selectButton"); // NOI18N
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });
        // Enter on the focused button runs the same action as a mouse click via doClick.
        selectButton.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                selectButtonKeyPressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The text field grows from 280 pixels without limit while the button keeps its preferred
        // width on the right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(textField, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(selectButton)));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(selectButton).addComponent(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
    }

    private void selectButtonActionPerformed(ActionEvent evt) {

        if (baseForm == null) {

            // The loop stops before the topmost ancestor, which is never tested; a later match
            // overwrites an earlier one, so the outermost BasePanel wins.
            Container container = this.getParent();
            while (container.getParent() != null) {
                if (container instanceof BasePanel)
                    basePanel = (BasePanel) container;

                if (container instanceof BaseForm) {
                    baseForm = (BaseForm) container;

                    if (entityManager == null)
                        entityManager = baseForm.getBaseEntityManager();

                    mainMDI = baseForm.getMainMDI();
                }

                if (container instanceof MainMDI)
                    mainMDI = (MainMDI) container;

                container = container.getParent();
            }
        }

        if (evt.getActionCommand().equals("Select")) {

            LookupDialog dialog = null;

            switch (lookupType) {

                case Bank:
                    dialog = new BankDialog(mainMDI, filter, entityManager);
                    break;

                case Building:
                    dialog = new BuildingDialog(mainMDI, filter, entityManager);
                    break;

                case Company:
                    dialog = new CompanyDialog(mainMDI, filter, entityManager);
                    break;

                case Contract:
                    dialog = new ContractDialog(mainMDI, filter, entityManager);
                    break;

                case Salesman:
                    dialog = new SalesmanDialog(mainMDI, filter, entityManager);
                    break;

                case Series:
                    dialog = new SeriesDialog(mainMDI, filter, entityManager);
                    break;

                case Unit:
                    dialog = new UnitDialog(mainMDI, filter, filter, entityManager);
                    break;

                case User:
                    dialog = new UserDialog(mainMDI, filter, entityManager);
                    break;

                case Usergroup:
                    dialog = new UsergroupDialog(mainMDI, filter, entityManager);
                    break;
            }

            // moveDialog reads the dialog's current size, so it runs after loadData and before the
            // dialog is shown.
            dialog.loadData();

            moveDialog(dialog);

            dialog.setVisible(true);

            BaseEntity returnedEntity = null;

            // The key is read after setVisible returns; a null key clears the current entity.
            if (dialog.getPrimaryKey() != null) {

                if (lockEntity) {

                    try {
                        // If find throws, a message is shown and returnedEntity stays null, so
                        // setEntity(null) below clears the field.
                        returnedEntity = (BaseEntity) entityManager.find(dialog.getEntityClass(), dialog.getPrimaryKey(), LockModeType.PESSIMISTIC_READ);

                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(baseForm, "This record is currently being used by another user. Please try again.");
                    }
                } else {
                    returnedEntity = (BaseEntity) entityManager.find(dialog.getEntityClass(), dialog.getPrimaryKey());
                }

                setEntity(returnedEntity);
            } else {
                setEntity(null);
            }


        } else if (evt.getActionCommand().equals("View")) {

            BaseDialog dialog = new BaseDialog(mainMDI, true);
            BasePanel panel = null;

            switch (lookupType) {

                case Bank:
                    panel = new BankPanel();
                    break;

                case Building:
                    panel = new BuildingPanel();
                    break;

                case Company:
                    panel = new CompanyPanel();
                    break;

                case Salesman:
                    panel = new SalesmanPanel();
                    break;

                case Series:
                    panel = new SeriesPanel();
                    break;

                case Unit:
                    panel = new UnitPanel();
                    break;

                case User:
                    panel = new UserPanel();
                    break;

                case Usergroup:
                    panel = new UsergroupPanel();
                    break;

            }

            // A Contract has no panel to show.
            if (panel == null) {
                return;
            }

            // The panel gets the current entity, which may be null.
            panel.setEntity(entity);
            dialog.getContentPane().add(panel);
            dialog.pack();

            moveDialog(dialog);

            dialog.setVisible(true);

        }
    }

    private void selectButtonKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            selectButton.doClick();
        }
    }

    /**
     * Positions the dialog beside this field: its right edge aligns 5 pixels inside the field's
     * right edge when the field lies past half the owner's width, and it opens 5 pixels above the
     * field when past half the owner's height, otherwise 5 pixels below. Example: owner 1000x800,
     * field at (600,500) sized 348x27, dialog 400x300 gives x = 600-400+348-5 = 543 and y =
     * 500-300-5 = 195.
     */
    private void moveDialog(JDialog dialog) {

        Point p = getLocationOnScreen();

        if (p.x > dialog.getOwner().getWidth() / 2)
            p.move(p.x - dialog.getWidth() + this.getWidth() - 5, p.y);

        if (p.y > dialog.getOwner().getHeight() / 2)
            p.move(p.x, p.y - dialog.getHeight() - 5);
        else
            p.move(p.x, p.y + this.getHeight() + 5);

        dialog.setLocation(p);
    }
    private JTextField textField;
    JButton selectButton;
}
