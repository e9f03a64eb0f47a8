/*
 * Stores cookies in memory for OkHttp: a received cookie replaces any with the same name, domain
 * and path, and expired ones are dropped both on save and on load. All access is synchronized
 * because OkHttp calls the jar from its worker threads.
 */
package network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The server session: the cookies that ApiManager's client receives and sends back.
 * clearSession drops them, which signs the app out on the client side.
 */
public class SessionManager implements CookieJar {

    private static final SessionManager session = new SessionManager();

    private final List<Cookie> cookies = new ArrayList<>();

    public static SessionManager getSession() {
        return session;
    }

    public synchronized void clearSession() {
        cookies.clear();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // The old match is removed first, and an already expired replacement is then not
                // added, so a server-sent expired cookie deletes the stored one.
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path()))
                    it.remove();
            }
            if (cookie.expiresAt() > System.currentTimeMillis())
                cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies are pruned during the scan; cookie.matches checks domain, path and
            // the secure flag against the url.
            if (cookie.expiresAt() <= System.currentTimeMillis())
                it.remove();
            else if (cookie.matches(url))
                matching.add(cookie);
        }
        return matching;
    }
}
