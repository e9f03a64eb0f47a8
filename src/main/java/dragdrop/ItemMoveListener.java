/*
 * Drag contract: the adapter moves a row between two positions and returns a boolean.
 */
package dragdrop;

/**
 * An adapter whose rows can be dragged: it moves its own data and tells the list.
 */
public interface ItemMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);
}
