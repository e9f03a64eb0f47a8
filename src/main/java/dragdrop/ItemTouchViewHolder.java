/*
 * Two callbacks bracketing a drag on one row: selected first, cleared after.
 */
package dragdrop;

/**
 * A row that is told when a drag starts on it and when it ends.
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
