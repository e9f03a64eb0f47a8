/*
 * Maps a key to a string value, or to null if the key is unknown.
 */
package lookup;

public interface Resolver {
    String resolve(String key);
}
