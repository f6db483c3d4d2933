package entity;

import common.LoginInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

/**
 * Base of every entity. Setters fire their changes through changeSupport, so bindings follow the
 * entity; create() and update() keep the created and updated fields.
 */
public abstract class BaseEntity {

    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private transient boolean updateListenerAdded = false;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    private String userCode() {
        return LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode();
    }

    // Stamps a new record with the logged-in user and the current time.
    public void create() {
        setCreatedID(userCode());
        setCreatedDate(new Date());
    }

    // Stamps a changed record with the logged-in user and the current time.
    public void update() {
        setUpdatedID(userCode());
        setUpdatedDate(new Date());
    }

    // From now on, any change of a property other than the updated fields stamps the record as
    // updated. Adding the listener a second time does nothing.
    public void addUpdateListener() {
        if (updateListenerAdded) {
            return;
        }
        updateListenerAdded = true;
        changeSupport.addPropertyChangeListener(evt -> {
            if (!evt.getPropertyName().equals("updatedID") && !evt.getPropertyName().equals("updatedDate")) {
                update();
            }
        });
    }

    public double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    public double get(Double value) {
        return value == null ? 0 : value;
    }

    public String msgValueRequired(String field) {
        return field + " is required.";
    }

    public String msgStringMustBeAtLeast(String field, String length) {
        return field + " must be at least " + length + " characters.";
    }

    public String msgNoError() {
        return "";
    }

    public abstract String getCreatedID();

    public abstract void setCreatedID(String createdID);

    public abstract Date getCreatedDate();

    public abstract void setCreatedDate(Date createdDate);

    public abstract String getUpdatedID();

    public abstract void setUpdatedID(String updatedID);

    public abstract Date getUpdatedDate();

    public abstract void setUpdatedDate(Date updatedDate);

    public abstract Object getPrimarykey();

    // Returns msgNoError() when the record can be saved, otherwise the message to show.
    public abstract String getSaveError();
}
