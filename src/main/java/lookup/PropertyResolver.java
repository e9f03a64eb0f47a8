/*
 * Returns the JVM system property named by the key, else the optional fallback's answer, else
 * null.
 */
package lookup;

public class PropertyResolver implements Resolver {
    private Resolver fallback;

    public PropertyResolver() {
        this((Resolver)null);
    }

    @Override
    public String resolve(String key) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        } else {
            return this.fallback != null ? this.fallback.resolve(key) : null;
        }
    }

    public PropertyResolver(Resolver fallback) {
        this.fallback = fallback;
    }
}
