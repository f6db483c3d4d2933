/*
 * Plain text cell editor built on a single-line text field.
 */
package editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Edits a text cell.
 */
public class StringEditor extends DefaultCellEditor {

    public StringEditor() {
        super(new JTextField());
    }
}
