package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private BackendServer server;
    private String cookie;
    private int status;

    @Before
    public void start() throws Exception { server = BackendServer.start(0); }

    @After
    public void stop() { server.stop(); }

    private String call(String method, String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        status = c.getResponseCode();
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) cookie = set.split(";")[0];
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private JsonObject json(String method, String path, String body) throws Exception {
        return JsonParser.parseString(call(method, path, "application/json", body)).getAsJsonObject();
    }

    private boolean siteFree(String arrival) throws Exception {
        JsonObject r = json("GET", "jaxrs-json/products/KS/1002/campsites?arv=" + arrival + "&lsy=2&stid=100201", null);
        return r.getAsJsonArray("records").get(0).getAsJsonObject().get("available").getAsBoolean();
    }

    @Test
    public void checkoutTurnsTheHeldCartIntoAReservationAndCancellingFreesTheSite() throws Exception {
        String arrival = LocalDate.now().plusDays(30).toString();
        String order = "{\"contractCode\":\"KS\",\"facilityID\":1002,\"siteID\":100201,\"arrivalDate\":\"" + arrival + "\",\"units\":2}";
        call("POST", "signin", "application/x-www-form-urlencoded", "email=demo@example.com&password=password");

        String item = json("POST", "jaxrs-json/shoppingcart/0/additem", order).getAsJsonObject("lastChanges")
                .getAsJsonArray("addedItems").get(0).getAsString();
        assertTrue(!siteFree(arrival));
        json("POST", "jaxrs-json/shoppingcart/0/additem", order);
        assertEquals(417, status);

        json("POST", "jaxrs-json/shoppingcart/0/items/" + item + "/bookingDetails",
                "{\"responses\":[{\"name\":\"numberOfOccupants\",\"value\":\"2\"}]}");
        JsonObject paid = json("POST", "jaxrs-json/shoppingcart/0/payment", "{\"acknowlegeAccepted\":\"yes\",\"payments\":[{"
                + "\"cardNumber\":\"4111111111111111\",\"securityCode\":\"123\",\"expMonth\":\"12\",\"expYear\":\"2099\",\"paymentAmountChoice\":\"F\"}]}");
        assertEquals(200, status);
        assertEquals(1, json("GET", "jaxrs-json/shoppingcart/confirmations/" + paid.get("processID").getAsString(), null)
                .get("itemsPurchased").getAsInt());
        assertEquals(0, json("GET", "jaxrs-json/shoppingcart/0", null).get("itemsCount").getAsInt());

        JsonObject res = json("GET", "jaxrs-json/account/myreservations?rcs=20&rcp=0&curRsv=true&rtp=Camping", null)
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(arrival, res.get("arrivalDate").getAsString());
        assertTrue(!siteFree(arrival));

        String number = res.get("reservationNumber").getAsString();
        JsonObject cancelled = json("POST", "jaxrs-json/account/myreservations/" + number + "/CANCEL/process?contractCode=KS&rtp=Camping", "{}");
        assertTrue(cancelled.get("cancelled").getAsBoolean());
        assertTrue(siteFree(arrival));
    }
}
