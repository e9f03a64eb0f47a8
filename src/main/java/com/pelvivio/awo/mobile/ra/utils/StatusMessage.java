/*
 * Gives each status kind a background colour, a text colour and an icon string resource.
 * getStatusMessage looks the kind up by its exact constant name.
 */
package com.pelvivio.awo.mobile.ra.utils;

import com.pelvivio.awo.mobile.ra.R;

/** Colours and icon (a string resource, 0 = none) of a status chip, per TextType name. */
public enum StatusMessage {
    GENERIC(R.color.status_generic_bg, R.color.status_generic_text, 0),
    INFO(R.color.status_info_bg, R.color.status_info_text, R.string.status_icon_info),
    WARNING(R.color.status_warning_bg, R.color.status_warning_text, R.string.status_icon_warning),
    ERROR(R.color.status_error_bg, R.color.status_error_text, R.string.status_icon_error);

    private final int bgColor;
    private final int textColor;
    private final int icon;

    StatusMessage(int bgColor, int textColor, int icon) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.icon = icon;
    }

    /**
     * The lookup is case-sensitive. Null, "info" or any unknown name falls back to GENERIC, so the
     * result is never null.
     */
    public static StatusMessage getStatusMessage(String name) {
        for (StatusMessage message : values()) {
            if (message.name().equals(name)) {
                return message;
            }
        }
        return GENERIC;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Returns 0 for GENERIC, so check the value before using it as a resource id.
     */
    public int getIcon() {
        return icon;
    }
}
