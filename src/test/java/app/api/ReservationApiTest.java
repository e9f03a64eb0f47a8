/*
 * Runs RecAreaServiceImpl and ApiClientImpl end to end against an in-process HttpServer on a free
 * local port, whose address is published as the ra.origin system property before any test runs.
 * The server records every request in seen and answers from replies by path, with an empty 404
 * when no reply is queued. Each test clears both collections and the cookie session, queues
 * replies, and calls one API method with a Result callback. It then waits on that callback while
 * running the Robolectric main looper. Finally it checks the recorded request line, body or cookie
 * against the value or error that was delivered.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.cart.AddOrder;
import com.pelvivio.awo.mobile.ra.model.cart.ShoppingCartVO;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.model.user.LoginProfile;
import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;
import network.SessionManager;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Each ReservationApi family against a local HTTP server at the "ra.origin" the app is pointed at:
 * the request that goes out, and what the callback receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReservationApiTest {

    /** One recorded request: "METHOD /path?query", its Cookie header and its body. */
    static final class Seen {
        /**
         * line is the method, the raw path and the raw query; cookie is null when the request sent
         * no Cookie header.
         */
        final String line, cookie, body;
        Seen(String line, String cookie, String body) { this.line = line; this.cookie = cookie; this.body = body; }
    }

    private static HttpServer server;
    /**
     * Synchronized because the server thread adds while the test thread reads; entries keep
     * arrival order, so seen.get(0) is a test's first request.
     */
    private static final List<Seen> seen = Collections.synchronizedList(new ArrayList<>());
    /** path -> {status, body, extra header "Name: value" or null} */
    private static final Map<String, String[]> replies = Collections.synchronizedMap(new HashMap<>());

    private ReservationApi api;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Drains the whole request body before replying; read returns -1 at the end of the
            // stream, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            // Replies are keyed by raw path only, so one queued reply serves any query string on
            // that path.
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            seen.add(new Seen(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : ""),
                    exchange.getRequestHeaders().getFirst("Cookie"), body.toString("UTF-8")));
            // An unqueued path gets 404 with an empty body and no extra header.
            String[] reply = replies.getOrDefault(path, new String[]{"404", "", null});
            if (reply[2] != null) {
                // Split at the first colon and space only, so a value such as JSESSIONID=abc;
                // Path=/ keeps its own separators.
                String[] header = reply[2].split(": ", 2);
                exchange.getResponseHeaders().add(header[0], header[1]);
            }
            byte[] out = reply[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A length of -1 tells HttpServer there is no body, which an empty reply needs; any
            // other body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set before any API object is created, so the app's base URLs resolve to this server; the
        // trailing slash is checked in everyBaseUrlPointsAtTheConfiguredOrigin.
        System.setProperty("ra.origin", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.setProperty("http.agent", "ReservationApiTest");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Only ra.origin is cleared; http.agent stays set.
        System.clearProperty("ra.origin");
    }

    @Before
    public void setUp() {
        // Reset for each test, so request indexes start at 0 and no reply or cookie from an
        // earlier test leaks in.
        seen.clear();
        replies.clear();
        SessionManager.getSession().clearSession();
        api = new RecAreaServiceImpl();
    }

    /**
     * Queues a reply without an extra header; tests that need Set-Cookie put the three-element
     * array into replies directly.
     */
    private static void reply(String path, int status, String body) {
        replies.put(path, new String[]{String.valueOf(status), body, null});
    }

    /** Collects the one outcome of a call. */
    static final class Result<T> extends ApiCallback<T> {
        /**
         * Volatile because the callback may run on another thread while await reads these fields
         * from the test thread.
         */
        volatile T value;
        volatile ServerException error;
        volatile boolean done;

        @Override public void onSuccess(T result) { value = result; done = true; }
        @Override public void onError(ServerException e) { error = e; done = true; }

        Result<T> await() throws InterruptedException {
            // Waits up to 10 seconds; each round idles the shadowed main looper so that callbacks
            // posted to the main thread run, then sleeps 5 ms.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // Fails with the message no callback on timeout; returns this so a test can read value
            // or error straight after.
            assertTrue("no callback", done);
            return this;
        }
    }

    @Test
    public void searchSendsTheQueryAndParsesTheResults() throws Exception {
        reply("/jaxrs-json/search", 200, "{\"totalRecords\":2,\"totalPages\":1}");
        // A single entry keeps the query string predictable for the exact line check.
        Map<String, String> query = new HashMap<>();
        query.put("q", "lake");
        Result<SearchResults> result = new Result<>();
        api.search(query, result);

        assertEquals(2, result.await().value.getTotalRecords());
        assertEquals("GET /jaxrs-json/search?q=lake", seen.get(0).line);
    }

    @Test
    public void campsiteSearchByCriteriaSendsDatesAsArrivalAndNights() throws Exception {
        reply("/jaxrs-json/products/CO/123", 200, "{}");
        SearchCriteria criteria = new SearchCriteria();
        criteria.setContractCode("CO");
        criteria.setFacilityID(123);
        criteria.setSiteId(5);
        // GregorianCalendar months start at 0, so 5 is June; arriving on the 1st and leaving on
        // the 3rd is two nights, checked below as lsy=2.
        criteria.setArriveDate(new java.util.GregorianCalendar(2027, 5, 1).getTime());
        criteria.setDepartDate(new java.util.GregorianCalendar(2027, 5, 3).getTime());
        Result<CampsiteResults> result = new Result<>();
        api.searchCampsitesByCriteria(criteria, result);

        assertNotNull(result.await().value);
        String line = seen.get(0).line;
        // Only the prefix up to arv= is fixed, because the date text format is not pinned by this
        // test.
        assertTrue(line, line.startsWith("GET /jaxrs-json/products/CO/123?detailed=true&displayGISMap=true&prdId=5&arv="));
        assertTrue(line, line.contains("&lsy=2&") && line.contains("&fc=false"));
    }

    @Test
    public void addOrderToCartPostsTheOrderAsJson() throws Exception {
        reply("/jaxrs-json/shoppingcart/7/additem", 200, "{\"itemsCount\":1}");
        AddOrder order = new AddOrder();
        order.setContractCode("CO");
        order.setFacilityID(123);
        Result<ShoppingCartVO> result = new Result<>();
        api.addOrderToCart(7, order, result);

        assertNotNull(result.await().value);
        assertEquals("POST /jaxrs-json/shoppingcart/7/additem", seen.get(0).line);
        // Checked by substring, so field order and any other serialized fields do not matter.
        assertTrue(seen.get(0).body, seen.get(0).body.contains("\"contractCode\":\"CO\"") && seen.get(0).body.contains("\"facilityID\":123"));
    }

    @Test
    public void loginPostsTheCredentialsAndKeepsTheSessionCookie() throws Exception {
        // The sign-in page sets a session cookie through the extra header, and the later profile
        // request must carry it.
        replies.put("/signin", new String[]{"200", "<html/>", "Set-Cookie: JSESSIONID=abc; Path=/"});
        reply("/jaxrs-json/users/0", 200, "{\"userID\":\"42\",\"loggedIn\":true}");
        Result<LoginProfile> result = new Result<>();
        api.login("a@b.c", "secret", true, false, result);

        LoginProfile profile = result.await().value;
        assertEquals("42", profile.getUser().getUserID());
        // Login takes three requests in this order: GET of the sign-in page, POST of the form,
        // then the user profile.
        assertEquals(Arrays.asList("GET /signin", "POST /signin", "GET /jaxrs-json/users/0"),
                Arrays.asList(seen.get(0).line, seen.get(1).line, seen.get(2).line));
        // The form is URL-encoded, so the @ becomes %40.
        assertEquals("email=a%40b.c&password=secret", seen.get(1).body);
        // Only the name and value go back; the Path attribute is not part of the Cookie header.
        assertEquals("JSESSIONID=abc", seen.get(2).cookie);
    }

    @Test
    public void loginOfAUserTheServerDoesNotSignInFailsWith601AndClearsTheSession() throws Exception {
        replies.put("/signin", new String[]{"200", "", "Set-Cookie: JSESSIONID=abc; Path=/"});
        // A profile that reports loggedIn false is what turns into error code 601.
        reply("/jaxrs-json/users/0", 200, "{\"loggedIn\":false}");
        Result<LoginProfile> result = new Result<>();
        api.login("a@b.c", "wrong", false, false, result);

        assertEquals(601, result.await().error.getCode());
        // Sign-in had set a cookie, yet none remains for the origin after the failed login.
        assertTrue(SessionManager.getSession().loadForRequest(
                HttpUrl.get(System.getProperty("ra.origin"))).isEmpty());
    }

    @Test
    public void reservationActionHandsOnTheRawBodyAsText() throws Exception {
        reply("/jaxrs-json/account/myreservations/R-1/CANCEL", 200, "{\"cancel\":true}");
        Result<String> result = new Result<>();
        api.cancelReservationRequest(ResActionEnum.CANCEL, "R-1", "CO", "CAMP", result);

        // The body is handed over as a raw String, unparsed.
        assertEquals("{\"cancel\":true}", result.await().value);
        // CANCEL and the reservation id go in the path; the contract code and CAMP go in the query
        // as contractCode and rtp.
        assertEquals("GET /jaxrs-json/account/myreservations/R-1/CANCEL?contractCode=CO&rtp=CAMP", seen.get(0).line);
    }

    @Test
    public void deleteFavoriteDeletesWithTheFacilityKeyAsBody() throws Exception {
        reply("/jaxrs-json/favorites", 200, "{\"id\":9}");
        Result<ItineraryFavorite> result = new Result<>();
        api.deleteFavorite(new FacilityKey("CO", 123), result);

        assertEquals(9, result.await().value.getId());
        assertEquals("DELETE /jaxrs-json/favorites", seen.get(0).line);
        // DELETE with a body: the facility key is sent as JSON.
        assertTrue(seen.get(0).body, seen.get(0).body.contains("\"facilityId\":123"));
    }

    @Test
    public void feedbackSurveySubmitHandsOnTheResponseBody() throws Exception {
        reply("/jaxrs-json/feedback/survey", 200, "ok");
        Result<ResponseBody> result = new Result<>();
        api.submitFeedbackSurvey("G1", new com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurveyAnswers(), result);

        // The ResponseBody arrives unread, so the test can read the text ok itself.
        assertEquals("ok", result.await().value.string());
        assertEquals("POST /jaxrs-json/feedback/survey?fgrp=G1", seen.get(0).line);
    }

    @Test
    public void anErrorAnswerBecomesAServerExceptionWithCodeAndBody() throws Exception {
        String body = "{\"code\":\"S0002\",\"message\":\"not logged in\"}";
        // A 417 reply with a JSON error body must reach onError only, with the HTTP status as the
        // code and the raw body as the message.
        reply("/jaxrs-json/shoppingcart/7", 417, body);
        Result<ShoppingCartVO> result = new Result<>();
        api.refreshCart(7, result);

        ServerException error = result.await().error;
        assertNull(result.value);
        assertEquals(417, error.getCode());
        assertEquals(body, error.getMessage());
    }

    @Test
    public void versionCheckOfTheApiClientAsksTheServiceBackend() throws Exception {
        reply("/ps-api-rest-service/awo/mobile/versions", 200, "{\"code\":\"0\",\"message\":\"ok\"}");
        Result<com.pelvivio.awo.mobile.ra.model.versionmanager.VersionManagerResult> result = new Result<>();
        // ApiClientImpl calls the ps-api-rest-service path on the same origin as the other APIs.
        new ApiClientImpl().fetchVersion("app", "1.0", "Android", result);

        assertEquals("0", result.await().value.getCode());
        assertEquals("GET /ps-api-rest-service/awo/mobile/versions?appId=app&versionNumber=1.0&clientType=Android", seen.get(0).line);
    }

    @Test
    public void everyBaseUrlPointsAtTheConfiguredOrigin() {
        String origin = System.getProperty("ra.origin");
        assertEquals(origin, com.pelvivio.awo.mobile.ra.RAApplication.getApiUrl());
        assertEquals(origin, com.pelvivio.awo.mobile.ra.RAApplication.getPsApiUrl());
        assertEquals(origin.substring(0, origin.length() - 1), com.pelvivio.awo.mobile.ra.RAApplication.getHostUrl());
    }

    @Test
    public void directionsOfTheOutsideServiceGoToTheConfiguredOrigin() throws Exception {
        // Each GeoCoords is written with its second value first: GeoCoords(38.2, -120.5) becomes
        // -120.5,38.2, and points are joined with a semicolon.
        reply("/directions/v5/mapbox/driving/-120.5,38.2;-121.0,39.0", 200, "{\"code\":\"Ok\"}");
        Result<Direction> result = new Result<>();
        api.getDirections(Arrays.asList(new GeoCoords(38.2, -120.5), new GeoCoords(39.0, -121.0)), result);

        assertEquals("Ok", result.await().value.getCode());
        // Only the prefix is checked; the access_token value itself is not compared.
        assertTrue(seen.get(0).line, seen.get(0).line.startsWith("GET /directions/v5/mapbox/driving/-120.5,38.2;-121.0,39.0?access_token="));
    }

    @Test
    public void logoutSignsOutAndDropsTheSessionCookies() throws Exception {
        replies.put("/signin", new String[]{"200", "", "Set-Cookie: JSESSIONID=abc; Path=/"});
        reply("/signout", 200, "");
        Result<ResponseBody> signIn = new Result<>();
        // refreshSession makes the GET of the sign-in page that stores the cookie; that request is
        // seen index 0, so the logout request is index 1.
        api.refreshSession(signIn);
        signIn.await();
        HttpUrl origin = HttpUrl.get(System.getProperty("ra.origin"));
        assertFalse(SessionManager.getSession().loadForRequest(origin).isEmpty());

        Result<ResponseBody> result = new Result<>();
        api.logout(result);

        assertNotNull(result.await().value);
        assertEquals("GET /signout", seen.get(1).line);
        // After logout the jar holds no cookie for the origin, although one was present just
        // before.
        assertTrue(SessionManager.getSession().loadForRequest(origin).isEmpty());
    }
}
