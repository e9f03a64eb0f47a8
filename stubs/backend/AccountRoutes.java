// Stand-in for the app's web API: sign-in/out, the user, static config, app versions and wallet passes, and the
// account (reservations with cancel and pay-balance, tickets, availability notifications, passes, vouchers,
// self check-in, self-registration, feedback surveys).
package backend;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.Raw;
import static backend.BackendServer.Req;
import static backend.BackendServer.list;
import static backend.BackendServer.m;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class AccountRoutes {
    static final String RES = "jaxrs-json/account/myreservations/([^/]+)", HTML = "text/html;charset=UTF-8";
    static final String LATEST_VERSION = "4.16.0.11";
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("EEE MMM dd yyyy", Locale.US);

    static void register(BackendServer b) {
        Store st = b.store;
        b.route("GET", "signin", r -> new Raw(HTML, "<form method=\"post\"><input name=\"email\"/><input name=\"password\"/></form>"));
        b.route("GET", "signup", r -> new Raw(HTML, "<form method=\"post\"><input name=\"email\"/><input name=\"firstName\"/></form>"));
        b.route("POST", "signin", r -> {
            Store.Account a = st.account(r.q("email") == null ? "" : r.q("email").trim());
            r.session.account = a != null && a.password.equals(r.q("password")) ? a : null;
            return new Raw(HTML, r.session.account != null ? "Welcome back, " + a.firstName : "The email or password is not correct.");
        });
        b.route("GET", "signout", r -> {
            r.session.cart.items.clear();
            r.session.cart.donations.clear();
            r.session.cart.giftCards.clear();
            r.session.account = null;
            return m("loggedIn", false);
        });
        b.route("GET", "jaxrs-json/users/0", r -> {
            Store.Account a = r.session.account;
            return a == null ? m("userID", "0", "loggedIn", false)
                    : m("userID", a.userId, "firstName", a.firstName, "lastName", a.lastName, "loggedIn", true);
        });
        b.route("GET", "owp-webclient/data/config/main.json", r -> mainConfig());
        // the label table: the app's own config/en_US.json, served as it is
        b.route("GET", "owp-webclient/data/intl/locales/en-US.json", r -> new Raw("application/json;charset=UTF-8",
                new String(Files.readAllBytes(Paths.get("src/main/assets/config/en_US.json")), StandardCharsets.UTF_8)));
        b.route("GET", "ps-api-rest-service/awo/mobile/versions", r -> version(r.q("appId"), r.q("versionNumber"), r.q("clientType")));
        b.route("GET", "ps-api-rest-service/v1/googlepass", AccountRoutes::googlePass);
        b.route("GET", "jaxrs-json/account/myreservations", AccountRoutes::reservations);
        b.route("GET", RES, r -> item(find(r.account(), r.groups[1])));
        b.route("GET", RES + "/([^/]+)", r -> action(find(r.account(), r.groups[1]), r.groups[2], false, null));
        b.route("POST", RES + "/([^/]+)/process", r -> action(find(r.account(), r.groups[1]), r.groups[2], true, r.json()));
        b.route("GET", "jaxrs-json/account/tickets/generate/([^/]+)", r -> tickets(r.account(), r.groups[1], "true".equals(r.q("rotate"))));
        b.route("GET", "jaxrs-json/account/tickets/barcode/(\\d+)", r -> barcode(r.groups[1]));
        b.route("GET", "jaxrs-json/account/notifications", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Notification n : r.account().notifications) out.add(notification(st, n));
            return m("availabilityNotifications", out);
        });
        b.route("DELETE", "jaxrs-json/account/notifications/(\\d+)/remove", r -> {
            long id = r.g(1);
            if (!r.account().notifications.removeIf(n -> n.id == id)) throw new ApiError(404, "N0002", "no notification " + id);
            return m("removed", id);
        });
        b.route("POST", "jaxrs-json/products/(\\w+)/(\\d+)/availabnotification", r -> {
            Store.Account a = r.account();
            Data.Site s = Data.site(Long.parseLong(r.q("prdId")));
            LocalDate arv = SearchRoutes.date(r.q("arv"));
            int lsy = r.qi("lsy", 0);
            if (s.facility != Data.facility(r.groups[1], r.g(2)) || arv == null || lsy < 1)
                throw ApiError.invalid("N0001", "prdId", "Choose a site of this park and a stay");
            if (st.free(s, arv, lsy, null)) throw ApiError.invalid("N0003", "prdId", "Site " + s.code + " is available now; book it instead");
            for (Store.Notification n : a.notifications)
                if (n.site == s && n.arrival.equals(arv) && n.nights == lsy)
                    throw ApiError.invalid("N0004", "prdId", "You are already notified for this stay");
            Store.Notification n = new Store.Notification(st.next(), s, arv, lsy);
            a.notifications.add(n);
            return notification(st, n);
        });
        b.route("GET", "jaxrs-json/account/discountpasses", r -> passes(r.account(), r.qi("rcs", 20), r.qi("rcp", 0), "true".equals(r.q("isActive"))));
        b.route("GET", "jaxrs-json/account/vouchers", r -> {
            List<Object> records = new ArrayList<>();
            for (Map.Entry<String, double[]> v : r.account().vouchers.entrySet())
                records.add(m("voucherNumber", v.getKey(), "type", "CREDIT", "status", v.getValue()[1] > 0 ? "ACTIVE" : "USED",
                        "value", v.getValue()[1], "originalValue", v.getValue()[0], "expiryDate", LocalDate.now().plusYears(1).toString()));
            return page(records, r.qi("rcs", 20), r.qi("rcp", 0), "records");
        });
        b.route("GET", "jaxrs-json/account/selfcheckin/status/(\\w+)", r -> selfCheckin(find(r.account(), r.q("orderNum")), false));
        b.route("POST", "jaxrs-json/account/selfcheckin/process/(\\w+)", r -> selfCheckin(find(r.account(), r.q("orderNum")), true));
        b.route("PUT", "jaxrs-json/selfreg/context/(\\w+)/(\\d+)", r -> selfReg(Data.facility(r.groups[1], r.g(2))));
        b.route("PUT", "jaxrs-json/selfreg/reset", r -> m("active", false));
        b.route("GET", "jaxrs-json/feedback/survey", r -> m("surveyData", m("sections", list(m("name", "survey", "defaultLabel",
                "How was your " + r.q("fgrp") + "?", "children", list(CartRoutes.input("rating", "Rate it from 1 to 5", "",
                        CartRoutes.numeric(1, 5)), CartRoutes.input("comment", "Comments", "", m("type", "typeText", "maxLength", 500))))))));
        b.route("POST", "jaxrs-json/feedback/survey", r -> {
            JsonObject o = r.json().getAsJsonObject();
            if (!o.has("answers")) throw ApiError.invalid("FB0001", "answers", "Answer the survey");
            if (r.session.account != null) r.session.account.surveyAnswers.add(o.toString());
            return m("received", true);
        });
    }

    /**
     * The app's main config (MainConfig): cart hold alerts from the hold time, card expiry months and years, and one
     * order redirect (a facility whose reservations are kept on another site).
     */
    static Object mainConfig() {
        long hold = Data.HOLD_MS / 1000;
        List<Object> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) months.add(String.format("%02d", i));
        return m("app", m("consumerProductName", "RA Mobile"),
                "cart", m("confirmationFeedbackDelay", 3, "missingOrderDetailsRedirectURL", "", "timerAlert", 300,
                        "timerAlerts", list(m("alertTime", hold, "displayType", "banner", "displayLength", 5, "defaultTokenHeader", "Attention",
                                        "defaultTokenBody", hold / 60 + " minutes left to complete your order."),
                                m("alertTime", 300, "displayType", "banner", "displayLength", 5, "defaultTokenHeader", "Alert",
                                        "defaultTokenBody", "5 minutes left to complete your order.")),
                        "timerColorLevels", list(m("levelClass", "ok", "levelTime", hold), m("levelClass", "warning", "levelTime", 300),
                                m("levelClass", "danger", "levelTime", 0))),
                "keys", list(),
                "mainSearch", m("provider", m("contract", true, "internal", true, "web", true),
                        "resultsDisplay", m("maxContract", 6, "maxInternalAndWeb", 6),
                        "typeaheadMinCharsTrigger", m("contract", 2, "internal", 2, "web", 2)),
                "paymentConfig", m("creditCard", m("displayYears", 10, "monthsList", months),
                        "giftCardConfig", m("allowedPaymentAmountTypes", list("FULL", "PARTIAL")),
                        "voucherConfig", m("allowedPaymentAmountTypes", list("FULL", "PARTIAL")),
                        "siteSecurityLogos", list(m("name", "secure", "embed", "<b>Secure checkout</b>"))),
                "photoUpload", m("maxSize", 5242880, "validFileTypes", list("jpg", "jpeg", "png")),
                "rating", m("valueLegend", list()),
                "redirects", list(m("id", "orderRedirect", "contracts", list(m("contractCode", "MS", "facilityInclusionList", list("2003"),
                        "redirectName", "Delta Oaks reservations", "redirectURL", "reservations/delta-oaks", "newWindow", true,
                        "prompt", true, "promptHeaderToken", "Delta Oaks Campground",
                        "promptBodyToken", "Reservations at Delta Oaks Campground are managed on its own site.")))),
                "switches", list());
    }

    static Store.Reservation find(Store.Account a, String number) {
        for (Store.Reservation res : a.reservations) if (res.number.equals(number) || res.orderNumber.equals(number)) return res;
        throw new ApiError(404, "R0001", "reservation not found: " + number);
    }

    static String status(Store.Reservation r) {
        return r.active() && r.departure().isBefore(LocalDate.now()) && !"Checked in".equals(r.status) ? "Completed" : r.status;
    }

    static boolean cancellable(Store.Reservation r) {
        return r.active() && !"Checked in".equals(r.status) && !r.arrival.isBefore(LocalDate.now());
    }

    /** Current (curRsv=true: not cancelled, not yet departed) or past reservations of the asked types, a page of them. */
    static Object reservations(Req r) {
        boolean current = !"false".equals(r.q("curRsv"));
        List<String> types = r.qs("rtp");
        List<Object> records = new ArrayList<>();
        for (Store.Reservation res : r.account().reservations)
            if ((res.active() && !res.departure().isBefore(LocalDate.now())) == current && (types.isEmpty() || types.contains(type(res))))
                records.add(item(res));
        return page(records, r.qi("rcs", 20), r.qi("rcp", 0), "records");
    }

    static Map<String, Object> page(List<Object> all, int size, int page, String key) {
        size = Math.max(1, size);
        List<Object> rows = new ArrayList<>(all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)));
        return m(key, rows, "totalRecords", all.size(), "totalPages", (all.size() + size - 1) / size, "startIndex", page * size,
                "endIndex", page * size + rows.size() - 1);
    }

    /** Camping, or Ticketing for a booking of a tour (a facility of type TOUR, whose sites are its tour times). */
    static String type(Store.Reservation r) { return "TOUR".equals(r.site.facility.type) ? "Ticketing" : "Camping"; }

    /** A reservation as ReservationItem with CampingReservation details, or TourReservation details for a tour. */
    static Map<String, Object> item(Store.Reservation r) {
        Data.Site s = r.site;
        long days = ChronoUnit.DAYS.between(LocalDate.now(), r.arrival);
        boolean tour = "Ticketing".equals(type(r));
        Map<String, Object> details = m("reservationType", tour ? "Ticketing" : "Camping", "loopName", s.loop, "siteTypeDesc", s.type,
                "numberOfOccupants", r.occupants, "numberOfVehicles", r.vehicles, "checkIn", "2:00 PM", "checkOut", "11:00 AM",
                "cancellationAllowed", cancellable(r), "displayPayBalance", r.balance() > 0,
                "primaryOccupant", r.account.firstName + " " + r.account.lastName, "importantInfo", "Quiet hours are 10 PM to 6 AM.",
                "billingCompany", Data.contractName(s.facility.contractCode), "priceInfo", priceInfo(r),
                "price", m("totalAmount", Data.money(r.total()), "subTotalAmount", Data.money(r.campingFee),
                        "reservationFeeAmount", Data.money(r.reservationFee), "paidAmount", Data.money(r.paid), "balanceAmount", Data.money(r.balance())));
        Map<String, Object> item = m("reservationNumber", r.number, "type", type(r), "status", status(r), "contractCode", s.facility.contractCode,
                "parkID", s.facility.id, "parkName", s.facility.name, "stateCode", s.facility.state, "siteID", s.id, "siteCode", s.code,
                "siteName", s.code, "arrivalDate", r.arrival.toString(), "arrivalDateFormatted", r.arrival.format(SHOWN),
                "departureDate", r.departure().toString(), "departureDateFormatted", r.departure().format(SHOWN),
                "lengthOfStay", r.nights, "lengthOfStayFormatted", r.nights + (r.nights == 1 ? " Night" : " Nights"),
                "orderDateFormatted", r.ordered.format(SHOWN), "orderTime", r.ordered.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)),
                "orderTimezone", "CT",
                "price", Data.money(r.total()), "pastPaid", Data.money(r.paid), "balance", r.balance(), "balanceFormatted", Data.money(r.balance()),
                "current", r.active() && !r.departure().isBefore(LocalDate.now()), "upcoming", r.active() && days > 0,
                "daysToTrip", Math.max(0, days), "selfCheckInAllowed", checkinAllowed(r), "accessCodesRequired", !tour,
                "accessCodes", m("reservationCode", code(r.number, 0), "vehicleCodes", list(m("vehicleInfo", "Vehicle 1", "accessCode", code(r.number, 1)))),
                "details", details);
        if (tour) {
            String date = r.arrival.format(SHOWN);
            details.put("printAvailable", r.active());
            details.put("importantInfos", list(m("tourId", s.id, "tourName", s.loop, "importantInfo",
                    "Meet the guide at the visitor center 15 minutes before " + s.code + ".")));
            details.put("tourReservationItems", list(m("tourId", s.id, "tourName", s.loop, "tourParkName", s.facility.name, "tourDate", date,
                    "deliveryMethodName", "Print at home", "active", r.active(),
                    "priceInfo", m("amounts", list(m("category", "TOUR_TICKETS", "description", "Tickets", "formattedValue", Data.money(r.campingFee),
                            "amountLines", list(m("name", "Tour guest", "units", r.occupants, "formattedUnitPrice", Data.money(r.campingFee / r.occupants),
                                    "formattedValue", Data.money(r.campingFee)))))),
                    "tourInstances", list(m("tourTicketInstances", list(m("tourName", s.loop, "tourDate", date, "tourTime", s.code,
                            "quantities", String.valueOf(r.occupants))))))));
            item.put("tourItems", list(m("tourId", s.id, "tourName", s.loop, "active", r.active(),
                    "tourDatesVO", list(m("tourDate", date, "tourName", s.loop, "cancelled", !r.active())))));
        }
        return item;
    }

    /** The price and payment lines of a reservation: fees per night, reservation fee, total, then paid, refunded and balance. */
    static Map<String, Object> priceInfo(Store.Reservation r) {
        List<Object> nights = new ArrayList<>();
        for (int n = 0; n < r.nights; n++) {
            double rate = r.site.facility.rate(r.site, r.arrival.plusDays(n));
            nights.add(m("name", r.arrival.plusDays(n).format(SHOWN), "units", 1, "formattedUnitPrice", Data.money(rate), "formattedValue", Data.money(rate)));
        }
        List<Object> amounts = list(m("category", "RESERVATION_USEFEE", "description", "Use Fees", "formattedValue", Data.money(r.campingFee), "amountLines", nights),
                m("category", "RESERVATION_TRANSACTIONFEE", "description", "Reservation Fee", "formattedValue", Data.money(r.reservationFee)),
                m("category", "RESERVATION_TOTAL", "description", "Total", "formattedValue", Data.money(r.total())),
                m("category", "PAYMENT_PAID", "description", "Paid", "formattedValue", Data.money(r.paid)));
        if (r.refunded > 0) amounts.add(m("category", "PAYMENT_REFUND", "description", "Refunded", "formattedValue", Data.money(r.refunded)));
        amounts.add(m("category", "PAYMENT_BALANCE", "description", "Balance", "formattedValue", Data.money(r.balance())));
        return m("amounts", amounts);
    }

    /**
     * Cancel or pay-balance: without process a quote, with process it is carried out. A cancellation refunds what was
     * paid less the reservation fee and the cancel fee, and within 2 days of arrival less the first night too.
     */
    static Object action(Store.Reservation r, String actionType, boolean process, JsonElement body) {
        String a = actionType.toUpperCase(Locale.US);
        if (a.contains("CANCEL")) {
            double refund = Data.round(Math.max(0, r.paid - Data.RESERVATION_FEE - Data.CANCEL_FEE
                    - (ChronoUnit.DAYS.between(LocalDate.now(), r.arrival) < 2 ? r.site.facility.rate(r.site, r.arrival) : 0)));
            if (process) {
                if (!cancellable(r)) throw ApiError.invalid("R0002", "reservationNumber", "This reservation can no longer be cancelled");
                r.status = "Cancelled";   // frees the site's nights
                r.refunded = refund;
            }
            boolean cancelled = "Cancelled".equals(r.status);
            double shown = cancelled ? r.refunded : refund;
            return m("reservationItem", item(r), "cancellable", cancellable(r), "cancelled", cancelled, "needsPayment", false,
                    "cancellationInfoTitle", cancelled ? "Reservation cancelled" : "Cancellation policy",
                    "cancellationInfo", "The reservation fee is kept and cancelling costs " + Data.money(Data.CANCEL_FEE)
                            + "; within 2 days of arrival the first night is kept as well.",
                    "cancellationWarning", "Cancel reservation " + r.number + "? " + Data.money(shown) + " will be refunded.",
                    "cancellationConfirmation", cancelled ? "Reservation " + r.number + " is cancelled. " + Data.money(shown) + " will be refunded." : null,
                    "cancellationRefunds", m("refundsView", m("totalRefundAmt", shown, "webRefundViews",
                            list(m("amount", Data.money(shown), "origPayMethod", r.paidBy, "refundPayMethod", r.paidBy)))));
        }
        if (a.contains("PAY")) {
            if (process) {
                if (r.balance() <= 0) throw ApiError.invalid("R0003", "payments", "This reservation has no balance");
                JsonObject o = body == null || !body.isJsonObject() ? new JsonObject() : body.getAsJsonObject();
                if (!o.has("payments") || o.getAsJsonArray("payments").size() == 0) throw ApiError.invalid("PAY0002", "payments", "Enter a payment");
                CartRoutes.checkCard(o.getAsJsonArray("payments").get(0).getAsJsonObject());
                r.paid = r.total();
            }
            return m("reservationItem", item(r), "needsPayment", r.balance() > 0, "cancellable", cancellable(r), "cancelled", false,
                    "billingCompanyName", Data.contractName(r.site.facility.contractCode),
                    "paymentOptions", m("defaultPaymentChoice", "F", "paymentAmountOptions",
                            list(m("amount", r.balance(), "formattedAmount", Data.money(r.balance()), "amountChoice", "F")),
                            "creditCardOptions", m("colectingSecurityCode", true, "collectingPostalCode", true, "ccOnFileOptionAvailable", false,
                                    "creditCardChoices", list("ccOther"), "creditCardTypes", list(m("name", "Visa", "code", "VISA"),
                                            m("name", "MasterCard", "code", "MC"), m("name", "Discover", "code", "DISC")))));
        }
        throw new ApiError(404, "R0004", "unknown action " + actionType);
    }

    /**
     * Tickets of an order: for a tour one per guest, for a stay an entry pass per vehicle; each with a barcode (an image the
     * stand-in draws) that changes on rotation.
     */
    static Object tickets(Store.Account a, String orderNo, boolean rotate) {
        List<Object> tickets = new ArrayList<>();
        String orderNumber = orderNo;
        for (Store.Reservation r : a.reservations) {
            if (!r.orderNumber.equals(orderNo) && !r.number.equals(orderNo)) continue;
            orderNumber = r.orderNumber;
            if (rotate) r.rotation++;
            boolean tour = "Ticketing".equals(type(r));
            int count = tour ? r.occupants : Math.max(1, r.vehicles);
            for (int v = 1; v <= count; v++) {
                String number = r.number + (tour ? "-T" : "-V") + v;
                Map<String, Object> single = m("ticketNumber", number, "barcode", "jaxrs-json/account/tickets/barcode/" + code(number, r.rotation),
                        "tourName", tour ? r.site.loop : r.site.facility.name, "tourTime", tour ? r.site.code : "");
                tickets.add(m("facilityName", r.site.facility.name, "customerName", a.firstName + " " + a.lastName,
                        "ticketType", tour ? "Tour guest" : "Vehicle Entry Pass", "ticketPrice", tour ? Data.money(r.campingFee / count) : "",
                        "tourDate", r.arrival.format(SHOWN), "ticketEntryStatus", r.active() ? "VALID" : "VOID", "ticket", single, "tickets", list(single)));
            }
        }
        if (tickets.isEmpty()) throw new ApiError(404, "T0001", "no tickets for order " + orderNo);
        return m("orderNumber", orderNumber, "noOfTickets", tickets.size(), "generatedTickets", tickets);
    }

    /** A ticket's barcode: the code drawn as a Code 128 PNG. */
    static Raw barcode(String code) throws Exception {
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 360, 90);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < bars.getWidth(); x++)
            for (int y = 0; y < bars.getHeight(); y++) image.setRGB(x, y, bars.get(x, y) ? 0xff000000 : 0xffffffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Raw("image/png", png.toByteArray());
    }

    /** A numeric code for a text with a mod-10 check digit. */
    static String code(String text, int salt) {
        long h = 7;
        for (char c : (text + "#" + salt).toCharArray()) h = (h * 31 + c) % 1_000_000_000L;
        String digits = String.format("%09d", h);
        int sum = 0;
        for (char c : digits.toCharArray()) sum += c - '0';
        return digits + (10 - sum % 10) % 10;
    }

    /** A notification; "forcedNotification" tells whether the watched stay has become free. */
    static Map<String, Object> notification(Store st, Store.Notification n) {
        Data.Site s = n.site;
        return m("parkID", s.facility.id, "availabilityNotificationInfo", m("notificationId", n.id, "parkInfo", s.facility.name,
                        "site", s.code, "stayDates", n.arrival + " - " + n.arrival.plusDays(n.nights), "lengthOfStay", String.valueOf(n.nights),
                        "forcedNotification", st.free(s, n.arrival, n.nights, null)),
                "searchCriteria", m("arrivalDate", n.arrival.toString(), "departureDate", n.arrival.plusDays(n.nights).toString(), "lengthOfStay", n.nights, "contractCode", s.facility.contractCode,
                        "siteCode", s.code, "site", m("id", s.id, "name", s.code)));
    }

    /** The demo user's annual pass of 30 nights a year; its used nights are counted from the account's reservations. */
    static Object passes(Store.Account a, int size, int page, boolean activeOnly) {
        int used = 0;
        for (Store.Reservation r : a.reservations) if (r.active() && r.arrival.getYear() == LocalDate.now().getYear()) used += r.nights;
        List<Object> all = new ArrayList<>();
        LocalDate expiry = LocalDate.of(LocalDate.now().getYear(), 12, 31);
        if (!activeOnly || !expiry.isBefore(LocalDate.now()))
            all.add(m("contractCode", "KS", "contractName", Data.contractName("KS"), "passName", "Annual Camping Pass",
                    "passNumber", "KSAP-" + a.userId, "expiryDateFormatted", expiry.format(SHOWN), "usedNights", String.valueOf(used),
                    "remainingNights", String.valueOf(Math.max(0, 30 - used)), "active", !expiry.isBefore(LocalDate.now())));
        return page(all, size, page, "discountPassSummaries");
    }

    /** A save-to-wallet token (unsigned) for the user's own pass. */
    static Object googlePass(Req r) {
        Store.Account a = r.account();
        String number = r.q("passNumber");
        if (number == null || !number.equals("KSAP-" + a.userId)) throw new ApiError(404, "GP0001", "pass not found: " + number);
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String claims = BackendServer.GSON.toJson(m("passNumber", number, "holder", a.firstName + " " + a.lastName));
        return m("jwt", enc.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".");
    }

    /** updateOption "0" up to date, "1" optional update, "2" required (major version behind). */
    static Object version(String appId, String version, String clientType) {
        if (appId == null || version == null) throw new ApiError(417, "V0001", "appId and versionNumber are required");
        String[] x = version.split("\\."), y = LATEST_VERSION.split("\\.");
        int cmp = 0;
        for (int i = 0; i < Math.max(x.length, y.length) && cmp == 0; i++)
            cmp = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
        String option = cmp >= 0 ? "0" : num(x[0]) < num(y[0]) ? "2" : "1";
        return m("code", "0", "message", "", "info", m("appId", appId, "latestVersion", LATEST_VERSION, "updateOption", option,
                "updateMessage", "0".equals(option) ? "" : "Version " + LATEST_VERSION + " is available."));
    }

    private static int num(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (Exception e) { return 0; } }

    static boolean checkinAllowed(Store.Reservation r) {
        LocalDate today = LocalDate.now();
        return r.active() && !"Checked in".equals(r.status) && !today.isBefore(r.arrival) && today.isBefore(r.departure());
    }

    static Object selfCheckin(Store.Reservation r, boolean process) {
        if (process) {
            if (!checkinAllowed(r)) throw ApiError.invalid("SC0001", "orderNum", "Self check-in opens on the arrival day");
            r.status = "Checked in";
        }
        return m("orderNum", r.number, "selfCheckInAllowed", checkinAllowed(r), "status", status(r));
    }

    /** Self-registration is open at a facility during its season, for arrival today. */
    static Object selfReg(Data.Facility f) {
        if (!f.open(LocalDate.now())) throw ApiError.invalid("SR0001", "facility", f.name + " is closed for the season");
        return m("active", true, "context", m("arrivalDate", LocalDate.now().toString(), "regStartTime", "08:00", "regEndTime", "20:00",
                "facility", m("id", (int) f.id, "name", f.name, "contrCode", f.contractCode)));
    }
}
