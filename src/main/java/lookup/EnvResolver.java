/*
 * Returns the environment variable named by the key, else what the optional fallback returns, else
 * null.
 */
package lookup;

public class EnvResolver implements Resolver {
    private Resolver fallback;

    public EnvResolver() {
        this((Resolver)null);
    }

    @Override
    public String resolve(String key) {
        String value = System.getenv(key);
        if (value != null) {
            return value;
        } else {
            return this.fallback != null ? this.fallback.resolve(key) : null;
        }
    }

    public EnvResolver(Resolver fallback) {
        this.fallback = fallback;
    }
}
