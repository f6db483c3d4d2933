package common;

/**
 * Shared helpers for values that may be null.
 */
public class K {

    public static double get(Double value) {
        return value == null ? 0 : value;
    }
}
