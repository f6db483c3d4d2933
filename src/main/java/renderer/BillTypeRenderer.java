/*
 * Table cell renderer that shows a bill type code as text through a CodeConverter.
 */
package renderer;

import converter.CodeConverter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a bill type code by its name.
 */
public class BillTypeRenderer extends DefaultTableCellRenderer {

    /**
     * The converter gets the code letters and eight names and does the mapping itself.
     */
    private final CodeConverter converter = new CodeConverter("ROEWCBZA", "Rent", "Others", "Electricity", "Water", "CUSA", "Bond", "Dorm", "Advance");

    @Override
    protected void setValue(Object value) {
        // Null shows empty; otherwise the converter's result is shown by its toString.
        setText(value == null ? "" : converter.convertForward(value).toString());
    }
}
