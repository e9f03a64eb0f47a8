/*
 * Checks that ChainResolver looks in its map first, then in system properties, then in the
 * environment, and gives null for a key found nowhere.
 */
package lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ChainResolverTest {

    @Test
    public void mapOverridesPropertiesWhichOverrideEnvironment() {
        String path = System.getenv("PATH");
        System.setProperty("lookup.test.key", "from-property");
        Map<String, Object> values = new HashMap<>();
        values.put("PATH", 7);
        Resolver resolver = new ChainResolver(values);

        assertEquals("7", resolver.resolve("PATH"));
        assertEquals("from-property", resolver.resolve("lookup.test.key"));
        // The entry is removed after the resolver is built and the environment value must then
        // show through, so the resolver has to read the given map live.
        values.remove("PATH");
        assertEquals(path, resolver.resolve("PATH"));
        assertNull(resolver.resolve("lookup.test.absent"));
    }
}
