package form.transaction;

import form.BaseForm;

/**
 * Base of the transaction forms.
 */
public class BaseTransaction extends BaseForm {
}
