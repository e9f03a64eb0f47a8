/*
 * Lists the social menu items, each carrying three string resource ids: label, icon and link. Only
 * getLabel belongs to MenuItemType. The icon and link ids come from their own getters.
 */
package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import com.pelvivio.awo.mobile.ra.R;

import menu.MenuItemType;

public enum SocialEnum implements MenuItemType {

    // string resource ids for label, icon and link
    FACEBOOK(R.string.facebook, R.string.fa_facebook_square, R.string.facebook_link),
    TWITTER(R.string.twitter, R.string.fa_twitter_square, R.string.twitter_link),
    INSTAGRAM(R.string.instagram, R.string.fa_instagram, R.string.instagram_link),
    PINTEREST(R.string.pinterest, R.string.fa_pinterest_square, R.string.pinterest_link);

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
     * Returns a resource id, not the link text. Callers resolve it with getString before use.
     */
    public int getLink() {
        return link;
    }

    /**
     * Constants are single shared instances, so a new id applies app-wide.
     */
    public void setLink(int link) {
        this.link = link;
    }
}
