// Stand-in for the app's web API: the shopping cart. Adding an item holds the site's nights for a limited
// time, booking details and dates edit the held item, checkout pays and turns the cart into reservations.
package backend;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.Req;
import static backend.BackendServer.list;
import static backend.BackendServer.m;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CartRoutes {
    static final String CART = "jaxrs-json/shoppingcart/(\\d+)", ITEM = CART + "/items/([^/]+)";
    static final int MAX_NIGHTS = 14;

    static void register(BackendServer b) {
        Store st = b.store;
        b.route("GET", CART, r -> view(st, r.session.cart));
        b.route("POST", "jaxrs-json/shoppingcart/anonymouslockitem", r -> {
            JsonObject o = r.json().getAsJsonObject();
            Data.Site site = checkStay(st, o, null);
            return m("locked", true, "siteID", site.id, "holdTimeInMilisec", Data.HOLD_MS);
        });
        b.route("POST", CART + "/additem", r -> {
            JsonObject o = r.json().getAsJsonObject();
            Data.Site site = checkStay(st, o, null);
            Store.Cart cart = r.session.cart;
            Store.CartItem item = new Store.CartItem("CI" + st.next(), site, LocalDate.parse(str(o, "arrivalDate").substring(0, 10)),
                    o.get("units").getAsInt(), Store.now() + Data.HOLD_MS);
            item.occupants = Math.min(2, site.maxOccupants);
            cart.items.add(item);
            cart.added.add(item.id);
            return view(st, cart);
        });
        b.route("POST", "jaxrs-json/shoppingcart/0/addpos", r -> {
            JsonObject o = r.json().getAsJsonObject();
            String cc = str(o, "contractCode");
            Store.Cart cart = r.session.cart;
            st.expireHolds();
            double total = 0;
            for (Store.CartItem i : items(cart, cc)) total += itemTotal(i);
            if (total == 0) throw new ApiError(417, "CART0010", "no items for contract " + cc).fault("CART0010", "contractCode", "Nothing to donate to");
            double amount = o.has("amount") ? o.get("amount").getAsDouble() : 0;
            if (o.has("roundupDonation") && o.get("roundupDonation").getAsBoolean() && amount <= 0)
                amount = Math.ceil(total) - total == 0 ? 1.0 : Data.round(Math.ceil(total) - total);
            if (amount > 0) cart.donations.put(cc, Data.round(amount)); else cart.donations.remove(cc);
            return view(st, cart);
        });
        b.route("POST", CART + "/remove", r -> {
            Store.Cart cart = r.session.cart;
            for (JsonElement p : r.json().getAsJsonArray()) {
                String id = str(p.getAsJsonObject(), "value");
                if (cart.items.removeIf(i -> i.id.equals(id)) || id.startsWith("DON-") && cart.donations.remove(id.substring(4)) != null)
                    cart.removed.add(id);
                else throw new ApiError(417, "CART0004", "item not in cart: " + id).fault("CART0004", "cartItemID", "Item is not in the cart");
            }
            return view(st, cart);
        });
        b.route("DELETE", CART + "/abandon", r -> {
            Store.Cart cart = r.session.cart;
            for (Store.CartItem i : cart.items) cart.removed.add(i.id);
            cart.items.clear();
            cart.donations.clear();
            cart.giftCards.clear();
            return view(st, cart);
        });
        b.route("GET", ITEM + "/bookingDetails", r -> bookingDetails(item(st, r)));
        b.route("POST", ITEM + "/bookingDetails", r -> {
            Store.CartItem item = item(st, r);
            applyDetails(item, r.json(), true);
            r.session.cart.updated.add(item.id);
            return m("cartItemID", item.id, "contractCode", item.site.facility.contractCode, "otherDetailsRequired", needsOtherDetails(item),
                    "shopCart", view(st, r.session.cart));
        });
        b.route("POST", ITEM + "/findBookingDetails", r -> {
            Store.CartItem item = item(st, r);
            applyDetails(item, r.json(), false);
            return bookingDetails(item);
        });
        b.route("GET", ITEM + "/otherBookingDetails", r -> otherDetails(st, r.session.cart, item(st, r)));
        b.route("PUT", ITEM + "/otherBookingDetails", r -> {
            Store.CartItem item = item(st, r);
            String time = null;
            JsonObject o = r.json().getAsJsonObject();
            for (JsonElement p : BackendServer.arr(o, "responses"))
                if ("arrivalTime".equals(str(p.getAsJsonObject(), "name"))) time = str(p.getAsJsonObject(), "value");
            if (time == null || !time.matches("\\d{1,2}:\\d{2}( ?[AaPp][Mm])?"))
                throw ApiError.invalid("CART0007", "arrivalTime", "Enter an arrival time such as 3:00 PM");
            item.arrivalTime = time;
            return otherDetails(st, r.session.cart, item);
        });
        b.route("PUT", ITEM + "/bookingDates", r -> {
            Store.CartItem item = item(st, r);
            JsonObject o = r.json().getAsJsonObject();
            checkStay(st, o, item);
            item.arrival = LocalDate.parse(str(o, "arrivalDate").substring(0, 10));
            item.nights = o.get("units").getAsInt();
            item.expiresAt = Store.now() + Data.HOLD_MS;
            r.session.cart.updated.add(item.id);
            return view(st, r.session.cart);
        });
        b.route("POST", CART + "/verifygc", r -> {
            JsonObject o = r.json().getAsJsonObject();
            Store.GiftCard gc = st.giftCards.get(str(o, "gcNumber"));
            if (gc == null || !gc.pin.equals(str(o, "gcPin")))
                throw ApiError.invalid("GC0001", "gcNumber", "The gift card number or PIN is not valid");
            String cc = str(o, "contractCode") == null ? gc.contractCode : str(o, "contractCode");
            if (!gc.contractCode.equalsIgnoreCase(cc))
                throw ApiError.invalid("GC0002", "gcNumber", "This gift card is for " + Data.contractName(gc.contractCode));
            if (gc.balance <= 0) throw ApiError.invalid("GC0003", "gcNumber", "This gift card has no balance left");
            r.session.cart.giftCards.put(gc.number, gc);
            double due = 0;
            for (Store.CartItem i : items(r.session.cart, cc)) due += itemTotal(i);
            double redeemed = Data.round(Math.min(gc.balance, due));
            return m("contractCode", cc, "giftCardNumber", gc.number, "totalValue", gc.balance, "redeemedValue", redeemed,
                    "remainingValue", Data.round(gc.balance - redeemed), "status", "VALID",
                    "paymentType", m("code", "GC", "name", "Gift Card"));
        });
        b.route("POST", CART + "/payment", r -> checkout(st, r));
        b.route("GET", "jaxrs-json/shoppingcart/confirmations/([^/]+)", r -> {
            Object c = st.confirmations.get(r.groups[1]);
            if (c == null) throw new ApiError(404, "CART0020", "no confirmation " + r.groups[1]);
            return c;
        });
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    /** Checks that a stay (siteID, arrivalDate, units) can be held: real site, dates ahead, nights free (a moved item's own excepted). */
    static Data.Site checkStay(Store st, JsonObject o, Store.CartItem moved) {
        st.expireHolds();
        Data.Site site = moved != null ? moved.site : Data.site(o.get("siteID").getAsLong());
        if (str(o, "contractCode") != null && !site.facility.contractCode.equalsIgnoreCase(str(o, "contractCode")))
            throw ApiError.invalid("CART0001", "contractCode", "The site is not in this contract");
        LocalDate arrival = SearchRoutes.date(str(o, "arrivalDate"));
        int nights = o.has("units") ? o.get("units").getAsInt() : 0;
        if (arrival == null || arrival.isBefore(LocalDate.now()))
            throw ApiError.invalid("CART0003", "arrivalDate", "Choose an arrival date from today on");
        if (nights < 1 || nights > MAX_NIGHTS)
            throw ApiError.invalid("CART0005", "units", "A stay is 1 to " + MAX_NIGHTS + " nights");
        if (!st.free(site, arrival, nights, moved))
            throw ApiError.invalid("CART0002", "siteID",
                    "Site " + site.code + " is not available for " + nights + " night(s) from " + arrival);
        return site;
    }

    static Store.CartItem item(Store st, Req r) {
        st.expireHolds();
        for (Store.CartItem i : r.session.cart.items) if (i.id.equals(r.groups[2])) return i;
        throw new ApiError(417, "CART0004", "item not in cart: " + r.groups[2]).fault("CART0004", "cartItemID", "Item is not in the cart; its hold may have run out");
    }

    static List<Store.CartItem> items(Store.Cart cart, String cc) {
        List<Store.CartItem> out = new ArrayList<>();
        for (Store.CartItem i : cart.items) if (i.site.facility.contractCode.equalsIgnoreCase(cc)) out.add(i);
        return out;
    }

    static double itemTotal(Store.CartItem i) { return Data.round(Store.campingFee(i.site, i.arrival, i.nights) + Data.RESERVATION_FEE); }

    /** The minimum payment of an item: the reservation fee and the first night. */
    static double itemMinimum(Store.CartItem i) { return Data.round(Data.RESERVATION_FEE + i.site.facility.rate(i.site, i.arrival)); }

    /** Applies the form answers (occupants 1..site maximum, vehicles 0..2); strict answers 417 for a bad value. */
    static void applyDetails(Store.CartItem item, JsonElement body, boolean strict) {
        JsonObject o = body == null || !body.isJsonObject() ? new JsonObject() : body.getAsJsonObject();
        if (!o.has("responses")) return;
        for (JsonElement e : o.getAsJsonArray("responses")) {
            String name = str(e.getAsJsonObject(), "name"), value = str(e.getAsJsonObject(), "value");
            int n, max = "numberOfOccupants".equals(name) ? item.site.maxOccupants : 2, min = "numberOfOccupants".equals(name) ? 1 : 0;
            try { n = Integer.parseInt(value == null ? "" : value.trim()); } catch (NumberFormatException ex) { n = -1; }
            if (!"numberOfOccupants".equals(name) && !"numberOfVehicles".equals(name)) continue;
            if (n < min || n > max) {
                if (strict) throw new ApiError(417, "CART0006", name + " not valid").fault("CART0006", name, "Enter " + min + " to " + max);
            } else if ("numberOfOccupants".equals(name)) item.occupants = n;
            else item.vehicles = n;
        }
    }

    static Map<String, Object> input(String field, String label, String value, Object constraint) {
        return m("type", "typeText", "fieldName", field, "defaultLabel", label, "value", value, "constraints", list(constraint));
    }

    static Map<String, Object> numeric(int min, int max) {
        return m("type", "typeNumeric", "mandatory", true, "testMinValue", true, "minValue", min, "testMaxValue", true, "maxValue", max);
    }

    static Object bookingDetails(Store.CartItem i) {
        return m("cartItemID", i.id, "arrive", i.arrival.toString(), "depart", i.arrival.plusDays(i.nights).toString(),
                "bookingOptions", m("sections", list(m("name", "bookingOptions", "defaultLabel", "Booking Details", "children", list(
                        input("numberOfOccupants", "Number of Occupants", String.valueOf(i.occupants), numeric(1, i.site.maxOccupants)),
                        input("numberOfVehicles", "Number of Vehicles", String.valueOf(i.vehicles), numeric(0, 2)))))));
    }

    /** A facility that asks for other details (the party's arrival time) holds the booking until they are given. */
    static boolean needsOtherDetails(Store.CartItem i) {
        return i.site.facility.otherDetails && (i.arrivalTime == null || i.arrivalTime.isEmpty());
    }

    static Object otherDetails(Store st, Store.Cart cart, Store.CartItem i) {
        return m("cartItemID", i.id, "otherDetailsRequired", needsOtherDetails(i), "shopCart", view(st, cart), "step", "arrival",
                "title", m("defaultContent", "Arrival at " + i.site.facility.name),
                "headText", m("defaultContent", "The gate keeper of " + i.site.facility.name + " needs the time your party arrives on "
                        + i.arrival + "."),
                "bookingOptions", m("sections", list(m("name", "otherDetails", "defaultLabel", "Other Details", "children", list(
                        input("arrivalTime", "Expected arrival time", i.arrivalTime, m("type", "typeText", "mandatory", true, "maxLength", 8)))))));
    }

    static Map<String, Object> amount(String type, String description, double value, List<Object> lines) {
        return m("type", type, "description", description, "value", Data.round(value), "formattedValue", Data.money(value), "amountLines", lines);
    }

    static Map<String, Object> priceView(double total, double minimum, double donation, double paid) {
        return m("totalAmount", Data.money(total), "totalAmountValue", Data.round(total), "minimumPaymentAmount", Data.money(minimum),
                "minimumPaymentPresent", minimum < total, "minimumPaymentDueValue", Data.round(minimum), "donation", Data.money(donation),
                "donationPresent", donation > 0, "donationValue", donation, "paidAmount", Data.money(paid), "paidAmountValue", Data.round(paid),
                "balanceAmount", Data.money(total - paid), "balanceAmountValue", Data.round(total - paid));
    }

    /** One cart order with its nightly fees; with a reservation it is the purchased order (number and status). */
    static Map<String, Object> order(Store.CartItem i, Store.Reservation res, String primary) {
        Data.Site s = i.site;
        double camping = Store.campingFee(s, i.arrival, i.nights);
        List<Object> nights = new ArrayList<>();
        for (int n = 0; n < i.nights; n++) {
            double rate = s.facility.rate(s, i.arrival.plusDays(n));
            nights.add(m("name", i.arrival.plusDays(n).toString(), "units", 1, "formattedUnitPrice", Data.money(rate),
                    "value", rate, "formattedValue", Data.money(rate)));
        }
        Map<String, Object> web = m("arrivalDate", i.arrival.toString(), "endDate", i.arrival.plusDays(i.nights).toString(),
                "units", i.nights, "numberOfOccupants", i.occupants, "reservationType", "Camping", "contractCode", s.facility.contractCode,
                "site", m("id", s.id, "name", s.code, "code", s.code, "loopName", s.loop, "parkId", s.facility.id, "productGroupName", s.type,
                        "nonSpecific", false),
                "primaryOccupant", primary, "orderNumber", res == null ? null : res.number,
                "status", m("name", res == null ? "IN_CART" : "AC"), "webStatusText", res == null ? null : "Confirmed",
                "price", m("price", itemTotal(i), "balance", res == null ? itemTotal(i) : res.balance()));
        return m("cartItemId", i.id, "orderType", "campsite", "contractCode", s.facility.contractCode, "parkId", s.facility.id,
                "parkState", s.facility.state, "parkName", s.facility.name, "readyToCheckout", true, "detailsNeeded", false,
                "otherDetailsRequired", needsOtherDetails(i), "inventoryNotOnHold", res == null && i.expiresAt <= Store.now(), "webOrder", web,
                "orderPriceInfo", m("price", m("amounts", list(amount("CAMPING_FEE", "Camping Fees", camping, nights),
                        amount("RESERVATION_FEE", "Reservation Fee", Data.RESERVATION_FEE, new ArrayList<>())))));
    }

    static Object view(Store st, Store.Cart cart) {
        st.expireHolds();
        Map<String, Object> v = cartView(st, cart, cart.items, null, null);
        v.put("lastChanges", m("addedItems", new ArrayList<>(cart.added), "updatedItems", new ArrayList<>(cart.updated),
                "removedItems", new ArrayList<>(cart.removed)));
        v.put("itemRemovedMessage", cart.removedMessage);
        cart.added.clear();
        cart.updated.clear();
        cart.removed.clear();
        cart.removedMessage = null;
        v.put("timer", timer(cart));
        return v;
    }

    /** The hold timer of a cart: the shortest hold left, or NO_TIMER for an empty cart (the app then clears its badge). */
    static Map<String, Object> timer(Store.Cart cart) {
        long left = Long.MAX_VALUE;
        for (Store.CartItem i : cart.items) left = Math.min(left, i.expiresAt - Store.now());
        return cart.items.isEmpty() ? m("status", "NO_TIMER", "timeLeftInMilisec", "0")
                : m("status", "ACTIVE", "timeLeftInMilisec", String.valueOf(left));
    }

    /** The signed-in account of the session that owns a cart (null when signed out). */
    static Store.Account owner(Store st, Store.Cart cart) {
        for (Store.Session s : st.sessions.values()) if (s.cart == cart) return s.account;
        return null;
    }

    static final List<Object> CARD_TYPES = list(m("code", "VISA", "name", "Visa"), m("code", "MC", "name", "MasterCard"),
            m("code", "AMEX", "name", "American Express"), m("code", "DISC", "name", "Discover"));

    /** A payment line of a confirmation: what paid how much. */
    static Map<String, Object> payment(String code, String name, String info, double amount) {
        return m("paymentType", m("code", code, "name", name), "paymentDisplayInfo", info, "amount", Data.round(amount));
    }

    /** What a contract's checkout offers: card types and fields, full or minimum payment, the account's vouchers, gift cards. */
    static Map<String, Object> checkoutOptions(Store.Account acct, String cc, boolean minimumOffered) {
        List<Object> vouchers = new ArrayList<>();
        if (acct != null)
            for (Map.Entry<String, double[]> v : acct.vouchers.entrySet())
                if (v.getValue()[1] > 0)
                    vouchers.add(m("voucherNumber", v.getKey(), "type", "VOUCHER", "value", v.getValue()[1], "remainingValue", v.getValue()[1],
                            "expiryDate", LocalDate.now().plusYears(1).withDayOfYear(1).minusDays(1).toString(),
                            "applicableLocations", list(Data.contractName(cc)), "applicableProducts", list("Camping")));
        return m("billingCompanyName", Data.contractName(cc), "ccOnFileConfig", "NONE", "usesFirstResCreditCardApplicable", false,
                "contractPolicy", "<p>" + Data.contractName(cc) + ": a stay may be changed or cancelled up to the day before arrival; "
                        + "a cancellation costs " + Data.money(Data.CANCEL_FEE) + " and the reservation fee is not refunded.</p>",
                "paymentOptions", m("defaultPaymentChoice", "F", "minPaymentOptionAvailable", minimumOffered,
                        "creditCardOptions", m("creditCardTypes", CARD_TYPES, "colectingSecurityCode", true, "collectingPostalCode", true),
                        "voucherOptions", m("options", vouchers),
                        "giftCardOptions", m("options", list(m("id", "GC", "code", "GC", "name", "Gift Card", "needsPin", true,
                                "infoText", "Enter the 16-digit card number and the 4-digit PIN from the back of the card.")))));
    }

    /** The round-up offer of a contract: up to the next dollar (a dollar when the total is round), or a fixed amount. */
    static Map<String, Object> roundupOptions(String cc, double total) {
        double up = Math.ceil(total) - total < 0.005 ? 1.0 : Data.round(Math.ceil(total) - total);
        String fund = Data.stateName(cc) + " Parks Foundation";
        return m("recipientName", fund, "minValue", 1.0, "maxValue", 500.0,
                "template", m("sections", list(m("name", "roundupDonation", "defaultLabel", "Round up for parks", "children", list(
                        m("fieldName", "roundup_donation_content", "defaultContent", "Round up your purchase for the <b>" + fund + "</b>, which keeps trails and campgrounds open."),
                        m("fieldName", "roundup_donation_amount", "selectorType", "buttonGroup",
                                "notes", list(m("defaultContent", "Choose an amount, or enter your own from $1 to $500."))))))),
                "options", list(m("optionLabel", "Round up " + Data.money(up), "optionValue", String.valueOf(up)),
                        m("optionLabel", Data.money(5), "optionValue", "5"), m("optionLabel", Data.money(10), "optionValue", "10")));
    }

    /**
     * The cart grouped by contract with totals; with reservations it is the processed (confirmed) cart, with the
     * payments made per contract. A contract's donation is one more order (a POS product) in it.
     */
    static Map<String, Object> cartView(Store st, Store.Cart cart, List<Store.CartItem> items, Map<Store.CartItem, Store.Reservation> done,
                                        Map<String, List<Object>> paidWith) {
        Store.Account acct = owner(st, cart);
        String primary = acct == null ? null : acct.firstName + " " + acct.lastName;
        Map<String, List<Store.CartItem>> byContract = new LinkedHashMap<>();
        for (Store.CartItem i : items) byContract.computeIfAbsent(i.site.facility.contractCode, k -> new ArrayList<>()).add(i);
        List<Object> contracts = new ArrayList<>();
        double total = 0, minimum = 0, donations = 0, paid = 0;
        for (Map.Entry<String, List<Store.CartItem>> e : byContract.entrySet()) {
            String cc = e.getKey();
            double t = 0, min = 0, p = 0, camping = 0, donation = cart.donations.getOrDefault(cc, 0.0);
            List<Object> orders = new ArrayList<>();
            for (Store.CartItem i : e.getValue()) {
                Store.Reservation res = done == null ? null : done.get(i);
                t += itemTotal(i);
                min += itemMinimum(i);
                camping += Store.campingFee(i.site, i.arrival, i.nights);
                p += res == null ? 0 : res.paid;
                orders.add(order(i, res, primary));
            }
            List<Object> amounts = list(amount("CAMPING_FEE", "Camping Fees", camping, new ArrayList<>()),
                    amount("RESERVATION_FEE", "Reservation Fees", Data.RESERVATION_FEE * e.getValue().size(), new ArrayList<>()));
            if (donation > 0) {
                amounts.add(amount("DONATION", "Round-up Donation", donation, new ArrayList<>()));
                orders.add(m("cartItemId", "DON-" + cc, "orderType", "posProduct", "contractCode", cc, "readyToCheckout", true,
                        "webOrder", m("posProductName", "Round-up donation", "posLocationName", Data.stateName(cc) + " Parks Foundation",
                                "quantity", 1, "contractCode", cc, "price", m("price", donation, "balance", done == null ? donation : 0)),
                        "orderPriceInfo", m("price", m("amounts", list(amount("DONATION", "Donation", donation, new ArrayList<>()))))));
                if (done != null) p += donation;   // paid with the stays at checkout
            }
            List<Object> payments = new ArrayList<>();
            if (paidWith != null) payments.addAll(paidWith.getOrDefault(cc, new ArrayList<>()));
            else for (Store.GiftCard gc : cart.giftCards.values())
                if (gc.contractCode.equalsIgnoreCase(cc))
                    payments.add(m("paymentDisplayInfo", "Gift card " + gc.number.substring(gc.number.length() - 4), "amount", Math.min(gc.balance, t + donation)));
            Map<String, Object> contract = m("contractCode", cc, "contractName", Data.contractName(cc),
                    "cartOrderViews", orders, "size", orders.size(), "payments", payments, "otherDetailsRequired", false,
                    "contractPriceView", priceView(t + donation, min + donation, donation, p),
                    "contractCartPriceInfo", m("amounts", amounts),
                    "checkoutOptions", checkoutOptions(acct, cc, min < t),
                    "minimumPaymentText", "Minimum Payment:",
                    "statusMessage", done == null ? null : "Your reservations are confirmed.");
            if (donation > 0) contract.put("roundupDonationAmount", m("type", "DONATION", "value", donation, "formattedValue", Data.money(donation)));
            else if (done == null) contract.put("roundupDonationOptions", roundupOptions(cc, t));
            if (done != null) contract.put("processResult", m("status", "PROCESSSED"));
            contracts.add(contract);
            total += t + donation; minimum += min + donation; donations += donation; paid += p;
        }
        return m("itemsCount", items.size(), "contractViewList", contracts, "priceView", priceView(total, minimum, donations, paid),
                "processStatus", done == null ? null : "SUCCESSFULLY_PROCESSED");
    }

    /**
     * Pays the cart: per contract the full or minimum amount, from gift cards, vouchers and a card (Luhn-checked,
     * not expired). Every item becomes a reservation and leaves the cart; the confirmation is kept by process id.
     */
    static Object checkout(Store st, Req r) {
        Store.Account acct = r.account();
        Store.Cart cart = r.session.cart;
        st.expireHolds();
        JsonObject o = r.json().getAsJsonObject();
        if (cart.items.isEmpty()) throw ApiError.invalid("CART0011", "cart", "Your cart is empty; its holds may have run out");
        if (!"yes".equalsIgnoreCase(str(o, "acknowlegeAccepted")) && !"true".equalsIgnoreCase(str(o, "acknowlegeAccepted")))
            throw ApiError.invalid("PAY0001", "acknowlegeAccepted", "Accept the reservation rules");
        Map<String, List<Store.CartItem>> byContract = new LinkedHashMap<>();
        for (Store.CartItem i : cart.items) byContract.computeIfAbsent(i.site.facility.contractCode, k -> new ArrayList<>()).add(i);
        JsonArray payments = o.has("payments") ? o.getAsJsonArray("payments") : new JsonArray();
        if (payments.size() == 0) throw ApiError.invalid("PAY0002", "payments", "Enter a payment");
        Map<String, List<Object>> paidWith = new LinkedHashMap<>();
        for (int commit = 0; commit < 2; commit++) {   // first check every payment, then take the money
            int k = 0;
            for (Map.Entry<String, List<Store.CartItem>> e : byContract.entrySet())
                paidWith.put(e.getKey(), pay(st, acct, payments.get(Math.min(k++, payments.size() - 1)).getAsJsonObject(), cart, e.getKey(), e.getValue(), commit == 1));
        }
        String processId = "P" + st.next();
        Map<Store.CartItem, Store.Reservation> done = new LinkedHashMap<>();
        List<Store.CartItem> bought = new ArrayList<>(cart.items);
        for (Map.Entry<String, List<Store.CartItem>> e : byContract.entrySet()) {
            double money = cart.paid.get(e.getKey());
            String orderNumber = e.getKey() + "-" + st.next();
            for (Store.CartItem i : e.getValue()) {
                Store.Reservation res = new Store.Reservation(e.getKey() + "-" + st.next(), orderNumber, acct, i,
                        Store.campingFee(i.site, i.arrival, i.nights), LocalDateTime.now());
                res.paid = Data.round(Math.min(res.total(), money));
                res.paidBy = paidBy(paidWith.get(e.getKey()));
                money -= res.paid;
                acct.reservations.add(res);
                done.put(i, res);
            }
        }
        Map<String, Object> confirmed = cartView(st, cart, bought, done, paidWith);
        st.confirmations.put(processId, m("processID", processId, "shoppingCartVO", confirmed,
                "itemsPurchased", bought.size(), "itemsStillInCart", 0, "isSuccesful", true));
        cart.items.clear();
        cart.donations.clear();
        cart.giftCards.clear();
        confirmed.put("timer", timer(cart));
        return m("processID", processId, "status", "SUCCESSFULLY_PROCESSED");
    }

    /**
     * One contract's payment: the full amount or the minimum ("M"), taken from gift cards, then vouchers, then the card.
     * Without commit it only checks; with commit it spends and notes the amount paid for the stays. Returns what paid how much.
     */
    static List<Object> pay(Store st, Store.Account acct, JsonObject pay, Store.Cart cart, String cc, List<Store.CartItem> items, boolean commit) {
        double donation = cart.donations.getOrDefault(cc, 0.0), due = donation;
        for (Store.CartItem i : items) due += "M".equals(str(pay, "paymentAmountChoice")) ? itemMinimum(i) : itemTotal(i);
        double left = Data.round(due);
        List<Object> used = new ArrayList<>();
        for (JsonElement g : BackendServer.arr(pay, "giftCardsInfo")) {
            Store.GiftCard gc = st.giftCards.get(str(g.getAsJsonObject(), "gcNumber"));
            if (gc == null || !gc.pin.equals(str(g.getAsJsonObject(), "gcPin")) || !gc.contractCode.equalsIgnoreCase(cc))
                throw ApiError.invalid("GC0001", "gcNumber", "The gift card number or PIN is not valid");
            double use = Math.min(gc.balance, left);
            left -= use;
            used.add(payment("GC", "Gift Card", "ending in " + gc.number.substring(gc.number.length() - 4), use));
            if (commit) gc.balance = Data.round(gc.balance - use);
        }
        for (JsonElement v : BackendServer.arr(pay, "vouchers")) {
            double[] voucher = acct.vouchers.get(v.getAsString());
            if (voucher == null || voucher[1] <= 0) throw ApiError.invalid("VO0001", "vouchers", "Voucher " + v.getAsString() + " cannot be used");
            double use = Math.min(voucher[1], left);
            left -= use;
            used.add(payment("VO", "Voucher", v.getAsString(), use));
            if (commit) voucher[1] = Data.round(voucher[1] - use);
        }
        if (Data.round(left) > 0) {
            checkCard(pay);
            Object type = "Card";
            for (Object t : CARD_TYPES) if (((Map<?, ?>) t).get("code").equals(str(pay, "cardType"))) type = ((Map<?, ?>) t).get("name");
            String number = str(pay, "cardNumber").replaceAll("[ -]", "");
            used.add(payment(str(pay, "cardType"), (String) type, "ending in " + number.substring(number.length() - 4), left));
        }
        if (commit) cart.paid.put(cc, Data.round(due - donation));
        return used;
    }

    /** How a contract's stays were paid, as a refund names it (CREDIT_CARD, GIFT_CARD, VOUCHER): its first payment line. */
    static String paidBy(List<Object> used) {
        Object code = used.isEmpty() ? null : ((Map<?, ?>) ((Map<?, ?>) used.get(0)).get("paymentType")).get("code");
        return "GC".equals(code) ? "GIFT_CARD" : "VO".equals(code) ? "VOUCHER" : "CREDIT_CARD";
    }

    /** A card pays only with a Luhn-valid number, a security code and an expiry not in the past. */
    static void checkCard(JsonObject pay) {
        if (pay.has("usesFirstReservationCreditCard") && pay.get("usesFirstReservationCreditCard").getAsBoolean())
            throw ApiError.invalid("PAY0003", "ccPayMethod", "There is no card on file; enter a card");
        String number = str(pay, "cardNumber") == null ? "" : str(pay, "cardNumber").replaceAll("[ -]", "");
        if (!luhn(number)) throw ApiError.invalid("PAY0004", "cardNumber", "The card number is not valid");
        String cvv = str(pay, "securityCode");
        if (cvv == null || !cvv.matches("\\d{3,4}"))
            throw ApiError.invalid("PAY0005", "securityCode", "Enter the card's security code");
        try {
            int year = Integer.parseInt(str(pay, "expYear")), month = Integer.parseInt(str(pay, "expMonth"));
            if (YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now())) throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ApiError.invalid("PAY0006", "expYear", "The card has expired or its expiry is not valid");
        }
    }

    static boolean luhn(String n) {
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
