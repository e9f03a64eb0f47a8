/*
 * Holds one selectable form field: its key, title, option list and label and value views, plus an
 * optional input definition and message view. The constructor fills the fixed parts. The input and
 * message view are set afterwards, and the chosen option can be replaced through
 * setSelectedParameter.
 */
package app.cart.ui;

import android.view.View;

import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.dynamic.Input;

import java.util.List;

public class CartSelectionHost {
    private String key;
    private String title;
    private Parameter selectedParameter;
    private Input input;
    private View labelView;
    private View valueView;
    private boolean visible;
    private List<Parameter> parameters;
    private View messageView;

    public CartSelectionHost(boolean visible, String key, String title, List<Parameter> parameters, View labelView, View valueView) {
        this.visible = visible;
        this.labelView = labelView;
        this.key = key;
        this.title = title;
        this.parameters = parameters;
        this.valueView = valueView;
    }

    public String getTitle() {
        return title;
    }

    public View getValueView() {
        return valueView;
    }

    public String getKey() {
        return key;
    }

    public View getLabelView() {
        return labelView;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    /**
     * Never returns null: the first read without a selection creates and keeps an empty Parameter,
     * so later reads and getParameter return that same object.
     */
    public Parameter getSelectedParameter() {
        if (selectedParameter == null)
            selectedParameter = new Parameter();
        return selectedParameter;
    }

    public Input getInput() {
        return input;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSelectedParameter(Parameter selectedParameter) {
        this.selectedParameter = selectedParameter;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    /** The view that holds the value (EditText, spinner, check box). */
    public View getView() {
        // Returns the same view as getValueView.
        return valueView;
    }

    /** The view that shows this field's error: a TextView or a TextInputLayout. */
    public View getMessageView() {
        return messageView;
    }

    /**
     * The constructor does not set this, so getMessageView returns null until it is called.
     */
    public void setMessageView(View messageView) {
        this.messageView = messageView;
    }

    /**
     * Returns the same text as getTitle; the field keeps no separate label.
     */
    public String getLabel() {
        return title;
    }

    /** Required when any constraint of its input is mandatory. */
    public boolean isRequired() {
        // Without an input or its constraints the field counts as optional; a single mandatory
        // constraint is enough to return true.
        if (input != null && input.getConstraints() != null) {
            for (com.pelvivio.awo.mobile.ra.model.dynamic.Constraint constraint : input.getConstraints()) {
                if (constraint.isMandatory()) {
                    return true;
                }
            }
        }
        return false;
    }

    public Parameter getParameter() {
        return getSelectedParameter();
    }
}
