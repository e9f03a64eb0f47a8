/*
 * Reports the outcome of a cart check: whether something is missing, an error message, the
 * parameters involved, and a step value that stays null unless setStep is called.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.common.Parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CartValidate
{
    private boolean isSomeMissing;
    private List<Parameter> parameters;
    private String errorMessage;

    private String step;

    /**
     * Stores the list reference as given; duplicates are removed only later, when getParameters
     * runs.
     */
    public CartValidate(boolean isSomeMissing, String errorMessage, List<Parameter> parameters)
    {
        this.isSomeMissing = isSomeMissing;
        this.parameters = parameters;
        this.errorMessage = errorMessage;
    }

    /**
     * Rebuilds the list through a TreeSet, so parameters that compare equal collapse into one and
     * the result is in ascending natural order. Parameter must therefore be Comparable, and a null
     * element throws. Example: three parameters where two compare equal become a sorted list of
     * two. Null or empty lists are left untouched.
     */
    private void removeDuplicateParam()
    {
        if (parameters != null && parameters.size() != 0) {
            parameters = new ArrayList<>(new TreeSet<>(parameters));
        }
    }

    public String getErrorMessage ()
    {
        return errorMessage;
    }

    /**
     * Deduplicates on every call and replaces the stored list, so the list passed in earlier is no
     * longer the one held.
     */
    public List<Parameter> getParameters ()
    {
        removeDuplicateParam();
        return parameters;
    }

    public String getStep() {
        return step;
    }

    public boolean isSomeMissing() {
        return isSomeMissing;
    }

    public void setErrorMessage (String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setParameters (List<Parameter> parameters)
    {
        this.parameters = parameters;
    }

    public void setSomeMissing(boolean someMissing) {
        isSomeMissing = someMissing;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
