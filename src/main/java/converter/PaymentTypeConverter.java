package converter;

/**
 * Payment types: '1' is a check.
 */
public class PaymentTypeConverter extends CodeConverter {

    public PaymentTypeConverter() {
        super("123456", "Check", "Cash", "Bank Deposit", "Bank Transfer", "Credit Card", "Others");
    }
}
