/*
 * Eager singleton holding URL strings by key, filled through putUrl. A value containing {url} is
 * returned unchanged; otherwise brace placeholders are stripped. getUrl falls back to the key
 * itself, and getUrlForKey tries key_agencyId before the plain key.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class UrlRegistry {

    private static UrlRegistry instance = new UrlRegistry();
    private Map<String, String> urls;

    public static UrlRegistry getInstance() {
        return instance;
    }

    private UrlRegistry() {
        this.urls = new HashMap<>();
    }

    public String getUrl(String key) {
        String tmp = this.urls.get(key);
        // Templates with a {url} placeholder are returned as they are
        if (tmp != null && tmp.contains("{url}")) {
            return tmp;
        }
        // The greedy pattern removes everything from the first { to the last }: host/{id}/path
        // becomes host//path, and a/{x}/b/{y} becomes a/.
        return tmp != null ? tmp.replaceAll("\\{.*\\}", "") : key;
    }

    public String getUrlForKey(String key, String agencyId) {
        String tmp = this.urls.get(key+"_"+agencyId);
        if (tmp != null && tmp.contains("{url}")) {
            return tmp;
        }

        return tmp == null
          ? getUrl(key)
          : tmp.replaceAll("\\{.*\\}", "");
    }

    public String getRawUrl(String key) {
        return this.urls.get(key);
    }

    public void putUrl(String key, String url) {
        this.urls.put(key, url);
    }
}
