// Stand-in for the app's web API (the server behind app.api: signin, jaxrs-json/*, owp-webclient/*,
// ps-api-rest-service/*, and the place-autocomplete and driving-directions services). A plain HTTP server
// on 127.0.0.1 serving a small data set of its own, keeping its state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().create();
    static final String COOKIE = "JSESSIONID";

    /** One request: method, path groups, query, body, and the caller's session. */
    static class Req {
        String method, path, body, contentType;
        String[] groups;
        Map<String, List<String>> query = new LinkedHashMap<>();
        Store.Session session;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        int qi(String name, int def) {
            try { return Integer.parseInt(q(name)); } catch (Exception e) { return def; }
        }

        long g(int i) { return Long.parseLong(groups[i]); }

        JsonElement json() { return body == null || body.isEmpty() ? null : GSON.fromJson(body, JsonElement.class); }

        /** The signed-in account; a call that needs one answers 401 S0002 "not logged in". */
        Store.Account account() {
            if (session.account == null) throw new ApiError(401, "S0002", "not logged in");
            return session.account;
        }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** A reply that is not JSON (sign-in page, raw text, an image). */
    static class Raw {
        final String type, text; byte[] bytes;
        Raw(String type, String text) { this.type = type; this.text = text; }
        Raw(String type, byte[] bytes) { this(type, ""); this.bytes = bytes; }
    }

    /** An error answered as the app's CommonError body {code, message, faults}. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code; final List<Object> faults = new ArrayList<>();
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
        /** A 417 with one fault on a field, as the app shows form errors. */
        static ApiError invalid(String code, String field, String message) { return new ApiError(417, code, message).fault(code, field, message); }

        ApiError fault(String code, String field, String message) {
            faults.add(m("code", code, "defaultMessage", message, "field", m("name", field), "msgParams", new ArrayList<>()));
            return this;
        }
    }

    private static class Route {
        final String method; final Pattern pattern; final Handler handler;
        Route(String method, String regex, Handler handler) {
            this.method = method; this.pattern = Pattern.compile(regex); this.handler = handler;
        }
    }

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    void route(String method, String regex, Handler handler) { routes.add(new Route(method, regex, handler)); }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        AccountRoutes.register(b);
        SearchRoutes.register(b);
        CartRoutes.register(b);
        FavoriteRoutes.register(b);
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (r.contentType == null || !r.contentType.startsWith("multipart"))
            r.body = new String(r.body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        parseQuery(ex.getRequestURI().getRawQuery(), r.query);
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded"))
            parseQuery(r.body, r.query);
        int status = 200;
        Object out;
        synchronized (store) {
            r.session = session(ex);
            try {
                out = dispatch(r);
            } catch (ApiError e) {
                status = e.status;
                out = m("code", e.code, "message", e.getMessage(), "faults", e.faults);
            } catch (Exception e) {
                status = 400;
                out = m("code", "E0400", "message", String.valueOf(e), "faults", new ArrayList<>());
            }
        }
        String type = "application/json;charset=UTF-8", text;
        if (out instanceof Raw) { type = ((Raw) out).type; text = ((Raw) out).text; }
        else text = out == null ? "{}" : GSON.toJson(out);
        byte[] bytes = out instanceof Raw && ((Raw) out).bytes != null ? ((Raw) out).bytes : text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object dispatch(Req r) throws Exception {
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher mt = route.pattern.matcher(path);
            if (!mt.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.groups = new String[mt.groupCount() + 1];
            for (int i = 0; i <= mt.groupCount(); i++)
                r.groups[i] = mt.group(i) == null ? null : URLDecoder.decode(mt.group(i), StandardCharsets.UTF_8);
            return route.handler.handle(r);
        }
        if (pathKnown) throw new ApiError(405, "E0405", r.method + " not allowed on " + r.path);
        throw new ApiError(404, "E0404", "no such resource: " + r.path);
    }

    /** The caller's session from its cookie; a caller without one gets a new session cookie. */
    private Store.Session session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>());
        for (String header : cookies)
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && store.sessions.containsKey(kv[1]))
                    return store.sessions.get(kv[1]);
            }
        Store.Session s = new Store.Session(UUID.randomUUID().toString().replace("-", ""));
        store.sessions.put(s.id, s);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + s.id + "; Path=/; HttpOnly");
        return s;
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            String k = decode(kv[0]), v = kv.length > 1 ? decode(kv[1]) : "";
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** A JSON object from key/value pairs; null values are left out by Gson. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The array under a key, or an empty one. */
    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<Object> list(Object... items) { return new ArrayList<>(Arrays.asList(items)); }

    /** Serves on the port given as the first argument (default 8089) until the process ends. */
    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in at " + b.url() + " (sign in as " + Data.USER_EMAIL + " / " + Data.USER_PASSWORD + ")");
    }
}
