/*
 * Gives the Iconify library an icon font: the font asset path it loads, and the RAFontIcons set
 * whose characters index into that font.
 */
package com.pelvivio.awo.mobile.ra.common.ui.fontawesome;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class FontAwesomeDescriptor implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "iconify/FontAwesomeFree-Solid-900.otf";
    }

    @Override
    public Icon[] characters() {
        return RAFontIcons.values();
    }
}
