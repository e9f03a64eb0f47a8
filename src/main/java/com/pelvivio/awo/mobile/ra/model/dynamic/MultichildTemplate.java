package com.pelvivio.awo.mobile.ra.model.dynamic;

/**
 * Template of the child inputs of a multi-child dynamic input.
 */
public class MultichildTemplate {
}
