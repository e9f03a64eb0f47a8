package com.pelvivio.awo.mobile.ra.model.dynamic;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
public class Constraint {

    /* Constraint types. */
    public static String TYPE_BASE          = "typeBase";
    public static String TYPE_DATE          = "typeDate";
    public static String TYPE_DATE_TIME     = "typeDateTime";
    public static String TYPE_NUMERIC       = "typeNumeric";
    public static String TYPE_TEXT          = "typeText";
    public static String TYPE_VALUE         = "typeValue";
    
    /* The flag indicating if the input field should be an email format. */
    @Getter
    private boolean email;

    /* The flag indicating if the input field is mandatory. */
    @Getter
    private boolean mandatory;

    /* The flag indicating if the input field should be a phone format. */
    @Getter
    private boolean phone;

    /* The flag indicating whether the input field will be a postal code. */
    @Getter
    private boolean postalCode;

    /* The maximum input length. */
    @Getter
    private int maxLength;

    /* The minimum input length. */
    @Getter
    private int minLength;
    
    /**
     * Holds the full list; reads go through getAcceptableValues, which hides it whenever the lite
     * list has entries.
     */
    private List<Input> acceptableValues = new ArrayList<>();
    
    /**
     * Lombok skips getAcceptableValuesLite only if a same-named method exists; none does, so it is
     * generated.
     */
    @Getter
    private List<Input> acceptableValuesLite = new ArrayList<>();
    
    /* The list of acceptable values, preferring the lite list when it is not empty. */
    public List<Input> getAcceptableValues() {
         
        // Null or empty lite lists fall through to the full list, so an empty lite list never
        // hides the full values.
        if(!CollectionUtils.isEmpty(acceptableValuesLite)) {
            return acceptableValuesLite;
        }
        
        // May return null if setAcceptableValues was given null.
        return acceptableValues;
    }
    
    /**
     * Lombok does not generate isAllowDecimal because the hand-written method below has that name.
     */
    @Getter
    @Setter
    private boolean allowDecimal;

    /* The flag indicating whether test should be done for maxValue. */
    @Getter
    private boolean testMaxValue;

    /* The flag indicating whether test should be done for minValue. */
    @Getter
    private boolean testMinValue;

    /**
     * Dates are kept as raw strings with no parsing or format check here.
     */
    private String maxDate;
    
    private String minDate;

    /* Date type fields */
    /* The max value of type datetime. */
    public String getMaxDate() {
        return maxDate;
    }

    /* The min value of type datetime. */
    public String getMinDate() {
        return minDate;
    }

    @Getter
    @Setter
    private String maxTime;
    
    @Getter
    @Setter
    private String minTime;

    /* Numeric type fields */
    /* The flag indicating if the value should be a currency. */
    @Getter
    private boolean currency;
    
    @Getter
    @Setter
    private int maxDecimalPlaces;

    /* The flag indicating whether decimal is allowed or not. */
    public boolean isAllowDecimal() {
        return allowDecimal;
    }

    /* The flag indicating whether test should be done for maxValue. */
    public boolean isTestMaxValue() {
        return testMaxValue;
    }

    /* The flag indicating whether test should be done for minValue. */
    public boolean isTestMinValue() {
        return testMinValue;
    }

    /* The maximum numeric value. */
    @Getter
    private double maxValue;

    /* The minimum numeric value. */
    @Getter
    private double minValue;

    /* The type of constraint, one of the TYPE_ constants. */
    @Getter
    private String type;

    /**
     * Starts every constraint as the base type with all format flags off; the explicit false
     * assignments only repeat Java defaults.
     */
    public Constraint() {

        mandatory = false;
        email = false;
        phone = false;
        postalCode = false;

        // New instances always start as TYPE_BASE until setType changes them.
        setType(TYPE_BASE);
    }

    /* Sets the maximum numeric value. */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /* Sets the maximum numeric value, keeping any fractional part. */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /* Sets the minimum numeric value. */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /* Sets the minimum numeric value, keeping any fractional part. */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    /* Sets the object containing the list of acceptable values that input field can have. */
    public void setAcceptableValues(List<Input> acceptableValues) {
        this.acceptableValues = acceptableValues;
    }

    /* Sets the lite list of acceptable values. */
    public void setAcceptableValuesLite(List<Input> filteredInputs) {
        this.acceptableValuesLite = filteredInputs;
    }

}
