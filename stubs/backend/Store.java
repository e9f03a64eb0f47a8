// Stand-in for the app's web API: its in-memory state (sessions, accounts, carts with holds, reservations,
// favourites, lists, notifications, gift cards) and the inventory rules (a site night is taken by a
// reservation or by an unexpired cart hold; outside the facility's seasons it is closed).
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {
    static class Session {
        final String id; Account account; final Cart cart = new Cart();
        Session(String id) { this.id = id; }
    }

    static class Account {
        final String email, password, userId, firstName, lastName;
        final List<Reservation> reservations = new ArrayList<>();
        final List<Favorite> favorites = new ArrayList<>();
        final List<Itinerary> itineraries = new ArrayList<>();
        final List<Notification> notifications = new ArrayList<>();
        final List<Object> surveyAnswers = new ArrayList<>();
        final Map<String, double[]> vouchers = new LinkedHashMap<>();   // number -> {original value, value left}
        Account(String email, String password, String userId, String firstName, String lastName) {
            this.email = email; this.password = password; this.userId = userId;
            this.firstName = firstName; this.lastName = lastName;
        }
    }

    static class CartItem {
        final String id; Data.Site site; LocalDate arrival; int nights; long expiresAt;
        int occupants = 1, vehicles = 1; String arrivalTime = "";
        CartItem(String id, Data.Site site, LocalDate arrival, int nights, long expiresAt) {
            this.id = id; this.site = site; this.arrival = arrival; this.nights = nights; this.expiresAt = expiresAt;
        }
        boolean covers(LocalDate d) { return !d.isBefore(arrival) && d.isBefore(arrival.plusDays(nights)); }
    }

    static class Cart {
        final List<CartItem> items = new ArrayList<>();
        final Map<String, Double> donations = new LinkedHashMap<>();   // contract code -> amount
        final Map<String, GiftCard> giftCards = new LinkedHashMap<>();
        final Map<String, Double> paid = new LinkedHashMap<>();   // contract code -> paid for the stays at checkout
        final List<String> added = new ArrayList<>(), updated = new ArrayList<>(), removed = new ArrayList<>();
        String removedMessage;
    }

    static class GiftCard {
        final String number, pin, contractCode; double balance;
        GiftCard(String number, String pin, String contractCode, double balance) {
            this.number = number; this.pin = pin; this.contractCode = contractCode; this.balance = balance;
        }
    }

    static class Reservation {
        final String number, orderNumber; final Account account; final Data.Site site; final LocalDate arrival;
        final int nights, occupants, vehicles; final double campingFee, reservationFee; final LocalDateTime ordered;
        double paid, refunded; int rotation; String status = "Confirmed", paidBy = "CREDIT_CARD";   // paidBy: as a refund names it
        Reservation(String number, String orderNumber, Account account, CartItem item, double campingFee, LocalDateTime ordered) {
            this.number = number; this.orderNumber = orderNumber; this.account = account; this.site = item.site;
            this.arrival = item.arrival; this.nights = item.nights; this.occupants = item.occupants; this.vehicles = item.vehicles;
            this.campingFee = campingFee; this.reservationFee = Data.RESERVATION_FEE; this.ordered = ordered;
        }
        LocalDate departure() { return arrival.plusDays(nights); }
        double total() { return Data.round(campingFee + reservationFee); }
        double balance() { return active() ? Data.round(total() - paid) : 0; }
        boolean active() { return !"Cancelled".equals(status); }
        boolean covers(LocalDate d) { return !d.isBefore(arrival) && d.isBefore(departure()); }
    }

    static class Favorite {
        final long id; final Data.Facility facility; final List<Long> itineraryIds = new ArrayList<>();
        Favorite(long id, Data.Facility facility) { this.id = id; this.facility = facility; }
    }

    static class Itinerary {
        final int id; Map<String, Object> info; final List<ItineraryItem> items = new ArrayList<>();
        Itinerary(int id, Map<String, Object> info) { this.id = id; this.info = info; }
    }

    static class ItineraryItem {
        final int id; final Data.Facility facility; final Map<String, Object> wayPoint;
        ItineraryItem(int id, Data.Facility facility, Map<String, Object> wayPoint) {
            this.id = id; this.facility = facility; this.wayPoint = wayPoint;
        }
    }

    static class Notification {
        final long id; final Data.Site site; final LocalDate arrival; final int nights; boolean notified;
        Notification(long id, Data.Site site, LocalDate arrival, int nights) {
            this.id = id; this.site = site; this.arrival = arrival; this.nights = nights;
        }
    }

    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, GiftCard> giftCards = new LinkedHashMap<>();
    final Map<String, Object> confirmations = new LinkedHashMap<>();
    private long seq = 1000;

    Store() {
        Account demo = new Account(Data.USER_EMAIL, Data.USER_PASSWORD, "100001", "Demo", "Camper");
        demo.vouchers.put("VCH-2001", new double[]{25.00, 25.00});
        accounts.add(demo);
        giftCards.put("6000111122223333", new GiftCard("6000111122223333", "1234", "KS", 50.00));
        giftCards.put("6000444455556666", new GiftCard("6000444455556666", "4321", "MS", 100.00));
    }

    long next() { return ++seq; }

    static long now() { return System.currentTimeMillis(); }

    /** All reservations of all accounts. */
    List<Reservation> reservations() {
        List<Reservation> all = new ArrayList<>();
        for (Account a : accounts) all.addAll(a.reservations);
        return all;
    }

    /** Drops the expired holds of every cart, so their nights are free again. */
    void expireHolds() {
        long now = now();
        for (Session s : sessions.values())
            s.cart.items.removeIf(i -> {
                if (i.expiresAt > now) return false;
                s.cart.removed.add(i.id);
                s.cart.removedMessage = "Site " + i.site.code + " at " + i.site.facility.name
                        + " was removed from your cart because its hold time ran out.";
                return true;
            });
    }

    /** Status of one site night: AVAILABLE, RESERVED (booked or held by another cart item), CLOSED or PAST. */
    String status(Data.Site site, LocalDate d, CartItem except) {
        if (d.isBefore(LocalDate.now())) return "PAST";
        if (!site.facility.open(d)) return "CLOSED";
        for (Reservation r : reservations()) if (r.active() && r.site == site && r.covers(d)) return "RESERVED";
        long now = now();
        for (Session s : sessions.values())
            for (CartItem i : s.cart.items)
                if (i != except && i.site == site && i.expiresAt > now && i.covers(d)) return "RESERVED";
        return "AVAILABLE";
    }

    boolean free(Data.Site site, LocalDate arrival, int nights, CartItem except) {
        if (nights < 1) return false;
        for (int n = 0; n < nights; n++) if (!"AVAILABLE".equals(status(site, arrival.plusDays(n), except))) return false;
        return true;
    }

    /** Camping fee of a stay: the nightly fees by season; stays of a week or more get every seventh night free. */
    static double campingFee(Data.Site site, LocalDate arrival, int nights) {
        double sum = 0, cheapest = Double.MAX_VALUE;
        for (int n = 0; n < nights; n++) {
            double rate = site.facility.rate(site, arrival.plusDays(n));
            sum += rate;
            cheapest = Math.min(cheapest, rate);
        }
        return Data.round(sum - (nights / 7) * (nights >= 7 ? cheapest : 0));
    }

    Account account(String email) {
        for (Account a : accounts) if (a.email.equalsIgnoreCase(email)) return a;
        return null;
    }
}
