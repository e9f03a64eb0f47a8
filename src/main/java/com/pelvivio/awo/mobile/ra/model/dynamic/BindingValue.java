package com.pelvivio.awo.mobile.ra.model.dynamic;

/**
 * A value bound to a dynamic input.
 */
public class BindingValue {
}
