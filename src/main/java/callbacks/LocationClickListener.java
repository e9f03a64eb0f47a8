/*
 * Single-method callback interface that receives the tapped row's position.
 */
package callbacks;

/**
 * A row of the location search list was tapped.
 */
public interface LocationClickListener {
    void onLocationClick(int position);
}
