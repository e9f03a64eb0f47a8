/*
 * Lists Iconify icons, each pairing a glyph code point in the font with a key built from the
 * constant's name.
 */
package com.pelvivio.awo.mobile.ra.common.ui.fontawesome;

import com.joanzapata.iconify.Icon;

public enum RAFontIcons implements Icon {
    fa_campground('\uf6bb');

    char character;

    RAFontIcons(char ch) {
        character = ch;
    }

    @Override
    public char character() {
        return character;
    }

    @Override
    public String key() {
        // For example, fa_campground yields the key "fa-campground".
        return name().replace('_', '-');
    }
}
