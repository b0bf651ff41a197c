// Stands in for the operator's servers: their state, held in memory and loaded from seed.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The subscribers, catalogues and content of the operator. Dates in the seed are whole days (or,
 * for chat entries, minutes) from the moment the seed is loaded; load() turns them into times.
 */
final class Store {
    static final long DAY = 86_400_000L;
    static final String[] GROUPS = {"GPRS", "MOC", "SMS"};

    /** Megabytes, minutes and messages, for a tariff's or service's allowance or for usage. */
    static final class Quota {
        int gprsMb, mocMin, sms;

        int get(String group) {
            return group.equals("GPRS") ? gprsMb : group.equals("MOC") ? mocMin : sms;
        }
    }

    static final class Tariff {
        int id;
        String code, name, desc;
        double fee, changeFee;
        boolean open = true;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Quota quota = new Quota();
    }

    static final class Service {
        String code, name, desc, types, tags = "";
        /** Days a connection lasts; 0 keeps it until it is switched off. */
        int duration;
        double price;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Map<String, String> mess;
        /** Tariffs the service may be connected on; empty means every tariff. */
        List<String> tariffs = new ArrayList<>();
        Quota quota = new Quota();
        /** A shared-bundle service: its allowance is the group's pool. */
        boolean bundle, builtIn;
    }

    static final class Subscriber {
        String msisdn, password, givenName, familyName, middleName, email, birthday, documentNo,
                usid, contractType, tariff, horse = "Standard";
        double balance;
        /** End of the paid tariff period (seed: days). */
        long paidUntil;
        /** Active services: code to connection time (seed: days). */
        LinkedHashMap<String, Long> services = new LinkedHashMap<>();
        Quota used = new Quota();
        Map<String, String> forwarding = new HashMap<>();
        /** Member of the partners' loyalty club, which offers need. */
        boolean loyalty;
        List<Map<String, String>> gifts = new ArrayList<>();
        long lastGift;
        List<JsonObject> chat = new ArrayList<>();
        JsonObject destination;
        List<double[]> transfers = new ArrayList<>();
        List<Integer> participations = new ArrayList<>();
    }

    static final class Member {
        String msisdn, status, userName, color, photoUrl;
        int userId, gprsMb, mocMin, nextGprsMb, nextMocMin;
        boolean notifications = true;
        /** Joining time (seed: days). */
        long since;
    }

    static final class Group {
        int groupId;
        boolean autoTransfer;
        List<Member> members = new ArrayList<>();
    }

    static final class Pony {
        long start, end;
        int waitHours, maxGifts;
        String rules;
        List<Map<String, String>> prizes = new ArrayList<>();
    }

    static final class Session {
        final String msisdn;
        final long expires;

        Session(String msisdn, long expires) {
            this.msisdn = msisdn;
            this.expires = expires;
        }
    }

    // From the seed
    int tokenSeconds, maxMembers, nextUserId;
    double transferLimit, minPayment, maxPayment;
    String version, merchantId, mapName;
    List<Tariff> tariffs = new ArrayList<>();
    List<Service> services = new ArrayList<>();
    List<Subscriber> subscribers = new ArrayList<>();
    List<Group> groups = new ArrayList<>();
    List<String> colors = new ArrayList<>();
    List<JsonObject> banners = new ArrayList<>(), news = new ArrayList<>(), actions = new ArrayList<>(),
            offers = new ArrayList<>(), folders = new ArrayList<>(), destinations = new ArrayList<>();
    Pony pony = new Pony();

    // Made while serving
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, String[]> otps = new HashMap<>();
    final Map<String, List<String>> sms = new HashMap<>();
    final Map<String, Map<String, String>> devices = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();

