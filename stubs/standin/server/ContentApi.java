// Stands in for the operator's servers: news, promotions, banners and their images, the app
// version, partner offers and their banners, the shop map (KML), directions between two points and the top-up
// payment service (orders are made, a payment never completes).
package standin.server;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.json;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * register binds each path to a handler that reads the shared Store. Seed items carry day offsets,
 * which days turns into times relative to now, so what counts as published, running or on offer
 * moves with the clock. Pictures and the PDF are built on request from seed fields. The directions
 * handler makes up a route instead of following roads, and fills only overview_polyline, with no
 * legs, steps or bounds as the Google Directions API gives.
 */
final class ContentApi {
    private ContentApi() {
    }

    static void register() {
        route("GET", "api/v2/getNews", false, (s, r) -> json(200, feed(s, r, s.news, false)));
        route("GET", "api/v2/getActions", false, (s, r) -> json(200, feed(s, r, s.actions, true)));
        route("GET", "api/v1/banners", false, ContentApi::banners);
        route("GET", "api/v1/banners/{id}/{size}", false, ContentApi::bannerImage);
        route("GET", "img/{name}", false, ContentApi::image);
        route("GET", "attachments/{id}/{size}/{name}", false, ContentApi::attachment);
        route("GET", "api/v1/version", false, ContentApi::version);
        route("GET", "api/v1/proposals", false, ContentApi::proposals);
        route("POST", "api/v2/customer/participate/{proposalId}", true, ContentApi::participate);
        route("GET", "gmaps.kml", false, ContentApi::markers);
        route("GET", "maps/api/directions/json", false, ContentApi::directions);
        route("POST", "api/v1/checkMsisdn", false, ContentApi::checkMsisdn);
        route("POST", "api/v1/orders", false, ContentApi::order);
    }

    private static long days(JsonObject o, String key) {
        return System.currentTimeMillis() + o.get(key).getAsLong() * Store.DAY;
    }

