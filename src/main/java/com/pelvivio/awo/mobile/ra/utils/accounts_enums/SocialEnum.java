package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import menu.MenuItemType;

/**
 * Unlike the other account menus, this one has no lookup by label text; callers hold the constants
 * directly.
 */
public enum SocialEnum implements MenuItemType {

    // string resource ids for label, icon and link
    FACEBOOK(2131820902, 2131820879, 2131820903),
    TWITTER(2131821347, 2131820896, 2131821348),
    INSTAGRAM(2131820960, 2131820883, 2131820961),
    PINTEREST(2131821181, 2131820888, 2131821182);

    private int label;
    private int icon;
    private int link;

    SocialEnum(int label, int icon, int link) {
        this.label = label;
        this.icon = icon;
        this.link = link;
    }

    @Override
    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Returns an id, not the link itself; it must be resolved to text first.
     */
    public int getLink() {
        return link;
    }

    /**
     * Changing a shared constant alters the link for every caller.
     */
    public void setLink(int link) {
        this.link = link;
    }
}
