/*
 * Groups the css and svg attribute ids for SVGImageView; the index constants select each entry.
 */
package com.caverock.androidsvg;

public final class R$styleable {
    public static final int[] SVGImageView;
    public static final int SVGImageView_css = 0x00000000;
    public static final int SVGImageView_svg = 0x00000001;

    static {
        // Order must match the index constants: css at 0, svg at 1.
        SVGImageView = new int[]{2130968969, 2130969656};
    }

    private R$styleable() {
    }
}
