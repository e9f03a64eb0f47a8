/*
 * Gives each account menu row one type through which its label is read.
 */
package menu;

/** A row of the account menus: its label is a string resource id. */
public interface MenuItemType {
    int getLabel();
}
