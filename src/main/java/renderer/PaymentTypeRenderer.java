/*
 * Table cell renderer that shows a payment type code through PaymentTypeConverter.
 */
package renderer;

import converter.PaymentTypeConverter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a payment type code by its name.
 */
public class PaymentTypeRenderer extends DefaultTableCellRenderer {

    private final PaymentTypeConverter converter = new PaymentTypeConverter();

    @Override
    protected void setValue(Object value) {
        // Null shows empty; any other value goes to convertForward, and its result's toString is
        // shown.
        setText(value == null ? "" : converter.convertForward(value).toString());
    }
}