    /** News (published, newest first) or promotions (running now); dates as Unix seconds. */
    private static Map<String, Object> feed(Store s, StandInServer.Req r, List<JsonObject> items, boolean running) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) {
            if (days(item, "days") <= now && (!running || days(item, "endDays") >= now)) {
                list.add(item);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("days").getAsLong()).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject item : list) {
            JsonObject o = Store.copy(item, "days", "endDays", "image", "promoCode");
            o.addProperty(running ? "imgs" : "images", r.base() + "img/" + item.get("image").getAsString());
            o.addProperty("pubDate", String.valueOf(days(item, "days") / 1000));
            if (running) {
                o.addProperty("endDate", String.valueOf(days(item, "endDays") / 1000));
            }
            out.add(o);
        }
        return map("date", Store.date(now), "items", out);
    }

    private static StandInServer.Res banners(Store s, StandInServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject b : s.banners) {
            list.add(Store.copy(b, "color"));
        }
        return json(200, list);
    }

    /** A banner's picture at the width the app asks for ("720x"), in the banner's colour. */
    private static StandInServer.Res bannerImage(Store s, StandInServer.Req r) throws Exception {
        int width = Integer.parseInt(r.var("size").replace("x", ""));
        for (JsonObject b : s.banners) {
            if (b.get("bannerId").getAsString().equals(r.var("id"))) {
                return StandInServer.png(width, width / 3, Integer.parseInt(b.get("color").getAsString().substring(1), 16));
            }
        }
        return fail(404, "NOT_FOUND", "Нет такого баннера");
    }

    /** The picture of a news item or promotion, in a colour of its name. */
    private static StandInServer.Res image(Store s, StandInServer.Req r) throws Exception {
        String name = r.var("name");
        for (List<JsonObject> items : List.of(s.news, s.actions)) {
            for (JsonObject item : items) {
                if (item.get("image").getAsString().equals(name)) {
                    return StandInServer.png(240, 160, name.hashCode() & 0x7f7f7f | 0x404040);
                }
            }
        }
        return fail(404, "NOT_FOUND", "Нет такого изображения: " + name);
    }

    /** An offer's banner (a picture) or its terms (a PDF of one page titled with the link's text). */
    private static StandInServer.Res attachment(Store s, StandInServer.Req r) throws Exception {
        String id = r.var("id");
        String name = r.var("name");
        for (JsonObject o : s.offers) {
            if (o.get("bannerAttachmentId").getAsString().equals(id) && o.get("bannerFileName").getAsString().equals(name)) {
                return StandInServer.png(240, 98, name.hashCode() & 0x7f7f7f | 0x404040);
            }
            if (o.get("pdfAttachmentId").getAsString().equals(id) && o.get("pdfFileName").getAsString().equals(name)) {
                return new StandInServer.Res(200, "application/pdf", pdf(o.get("pdfLinkText").getAsString()));
            }
        }
        return fail(404, "NOT_FOUND", "Нет такого вложения: " + id + "/" + name);
    }

    private static byte[] pdf(String title) {
        StringBuilder hex = new StringBuilder("FEFF");
        for (char c : title.toCharArray()) {
            hex.append(String.format(Locale.ROOT, "%04X", (int) c));
        }
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>", "<</Title<" + hex + ">>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj").append(objects[i]).append("endobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer<</Size 5/Root 1 0 R/Info 4 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** PROMO with the running promotion's link (the promo dialog opens it), else the version. */
    private static StandInServer.Res version(Store s, StandInServer.Req r) {
        long now = System.currentTimeMillis();
        for (JsonObject a : s.actions) {
            if (a.has("promoCode") && days(a, "days") <= now && days(a, "endDays") >= now) {
                return json(200, map("version", s.version, "type", "PROMO", "desc", a.get("promoCode").getAsString()));
            }
        }
        return json(200, map("version", s.version, "type", "RELEASE", "desc", s.version));
    }

    private static JsonObject offer(Store s, int id) {
        long now = System.currentTimeMillis();
        for (JsonObject o : s.offers) {
            if (o.get("proposalId").getAsInt() == id && days(o, "startDays") <= now && days(o, "endDays") > now) {
                return o;
            }
        }
        return null;
    }

    /** The partner offers published now. */
    private static StandInServer.Res proposals(Store s, StandInServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject o : s.offers) {
            if (offer(s, o.get("proposalId").getAsInt()) != null) {
                JsonObject c = Store.copy(o, "startDays", "endDays");
                c.addProperty("datePublication", days(o, "startDays"));
                c.addProperty("dateCreation", days(o, "startDays"));
                c.addProperty("dateModification", days(o, "startDays"));
                c.addProperty("dateArchivation", days(o, "endDays"));
                list.add(c);
            }
        }
        return json(200, list);
    }

    private static StandInServer.Res participate(Store s, StandInServer.Req r) {
        int id = Integer.parseInt(r.var("proposalId"));
        if (!r.sub.loyalty) {
            return StandInServer.oauthError(403, "access_denied", "You cannot access with source without a profile");
        }
        if (offer(s, id) == null) {
            return fail(404, "PROPOSAL_NOT_FOUND", "Предложение не действует");
        }
        if (r.sub.participations.contains(id)) {
            return fail(400, "ALREADY_PARTICIPATES", "Вы уже участвуете в этом предложении");
        }
        r.sub.participations.add(id);
        String text = "Ваш код участия: P" + id + "-" + r.sub.msisdn.substring(r.sub.msisdn.length() - 4);
        s.sms(r.sub.msisdn, text);
        return ok(text);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The shops as KML: one folder per seed folder, one placemark per shop. */
    private static StandInServer.Res markers(Store s, StandInServer.Req r) {
        StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml><Document><name>")
                .append(xml(s.mapName)).append("</name>");
        for (JsonObject folder : s.folders) {
            kml.append("<Folder><name>").append(xml(folder.get("name").getAsString())).append("</name>");
            for (JsonElement e : folder.getAsJsonArray("placemarks")) {
                JsonObject p = e.getAsJsonObject();
                kml.append("<Placemark><name>").append(xml(p.get("name").getAsString())).append("</name><description>")
                        .append(xml(p.get("description").getAsString())).append("</description><styleUrl>#")
                        .append(p.get("style").getAsString()).append("</styleUrl><ExtendedData>")
                        .append(xml(p.get("hours").getAsString())).append("</ExtendedData><Point><coordinates>")
                        .append(p.get("lng").getAsString()).append(',').append(p.get("lat").getAsString())
                        .append(",0</coordinates></Point></Placemark>");
            }
            kml.append("</Folder>");
        }
        kml.append("</Document></kml>");
        return new StandInServer.Res(200, "application/vnd.google-earth.kml+xml; charset=utf-8",
                kml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
    }

    /**
     * A route in the Directions response shape: walking goes straight, driving first along the
     * meridian and then along the parallel; the line comes as an encoded polyline.
     */
    private static StandInServer.Res directions(Store s, StandInServer.Req r) {
        // Any non-empty key passes here, whereas the Google Directions API checks the key itself;
        // only a missing or empty key gives REQUEST_DENIED.
        if (r.query.getOrDefault("key", "").isEmpty()) {
            return json(200, map("routes", new ArrayList<>(), "status", "REQUEST_DENIED",
                    "error_message", "The provided API key is invalid."));
        }
        double[] from;
        double[] to;
        try {
            from = point(r.query.get("origin"));
            to = point(r.query.get("destination"));
        } catch (NumberFormatException e) {
            from = null;
            to = null;
        }
        // Only a pair of two numbers separated by a comma is understood. An address, a place ID or
        // a malformed pair gives NOT_FOUND with no routes, while the Google Directions API
        // geocodes addresses and answers a missing origin or destination with INVALID_REQUEST.
        if (from == null || to == null) {
            return json(200, map("routes", new ArrayList<>(), "status", "NOT_FOUND"));
        }
        List<double[]> corners = new ArrayList<>();
        corners.add(from);
        if ("driving".equals(r.query.get("mode"))) {
            corners.add(new double[]{to[0], from[1]});
        }
        corners.add(to);
        StringBuilder line = new StringBuilder();
        long[] last = {0, 0};
        encode(line, last, from);
        for (int i = 1; i < corners.size(); i++) {
            double[] a = corners.get(i - 1);
            double[] b = corners.get(i);
            // Each leg becomes ten evenly spaced points on a straight line, so the route has one
            // leg for walking and two for driving, not a path along roads as the Google service
            // returns; no distance or duration comes with it.
            for (int step = 1; step <= 10; step++) {
                encode(line, last, new double[]{a[0] + (b[0] - a[0]) * step / 10, a[1] + (b[1] - a[1]) * step / 10});
            }
        }
        return json(200, map("routes", List.of(map("overview_polyline", map("points", line.toString()))), "status", "OK"));
    }

    private static void encode(StringBuilder out, long[] last, double[] point) {
        for (int i = 0; i < 2; i++) {
            long value = Math.round(point[i] * 1e5);
            long delta = value - last[i];
            last[i] = value;
            delta = delta < 0 ? ~(delta << 1) : delta << 1;
            while (delta >= 0x20) {
                out.append((char) ((0x20 | (delta & 0x1f)) + 63));
                delta >>= 5;
            }
            out.append((char) (delta + 63));
        }
    }

    private static Map<String, Object> payment(String status, String message, Object... more) {
        Map<String, Object> m = map("success", status, "message", message);
        for (int i = 0; i < more.length; i += 2) {
            m.put((String) more[i], more[i + 1]);
        }
        return m;
    }

    private static String number(JsonObject body) {
        return body.has("msisdn") && !body.get("msisdn").isJsonNull() ? body.get("msisdn").getAsString().replaceAll("\\D", "") : "";
    }

    /** Whether a number can be topped up, with the limits and the sum its next fee needs. */
    private static StandInServer.Res checkMsisdn(Store s, StandInServer.Req r) {
        String msisdn = number(r.json());
        if (!msisdn.matches("375\\d{9}")) {
            String text = "Номер вводится в виде 375XXXXXXXXX";
            return json(200, payment("FIELD_WARN", text, "errors", List.of(map("type", "msisdn", "message", text))));
        }
        Store.Subscriber sub = s.subscriber(msisdn);
        if (sub == null) {
            return json(200, payment("FAIL", "Номер не обслуживается оператором"));
        }
        s.settle(sub);
        double due = Math.max(0, s.tariff(sub.tariff).fee - sub.balance);
        return json(200, payment("SUCCESS", "Баланс номера: " + Store.money(sub.balance),
                "amount", Math.ceil(due * 100) / 100, "minPayment", s.minPayment, "maxPayment", s.maxPayment));
    }

    /** Makes an order for the payment gateway; it stays in process, as no payment ever arrives. */
    private static StandInServer.Res order(Store s, StandInServer.Req r) {
        JsonObject body = r.json();
        String msisdn = number(body);
        String email = body.has("email") && !body.get("email").isJsonNull() ? body.get("email").getAsString() : "";
        double amount = body.has("orderAmount") ? body.get("orderAmount").getAsDouble() : 0;
        List<Object> errors = new ArrayList<>();
        if (s.subscriber(msisdn) == null || !msisdn.matches("375\\d{9}")) {
            errors.add(map("type", "msisdn", "message", "Номер не обслуживается оператором"));
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(map("type", "email", "message", "Неверный адрес электронной почты"));
        }
        if (amount < s.minPayment || amount > s.maxPayment) {
            errors.add(map("type", "orderAmount", "message", "Сумма от " + Store.money(s.minPayment) + " до " + Store.money(s.maxPayment)));
        }
        if (!errors.isEmpty()) {
            return json(200, payment("FIELD_WARN", "Проверьте поля платежа", "errors", errors));
        }
        int number = s.orders.size() + 1;
        s.orders.add(map("orderNumber", number, "msisdn", msisdn, "email", email, "orderAmount", amount, "state", "IN_PROCESS"));
        return json(200, payment("SUCCESS", "Заказ №" + number + " создан", "merchantID", s.merchantId, "orderNumber", number));
    }
}
