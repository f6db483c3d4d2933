/*
 * Table cell editor on a formatted text field whose DecimalFormat pattern controls both parsing
 * and display. A custom delegate commits the typed text before editing stops and returns the
 * number as a Double.
 */
package editor;

import java.text.DecimalFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Edits an amount in the given pattern and gives it back as a Double.
 */
public class DoubleEditor extends DefaultCellEditor {

    public DoubleEditor(String pattern) {
        super(new JFormattedTextField());
        ((JFormattedTextField) getComponent()).setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(pattern))));
        ((JFormattedTextField) getComponent()).setHorizontalAlignment(JFormattedTextField.RIGHT);
        // Replaces the inherited delegate, which would handle the field as plain text, so that
        // values go through the formatter.
        delegate = new EditorDelegate() {
            @Override
            public void setValue(Object value) {
                ((JFormattedTextField) getComponent()).setValue(value);
            }

            @Override
            public Object getCellEditorValue() {
                Object value = ((JFormattedTextField) getComponent()).getValue();
                // An empty field leaves the value null; any Number from the formatter, such as a
                // Long, is widened to Double.
                return value == null ? null : ((Number) value).doubleValue();
            }

            @Override
            public boolean stopCellEditing() {
                try {
                    ((JFormattedTextField) getComponent()).commitEdit();
                } catch (java.text.ParseException e) {
                    // Text the pattern cannot parse keeps the editor open instead of storing a
                    // value.
                    return false;
                }
                return super.stopCellEditing();
            }
        };
    }
}
