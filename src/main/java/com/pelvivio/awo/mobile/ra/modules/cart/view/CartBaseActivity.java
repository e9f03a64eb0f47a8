/*
 * Turns server-described sections of inputs into rows of views and keeps one CartSelectionHost per
 * drawn field in selectionHosts. Subclasses clear that list and the container before they redraw,
 * then call addSections. On save they call buildValidation, which walks the hosts in drawing order
 * to check each field and collect its answer. When the server replies with a cart, onCartSaved
 * hands it on and closes the screen.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.cart.CartValidate;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.dynamic.Input;
import com.pelvivio.awo.mobile.ra.model.dynamic.Section;
import com.pelvivio.awo.mobile.ra.utils.FieldValidator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.cart.ui.CartSelectionHost;
import app.core.MessageDialog;

/**
 * Base of the cart screens: key/value rows and the dynamic forms (booking details, other details,
 * survey) that the server describes with sections of inputs. Every input drawn with addInput is kept
 * as a CartSelectionHost, and buildValidation checks them all and collects their answers.
 */
public class CartBaseActivity extends BaseActivity {

    protected MessageDialog dialog;

    /**
     * Holds one host per field in drawing order. buildValidation reads the whole list, so hosts
     * left from an earlier form would be checked and sent again unless cleared before a redraw.
     */
    protected final List<CartSelectionHost> selectionHosts = new ArrayList<>();

