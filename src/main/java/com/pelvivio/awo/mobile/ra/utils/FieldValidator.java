/*
 * Checks a form field's value, held by a CartSelectionHost, against the Constraint list of its
 * Input, and shows any failure message in the host's message view. Both public methods return true
 * only when a check fails. They return false when every check passes, and also when validation
 * cannot run: no Input, the wrong kind of value view, or an empty constraint list. validateText
 * stops at the first failing constraint. validateConstraint clears the previous error and then
 * applies the numeric, text or base rules chosen by the constraint type, followed by a separate
 * date check. validateSpinner matches the selected parameter value against each constraint's
 * acceptable values.
 */
package com.pelvivio.awo.mobile.ra.utils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.model.dynamic.Constraint;
import com.pelvivio.awo.mobile.ra.model.dynamic.Input;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.List;
import java.util.Locale;

import app.cart.ui.CartSelectionHost;

public class FieldValidator {

    public static boolean validateText(CartSelectionHost container) {
        Input input = container.getInput();
        if (input == null) {
            return false;
        }

        View view = container.getValueView();
        if (!(view instanceof EditText)) {
            return false;
        }

        EditText editText = (EditText)view;
        String value = editText.getText().toString();
        List<Constraint> constraints = input.getConstraints();

        // A null or empty constraint list counts as passing.
        if (CollectionUtils.isEmpty(constraints)) {
            return false;
        }

        // Returns true on the first failure, so the shown message belongs to that constraint and
        // later constraints are not checked.
        for (Constraint c : constraints) {
            if (!validateConstraint(container, value, c)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false after showing an error through AppUtils.showError, and true when nothing
     * fails. Types are compared case-insensitively.
     */
    private static boolean validateConstraint(CartSelectionHost container, String value, Constraint c) {
        String type = c.getType();
        boolean required = container.isRequired();
        View view = container.getMessageView();

        // The old error is hidden before any check, so a corrected value clears its message even
        // when the constraint now passes.
        if (view instanceof TextView) {
            view.setVisibility(View.GONE);
        } else if (view instanceof TextInputLayout) {
            TextInputLayout textInputView = (TextInputLayout)view;
            textInputView.setErrorEnabled(false);
            textInputView.setError(null);
        }

        String label = container.getTitle();

        if (Constraint.TYPE_NUMERIC.equalsIgnoreCase(type)) {
            if (required && AppUtils.isBlank(value)) {
                AppUtils.showError(view, AppUtils.requiredFieldMessage(label));
                return false;
            }

            // An empty value skips every range and format check, so an optional empty field
            // passes.
            if (!TextUtils.isEmpty(value)) {
                double minimum = c.getMinValue();
                double maximum = c.getMaxValue();
                boolean allowDecimal = c.isAllowDecimal();

                // Without decimals the bounds are cut toward zero; for example, a minimum of 2.7
                // becomes 2.0, so an entered 2 passes.
                if (! allowDecimal) {
                    minimum = (int)minimum;
                    maximum = (int)maximum;
                }

                boolean validateMin = c.isTestMinValue();
                boolean validateMax = c.isTestMaxValue();

                // A value that fails to parse is logged and left at 0.0 for the comparisons below.
                // For example, "abc" against a tested minimum of 5 fails with the minimum message.
                double number = 0.0;
                try {
                    number = Double.parseDouble(value);
                } catch (Exception e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }

                // A bound of zero or below switches that check off; for example, a minimum of 0 or
                // a maximum of -1 is never tested. The message prints the bound as a double, such
                // as 5.0.
                if (validateMin && minimum > 0.0 && number < minimum) {
                    AppUtils.showError(view, label + " must be a number greater than or equal to " + minimum);
                    return false;
                }

                if (validateMax && maximum > 0.0 && number > maximum) {
                    AppUtils.showError(view, label + " must be a number less than or equal to " + maximum);
                    return false;
                }

                int maxDecimalPlaces = c.getMaxDecimalPlaces();

                if (AppUtils.hasTooManyDecimals(value, maxDecimalPlaces)) {
                    AppUtils.showError(view, String.format(Locale.getDefault(),
                            "%s must be a number with up to %d decimal places.", label, maxDecimalPlaces));
                    return false;
                }
            }
        } else if (Constraint.TYPE_TEXT.equalsIgnoreCase(type)) {
            int minLength = c.getMinLength();
            int maxLength = c.getMaxLength();

            if (required && AppUtils.isBlank(value)) {
                AppUtils.showError(view, AppUtils.requiredFieldMessage(container.getTitle()));
                return false;
            }

            // Phone, email and postal formats are checked before length, and only the first
            // failure is reported.
            if (!TextUtils.isEmpty(value)) {
                boolean phone = c.isPhone();
                boolean email = c.isEmail();
                boolean postalCode = c.isPostalCode();

                if (phone && !AppUtils.isValidPhone(value)) {
                    AppUtils.showError(view, "Invalid Phone number. Please re-enter.");
                    return false;
                }

                if (email && !AppUtils.isValidEmail(value)) {
                    AppUtils.showError(view, "Invalid Email. Please re-enter.");
                    return false;
                }

                if (postalCode && !AppUtils.isValidPostalCode(value)) {
                    AppUtils.showError(view, "Invalid Postal. Please re-enter.");
                    return false;
                }

                if (AppUtils.isLengthBelow(value, minLength)) {
                    AppUtils.showError(view, String.format(Locale.getDefault(),
                            "%s must be greater than or equal to %d characters.", container.getTitle(), minLength));
                    return false;
                }

                if (AppUtils.isLengthAbove(value, maxLength)) {
                    AppUtils.showError(view, String.format(Locale.getDefault(),
                            "%s must be less than or equal to %d characters.", container.getTitle(), maxLength));
                    return false;
                }
            }
        } else if (Constraint.TYPE_BASE.equalsIgnoreCase(type)) {
            if (required && AppUtils.isBlank(value)) {
                AppUtils.showError(view, AppUtils.requiredFieldMessage(container.getTitle()));
                return false;
            }
        }

        // This check sits outside the type chain. It ignores the required flag and also receives
        // an empty value.
        if (Constraint.TYPE_DATE.equalsIgnoreCase(c.getType()) && !AppUtils.isValidDate(value)) {
            AppUtils.showError(view, label + " must be a date format as MM/dd/yyyy");
            return false;
        }

        return true;
    }

    /**
     * Unlike validateText, this also returns false when the host itself is null.
     */
    public static boolean validateSpinner(CartSelectionHost container) {
        if (container == null) {
            return false;
        }

        View view = container.getValueView();
        if (!(view instanceof MaterialSpinner)) {
            return false;
        }

        Parameter parameter = container.getSelectedParameter();
        if (parameter == null) {
            return false;
        }

        Input input = container.getInput();
        if (input == null) {
            return false;
        }
        List<Constraint> constraints = input.getConstraints();

        if (CollectionUtils.isEmpty(constraints)) {
            return false;
        }

        String value = parameter.getValue();
        boolean mandatory = false;
        boolean invalid = false;

        // mandatory becomes true if any constraint is mandatory, including those checked after a
        // failing one.
        for (Constraint c : constraints) {
            mandatory = mandatory || c.isMandatory();

            List<Input> acceptableValues = c.getAcceptableValues();
            // A constraint with no acceptable values is skipped and does not mark the value
            // invalid.
            if (CollectionUtils.isEmpty(acceptableValues)) {
                continue;
            }

            // A match returns false straight away, even for a mandatory field. Matching ignores
            // case, and two null values count as a match.
            for (Input input1 : acceptableValues) {
                String inputValue = input1.getValue();

                if (inputValue == null && value == null) {
                    return false;
                }

                if (inputValue != null && (inputValue.equalsIgnoreCase(value))) {
                    return false;
                }
            }

            // This is reached only when the constraint's list holds no match for the value.
            invalid = true;
        }

        // This changes the result only when no constraint had a list. For example, a mandatory
        // field whose constraints have empty lists and whose value is "-1" returns true here,
        // while the same field with value "A" returns false.
        if (mandatory && ("-1".equals(value) || "".equals(value))) {
            return true;
        }

        return invalid;
    }
}