    static Store load() {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/standin/server/seed.json")), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in seed not readable", e);
        }
        Store s = new Gson().fromJson(text, Store.class);
        long now = System.currentTimeMillis();
        for (Subscriber sub : s.subscribers) {
            sub.paidUntil = now + sub.paidUntil * DAY;
            sub.lastGift = sub.lastGift == 0 ? 0 : now + sub.lastGift * DAY;
            sub.services.replaceAll((code, days) -> now + days * DAY);
            for (Map<String, String> gift : sub.gifts) {
                gift.put("date", date(now + Long.parseLong(gift.remove("days")) * DAY));
            }
            for (JsonObject e : sub.chat) {
                e.addProperty("timestamp", now + e.remove("minutes").getAsLong() * 60_000L);
                e.addProperty("user_id", sub.msisdn);
            }
        }
        for (Group g : s.groups) {
            for (Member m : g.members) {
                m.since = now + m.since * DAY;
            }
        }
        s.pony.start = now + s.pony.start * DAY;
        s.pony.end = now + s.pony.end * DAY;
        return s;
    }

    static String msisdn(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        return digits.length() == 9 ? "375" + digits : digits;
    }

    Subscriber subscriber(String number) {
        String msisdn = msisdn(number);
        for (Subscriber sub : subscribers) {
            if (sub.msisdn.equals(msisdn)) {
                return sub;
            }
        }
        return null;
    }

    Tariff tariff(String code) {
        for (Tariff t : tariffs) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        return null;
    }

    Service service(String code) {
        for (Service sv : services) {
            if (sv.code.equals(code)) {
                return sv;
            }
        }
        return null;
    }

    Group group(String msisdn) {
        for (Group g : groups) {
            if (member(g, msisdn) != null) {
                return g;
            }
        }
        return null;
    }

    static Member member(Group g, String msisdn) {
        for (Member m : g.members) {
            if (m.msisdn.equals(msisdn)) {
                return m;
            }
        }
        return null;
    }

    Subscriber chief(Group g) {
        for (Member m : g.members) {
            if (m.status.equals("MAIN")) {
                return subscriber(m.msisdn);
            }
        }
        return null;
    }

    /** Outgoing calls and paid changes need a balance that is not below zero. */
    static boolean active(Subscriber sub) {
        return sub.balance >= 0;
    }

    /** The tariff's paid period has not run out. */
    static boolean paid(Subscriber sub) {
        return sub.paidUntil > System.currentTimeMillis();
    }

    /**
     * Brings a subscriber up to now: each ended tariff period charges the next fee while the
     * balance covers it, and services whose time ran out fall off.
     */
    void settle(Subscriber sub) {
        long now = System.currentTimeMillis();
        Tariff t = tariff(sub.tariff);
        while (sub.paidUntil <= now && sub.balance >= t.fee) {
            sub.balance -= t.fee;
            sub.paidUntil += 30 * DAY;
            sub.used = new Quota();
        }
        sub.services.entrySet().removeIf(e -> {
            Service sv = service(e.getKey());
            return sv.duration > 0 && e.getValue() + sv.duration * DAY <= now;
        });
    }

    /** One allowance of a subscriber: what it comes from, its total, what is left and its end. */
    static final class Pocket {
        String source, name, group;
        int total, left;
        long start, end;
    }

    /**
     * The allowances a subscriber has now: the paid tariff's, each service's and the share of the
     * group pool. Usage is taken from them in that order.
     */
    List<Pocket> pockets(Subscriber sub) {
        List<Pocket> list = new ArrayList<>();
        if (paid(sub)) {
            Tariff t = tariff(sub.tariff);
            addPockets(list, t.code, "по тарифу «" + t.name + "»", true, t.quota, sub.paidUntil - 30 * DAY, sub.paidUntil);
        }
        for (Map.Entry<String, Long> e : sub.services.entrySet()) {
            Service sv = service(e.getKey());
            if (!sv.bundle) {
                long end = sv.duration > 0 ? e.getValue() + sv.duration * DAY : sub.paidUntil;
                addPockets(list, sv.code, sv.name, false, sv.quota, e.getValue(), end);
            }
        }
        Group g = group(sub.msisdn);
        Member m = g == null ? null : member(g, sub.msisdn);
        if (m != null && !m.status.equals("INVITED")) {
            Quota share = new Quota();
            share.gprsMb = share(g, m, "GPRS", false);
            share.mocMin = share(g, m, "MOC", false);
            Subscriber chief = chief(g);
            addPockets(list, poolSource(chief), "из общего пакета", true, share, m.since, chief.paidUntil);
        }
        for (String group : GROUPS) {
            int used = sub.used.get(group);
            for (Pocket p : list) {
                if (p.group.equals(group)) {
                    p.left = Math.max(0, p.total - used);
                    used = Math.max(0, used - p.total);
                }
            }
        }
        return list;
    }

    private static void addPockets(List<Pocket> list, String source, String name, boolean prefixed, Quota q,
                                   long start, long end) {
        for (String group : GROUPS) {
            if (q.get(group) > 0) {
                Pocket p = new Pocket();
                p.source = source;
                p.group = group;
                p.name = !prefixed ? name : (group.equals("GPRS") ? "Интернет " : group.equals("MOC") ? "Звонки " : "SMS ") + name;
                p.total = q.get(group);
                p.start = start;
                p.end = end;
                list.add(p);
            }
        }
    }

    /** The first active bundle service of the chief, which the group's pool comes from. */
    String poolSource(Subscriber chief) {
        for (String code : chief.services.keySet()) {
            if (service(code).bundle) {
                return code;
            }
        }
        return "BUNDLE";
    }

    /** The group pool in MB or minutes: the chief's bundle services, or only the built-in ones. */
    int pool(Group g, String group, boolean builtInOnly) {
        int total = 0;
        for (String code : chief(g).services.keySet()) {
            Service sv = service(code);
            if (sv.bundle && (sv.builtIn || !builtInOnly)) {
                total += sv.quota.get(group);
            }
        }
        return total;
    }

    /** A member's share of the pool; the chief keeps what the members were not given. */
    int share(Group g, Member m, String group, boolean next) {
        if (!m.status.equals("MAIN")) {
            return group.equals("GPRS") ? (next ? m.nextGprsMb : m.gprsMb) : (next ? m.nextMocMin : m.mocMin);
        }
        int left = pool(g, group, false);
        for (Member other : g.members) {
            if (other.status.equals("MEMBER")) {
                left -= share(g, other, group, next);
            }
        }
        return left;
    }

    void sms(String msisdn, String text) {
        sms.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(text);
    }

    static String date(long time) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date(time));
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value).replace('.', ',') + " руб.";
    }

    static String amount(String group, int value) {
        return value + (group.equals("GPRS") ? " МБ" : group.equals("MOC") ? " мин" : " SMS");
    }

    /** Copies a seed object without the keys the server keeps to itself. */
    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String key : drop) {
            c.remove(key);
        }
        return c;
    }
}