    /**
     * A booking form was saved and the server answered with the cart: the cart review picks it up
     * (sticky ShoppingCartVO). Started from the cart review, this screen just closes; otherwise the
     * cart review opens.
     */
    protected void onCartSaved(ShoppingCartVO cart) {
        if (cart != null) {
            // Posted sticky so a screen that registers later still gets the cart. A null cart is
            // not posted, but the screen still closes.
            EventBus.getDefault().postSticky(cart);
        }
        // getCallingActivity is non-null only when this screen was started for a result, so the
        // caller gets RESULT_OK instead of a new cart review.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            openCartReview();
        }
        finish();
    }

    protected View createKeyValueView(String label, String value) {
        return createInfoView(label, value);
    }

    /** Draws every input of the sections into the container. */
    protected void addSections(LinearLayout container, List<Section> sections, List<Parameter> answers) {
        // A null section list draws nothing and leaves selectionHosts unchanged.
        if (sections == null) {
            return;
        }
        for (Section section : sections) {
            // TextUtils.isEmpty is true for null as well, so no header is added for a missing or
            // blank label.
            if (!TextUtils.isEmpty(section.getDefaultLabel())) {
                TextView header = new TextView(this);
                header.setText(section.getDefaultLabel());
                container.addView(header);
            }
            // Each section's children list must be non-null here; it is not checked.
            for (Input input : section.getChildren()) {
                addInput(container, input, answers);
            }
        }
    }

    /**
     * Draws one input: its label, then a list of choices (MaterialSpinner) when it has options, a check
     * box for a boolean, nested inputs for a group, or else a text field; then a hidden error line.
     * answers (may be null) holds earlier values by field name.
     */
    protected void addInput(LinearLayout container, Input input, List<Parameter> answers) {
        // A null input is skipped and gets no host.
        if (input == null) {
            return;
        }
        List<Input> options = input.getOptions();
        boolean hasOptions = options != null && !options.isEmpty();
        // A group input has no options, no field name and some children. It is flattened: its
        // children are drawn in its place, and it gets no label or host of its own. An input that
        // has a field name is drawn as a field, and its children are ignored.
        if (!hasOptions && input.getFieldName() == null && input.getChildren() != null && !input.getChildren().isEmpty()) {
            for (Input child : input.getChildren()) {
                addInput(container, child, answers);
            }
            return;
        }
        String label = input.getDefaultLabel();
        TextView labelView = new TextView(this);
        labelView.setText(label);
        container.addView(labelView);

        String current = input.getValue();
        // The earlier answer overrides the input's own value. If several answers share the field
        // name, the last one wins. An input with a null field name never matches.
        if (answers != null) {
            for (Parameter answer : answers) {
                if (answer.getName() != null && answer.getName().equals(input.getFieldName())) {
                    current = answer.getValue();
                }
            }
        }

        View valueView;
        List<Parameter> choices = new ArrayList<>();
        // Non-spinner fields keep this value, which pairs the field name with the current value. A
        // spinner replaces it with its chosen option below.
        Parameter selected = new Parameter(input.getFieldName(), current);
        if (hasOptions) {
            List<String> names = new ArrayList<>();
            // Stays 0 when no option value equals current, so the first option is preselected. For
            // example, values A, B, C with current B give index 1, and current null gives 0. With
            // duplicate values, the last match wins.
            int index = 0;
            for (int i = 0; i < options.size(); i++) {
                Input option = options.get(i);
                choices.add(new Parameter(input.getFieldName(), option.getValue(), option));
                // Falls back to the option's value as text when the option has no label.
                names.add(option.getDefaultLabel() != null ? option.getDefaultLabel() : String.valueOf(option.getValue()));
                if (option.getValue() != null && option.getValue().equals(current)) {
                    index = i;
                }
            }
            MaterialSpinner spinner = new MaterialSpinner(this);
            spinner.setItems(names);
            spinner.setSelectedIndex(index);
            selected = choices.get(index);
            valueView = spinner;
        } else if ("boolean".equalsIgnoreCase(input.getDataType()) || "checkbox".equalsIgnoreCase(input.getType())) {
            CheckBox checkBox = new CheckBox(this);
            // Boolean.parseBoolean is true only for "true" in any case, so a null or other value
            // leaves the box unchecked.
            checkBox.setChecked(Boolean.parseBoolean(current));
            valueView = checkBox;
        } else {
            EditText editText = new EditText(this);
            editText.setText(current);
            if (input.isMultiLine()) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // At least two lines are shown: 5 rows gives 5, while 0 or 1 gives 2.
                editText.setMinLines(Math.max(2, input.getMultiLineRows()));
            }
            valueView = editText;
        }
        container.addView(valueView);

        // This message line starts hidden and is handed to the host, so each field carries its own
        // place for a message.
        TextView messageView = new TextView(this);
        messageView.setVisibility(View.GONE);
        container.addView(messageView);

        // choices is empty for check boxes and text fields and holds one entry per option for a
        // spinner.
        final CartSelectionHost host = new CartSelectionHost(true, input.getFieldName(), label, choices, labelView, valueView);
        host.setInput(input);
        host.setMessageView(messageView);
        host.setSelectedParameter(selected);
        if (valueView instanceof MaterialSpinner) {
            ((MaterialSpinner) valueView).setOnItemSelectedListener(
                    (MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) ->
                            host.setSelectedParameter(host.getParameters().get(position)));
        }
        selectionHosts.add(host);
    }

    /**
     * Checks every drawn input with FieldValidator and collects the answers (field name and value).
     * Fields that fail are listed, by label, in the error message.
     */
    protected CartValidate buildValidation() {
        // missing becomes true if any field fails. The message joins failing labels with newlines,
        // for example "Name\nPhone".
        boolean missing = false;
        StringBuilder message = new StringBuilder();
        List<Parameter> parameters = new ArrayList<>();
        for (CartSelectionHost host : selectionHosts) {
            View view = host.getView();
            boolean failed;
            String value;
            // The value comes from the selected parameter for a spinner, from "true" or "false"
            // for a check box, and from the typed text otherwise.
            if (view instanceof MaterialSpinner) {
                failed = FieldValidator.validateSpinner(host);
                value = host.getParameter().getValue();
            } else if (view instanceof CheckBox) {
                // A check box always has a value, so it never fails.
                failed = false;
                value = String.valueOf(((CheckBox) view).isChecked());
            } else {
                // addInput creates only spinners, check boxes and EditTexts, so this cast holds
                // for every host it made.
                failed = FieldValidator.validateText(host);
                value = ((EditText) view).getText().toString();
            }
            if (failed) {
                missing = true;
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(host.getLabel());
            }
            // A field with no key is still checked but is not sent as an answer.
            if (host.getKey() != null) {
                parameters.add(new Parameter(host.getKey(), value));
            }
        }
        return new CartValidate(missing, message.toString(), parameters);
    }
}
