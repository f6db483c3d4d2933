package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Shows a one-letter code by its name, e.g. 'A' as "Active", and turns the name picked in a combo
 * back into the code.
 */
public class CodeConverter extends Converter<Object, Object> {

    private final String codes;
    private final String[] names;

    public CodeConverter(String codes, String... names) {
        this.codes = codes;
        this.names = names;
    }

    // Takes the code as a Character or a String; an unknown code is shown as it is.
    @Override
    public Object convertForward(Object value) {
        int index = codes.indexOf(value.toString());
        return index < 0 || value.toString().isEmpty() ? value.toString() : names[index];
    }

    @Override
    public Object convertReverse(Object value) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(value)) {
                return codes.charAt(i);
            }
        }
        return null;
    }

    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(names);
    }
}
