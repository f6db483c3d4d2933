package lookup;

import java.awt.Frame;

/**
 * Dialog that shows a record's panel, opened by a lookup's View button.
 */
public class BaseDialog extends javax.swing.JDialog {

    public BaseDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
