package renderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Wraps the default header renderer and splits header text at the first
 * space to produce a two-line HTML label (first word on line 1).
 */
public class DormBillHeaderRenderer implements TableCellRenderer {
    private final TableCellRenderer delegate;

    public DormBillHeaderRenderer(TableCellRenderer delegate) {
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Components other than JLabel are returned exactly as the delegate built them.
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            // A null header value renders as an empty label.
            String text = (value == null) ? "" : value.toString();

            // split at first space; two lines if space exists
                int firstSpace = text.indexOf(' ');
                // A space at index 0 does not split, so a header with a leading space stays on one
                // line. Later spaces stay in the second line: "Room Fee Due" becomes "Room" over
                // "Fee Due".
                if (firstSpace > 0) {
                    String firstWord = text.substring(0, firstSpace);
                    String rest = text.substring(firstSpace + 1);
                    label.setText("<html><center>" + firstWord + "<br>" + rest + "</center></html>");
                } else {
                    label.setText("<html><center>" + text + "</center></html>");
                }
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setVerticalAlignment(SwingConstants.CENTER);
        }
        return c;
    }
}
