/*
 * Table cell editor with one date chooser that is loaded with the cell's Date and returns whatever
 * date the chooser holds when editing ends.
 */
package editor;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a date cell with a date chooser.
 */
public class DateEditor extends AbstractCellEditor implements TableCellEditor {

    private final JDateChooser dateChooser = new JDateChooser();

    public DateEditor() {
        dateChooser.setDateFormatString("MM/dd/yyyy");
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The cell value must be a java.util.Date or null, otherwise the cast fails.
        dateChooser.setDate((java.util.Date) value);
        return dateChooser;
    }

    @Override
    public Object getCellEditorValue() {
        return dateChooser.getDate();
    }
}
