/*
 * Asks a stack of resolvers from the one added last to the first and returns the first non-null
 * value. It returns null when the stack is empty or no resolver knows the key.
 */
package lookup;

import java.util.Stack;

public class CompositeResolver implements Resolver {
    private Stack<Resolver> resolvers = new Stack();

    public CompositeResolver() {
    }

    @Override
    public String resolve(String key) {
        // The most recently added resolver is asked first.
        for(int index = this.resolvers.size(); --index >= 0; ) {
            // For example, with [Env, Property, Map], the Map is asked first and the environment
            // is asked last.
            Resolver resolver = (Resolver)this.resolvers.get(index);
            String value = resolver.resolve(key);
            if (value != null) {
                return value;
            }
        }

        return null;
    }

    public void addResolver(Resolver resolver) {
        this.resolvers.push(resolver);
    }
}
