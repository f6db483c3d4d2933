package panel;

import converter.CodeConverter;

import form.BaseForm;
import form.BaseForm.FormState;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Base of the panels that show one record. Its fields start disabled; setFormState enables them
 * by the same rules as the form's own fields.
 */
public class BasePanel extends JPanel {

    protected CodeConverter statusConverter = new CodeConverter("AI", "Active", "Inactive");
    private final List<JComponent> baseEditableAlways = new ArrayList<>();
    private final List<JComponent> baseEditableOnAdd = new ArrayList<>();

    public Object getEntity() {
        return null;
    }

    public void setEntity(Object entity) {
    }

    protected void addBaseEditableOnAdd(JComponent component) {
        baseEditableOnAdd.add(component);
    }

    protected void addBaseEditableAlways(JComponent component) {
        baseEditableAlways.add(component);
    }

    public void setFormState(FormState formState) {
        BaseForm.enable(baseEditableAlways, baseEditableOnAdd, formState);
    }
}
