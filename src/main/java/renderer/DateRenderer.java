/*
 * Table cell renderer for dates.
 */
package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date as MM/dd/yyyy.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        // Non-Date values, null included, show empty; 14 March 2026 shows as 03/14/2026.
        setText(value instanceof Date ? new SimpleDateFormat("MM/dd/yyyy").format(value) : "");
    }
}
