/*
 * Table cell renderer that right-aligns numbers and formats them with grouping and two decimals.
 */
package renderer;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an amount right-aligned with two decimals, e.g. 12,500.50.
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    public AmountRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        // Anything not a Number, null included, shows empty; 12500.5 becomes 12,500.50, with
        // default-locale separators.
        setText(value instanceof Number ? new DecimalFormat("#,##0.00").format(value) : "");
    }
}
