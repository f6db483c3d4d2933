/*
 * Builds a modal Swing picker that runs a subclass's SQL and hands back the first-column values of
 * the chosen rows. This constructor wires Select, Cancel, double click and Enter. The subclass
 * constructor then fills query, parameters and entityClass, so loadData, which reads them, has to
 * be called afterwards. loadData fetches the rows over JDBC into a read-only, sortable table and
 * then calls the format hook. After the dialog closes, getPrimaryKey and getPrimaryKeyList report
 * what select stored, or null and an empty list after Cancel.
 */
package lookup;

import common.ReportLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * Modal list of records. A subclass writes its SQL into query, with the record's key in the first
 * column, and the values of its ? marks into parameters. Select (or a double click, or Enter)
 * returns the key of the picked row, or the keys of every picked row; Cancel returns none.
 */
public abstract class LookupDialog extends javax.swing.JDialog {

    protected StringBuilder query = new StringBuilder();
    protected List<Object> parameters = new ArrayList<>();
    /**
     * Set by each subclass constructor to the entity class its keys belong to, and only read
     * through getEntityClass.
     */
    protected Class entityClass;
    protected JTable table = new JTable();
    private final EntityManager entityManager;
    private Object primaryKey;
    /**
     * Filled only by select, in view order; stays empty when the dialog is cancelled or closed
     * from its frame.
     */
    private final List primaryKeyList = new ArrayList();

    public LookupDialog(Frame parent, EntityManager entityManager) {
        super(parent, true);
        this.entityManager = entityManager;

        JButton selectButton = new JButton("Select");
        JButton cancelButton = new JButton("Cancel");
        selectButton.addActionListener(evt -> select());
        cancelButton.addActionListener(evt -> dispose());
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    select();
                }
            }
        });
        // The table's own Enter key moves down a row, so this binding routes Enter to select while
        // the table has focus.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "select");
        table.getActionMap().put("select", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                select();
            }
        });
        getRootPane().setDefaultButton(selectButton);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(selectButton);
        buttons.add(cancelButton);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    // Runs the query over the connection settings of the entity manager's persistence unit and
    // shows its rows, headed by the column labels.
    public void loadData() {
        // Try-with-resources closes statement and connection even on failure; the result set
        // closes with its statement.
        try (Connection connection = ReportLoader.getConnection(entityManager);
                PreparedStatement statement = connection.prepareStatement(query.toString())) {
            for (int i = 0; i < parameters.size(); i++) {
                // JDBC markers count from 1, so parameters.get(0) fills the first ? mark.
                statement.setObject(i + 1, parameters.get(i));
            }
            ResultSet resultSet = statement.executeQuery();
            ResultSetMetaData metaData = resultSet.getMetaData();
            Vector<String> columns = new Vector<>();
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                // Labels rather than names, so aliases such as 'Bank Code' become the headers.
                columns.add(metaData.getColumnLabel(i));
            }
            Vector<Vector<Object>> rows = new Vector<>();
            while (resultSet.next()) {
                Vector<Object> row = new Vector<>();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    row.add(resultSet.getObject(i));
                }
                rows.add(row);
            }
            table.setModel(new DefaultTableModel(rows, columns) {
                @Override
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            });
            // Header clicks re-sort only the view, which is why select maps view rows back to
            // model rows.
            table.setAutoCreateRowSorter(true);
            format();
        } catch (SQLException e) {
            // On failure the query text is logged and the table keeps its previous model, which is
            // empty on the first load.
            Logger.getLogger(LookupDialog.class.getName()).log(Level.SEVERE, query.toString(), e);
        }
        pack();
    }

    protected void format() {
    }

    private void select() {
        for (int row : table.getSelectedRows()) {
            // Column 0 of the model row is read, so the key has to be the query's first column
            // even if the view's columns are dragged.
            primaryKeyList.add(table.getModel().getValueAt(table.convertRowIndexToModel(row), 0));
        }
        // The first key in view order becomes primaryKey; with no row selected the list stays
        // empty and primaryKey is null.
        primaryKey = primaryKeyList.isEmpty() ? null : primaryKeyList.get(0);
        dispose();
    }

    public Object getPrimaryKey() {
        return primaryKey;
    }

    public List getPrimaryKeyList() {
        return primaryKeyList;
    }

    public Class getEntityClass() {
        return entityClass;
    }
}
