package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Carries an amount between a double property and the Number value of a formatted field. An empty
 * field gives 0.
 */
public class DoubleConverter extends Converter<Object, Object> {

    @Override
    public Object convertForward(Object value) {
        return value;
    }

    @Override
    public Object convertReverse(Object value) {
        return value == null ? 0d : ((Number) value).doubleValue();
    }
}
