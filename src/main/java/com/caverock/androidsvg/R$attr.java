/*
 * Holds the integer ids of the css and svg attributes.
 */
package com.caverock.androidsvg;

public final class R$attr {
    public static final int css = 2130968969;
    public static final int svg = 2130969656;

    private R$attr() {
    }
}
