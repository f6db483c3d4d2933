package converter;

/**
 * Escalation types: '1' raises the rent every 12 months, '3' every 36 months, '0' never.
 */
public class EscalationTypeConverter extends CodeConverter {

    public EscalationTypeConverter() {
        super("013", "No Escalation", "Every Year", "Every 3 Years");
    }
}
