/*
 * Looks up the key in a raw Map and returns the value's toString(). A null map acts as empty, and
 * a key mapped to null falls through to the fallback.
 */
package lookup;

import java.util.Map;

public class MapResolver implements Resolver {
    private Resolver fallback;
    private Map values;

    public MapResolver(Map values) {
        this(values, (Resolver)null);
    }

    @Override
    public String resolve(String key) {
        Object value = this.values != null ? this.values.get(key) : null;
        if (value != null) {
            // Non-String values are converted, so an Integer 8080 yields "8080".
            return value.toString();
        } else if (this.fallback != null) {
            return this.fallback.resolve(key);
        } else {
            return null;
        }
    }

    public MapResolver(Map values, Resolver fallback) {
        this.fallback = fallback;
        this.values = values;
    }
}
