/*
 * Asks the map first, then system properties, then the environment, because CompositeResolver asks
 * the resolver added last first.
 */
package lookup;

import java.util.Map;

public class ChainResolver extends CompositeResolver {
    public ChainResolver(Map values) {
        this.addResolver(new EnvResolver());
        this.addResolver(new PropertyResolver());
        this.addResolver(new MapResolver(values));
    }
}
