// Stands in for the operator's servers: the shared bundle ("family") group, its members, their
// shares of the pool this month and next, invitations, member settings and photos.
package standin.server;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.json;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * register maps each group path to a handler that works on the group Store.group finds for the
 * caller's number. Members carry the status MAIN, MEMBER or INVITED, and chiefGroup and target
 * decide who may change which member. share saves every member's four counts before applying a
 * request and writes them back if an entry is refused or any share from s.share comes out
 * negative, so a refused split leaves the counts unchanged.
 */
final class GroupApi {
    private GroupApi() {
    }

    static void register() {
        route("GET", "api/v1/subscriber/bundles/profileForBundle", true, GroupApi::profile);
        route("GET", "api/v1/subscriber/bundles/listOfMembers", true, GroupApi::members);
        route("GET", "api/v1/subscriber/bundles/colors", true, (s, r) -> json(200, map("colors", s.colors)));
        route("GET", "api/v1/subscriber/bundles/services", true, GroupApi::services);
        route("PUT", "api/v1/bundles/traffic", true, (s, r) -> share(s, r, false));
        route("PUT", "api/v1/bundles/trafficOnNextMonth", true, (s, r) -> share(s, r, true));
        route("PUT", "api/v1/subscriber/bundles/params", true, GroupApi::params);
        route("POST", "api/v1/bundles/sendInvite", true, GroupApi::invite);
        route("DELETE", "api/v1/bundles/deleteUserFromGroup", true, GroupApi::remove);
        route("POST", "api/v1/subscriber/bundles/setNotificationsOnOff", true, GroupApi::notifications);
        route("POST", "api/send-foto", true, GroupApi::photo);
        route("GET", "photos/{name}", false, (s, r) -> {
            byte[] bytes = s.files.get("photos/" + r.var("name"));
            return bytes == null ? fail(404, "NOT_FOUND", "Нет такого фото") : new StandInServer.Res(200, "image/jpeg", bytes);
        });
    }

    private static StandInServer.Res notInGroup() {
        return fail(404, "NOT_IN_GROUP", "Номер не состоит в группе");
    }

    private static StandInServer.Res profile(Store s, StandInServer.Req r) {
        Store.Group g = s.group(r.msisdn);
        if (g == null) {
            return notInGroup();
        }
        Store.Member me = Store.member(g, r.msisdn);
        Store.Subscriber chief = s.chief(g);
        Store.Tariff t = s.tariff(chief.tariff);
        int shared = 0;
        int sharedMoc = 0;
        for (Store.Member m : g.members) {
            if (m.status.equals("MEMBER")) {
                shared += m.gprsMb;
                sharedMoc += m.mocMin;
            }
        }
        String role = me.status.equals("MAIN") ? "ROLE_BUNDLE_CHIEF" : me.status.equals("MEMBER") ? "ROLE_BUNDLE_USER" : "INVITED";
        return json(200, map("msisdn", me.msisdn, "mainMsisdn", chief.msisdn, "photoUrl", me.photoUrl,
                "userId", me.userId, "groupId", g.groupId, "userName", me.userName, "mainTariff", t.name,
                "color", me.color, "tariff", map("code", t.code, "name", t.name, "cost", Store.money(t.fee), "params", t.params),
                "lang", "ru", "nextWriteOff", Store.date(chief.paidUntil),
                "countDaysLeavesForTraffic", Math.max(0, (chief.paidUntil - System.currentTimeMillis()) / Store.DAY),
                "role", role, "totalCountOfMB", s.pool(g, "GPRS", false), "totalCountOfMOC", s.pool(g, "MOC", false),
                "totalBuiltInOfMB", s.pool(g, "GPRS", true), "totalBuiltInOfMOC", s.pool(g, "MOC", true),
                "balances", map("lineMainBalance", r.sub.balance, "bundleGPRSShared", shared,
                        "bundleMocNatShared", sharedMoc),
                "notificationsSendingStatus", me.notifications));
    }

    private static StandInServer.Res members(Store s, StandInServer.Req r) {
        Store.Group g = s.group(r.msisdn);
        if (g == null) {
            return notInGroup();
        }
        String until = Store.date(s.chief(g).paidUntil);
        List<Object> list = new ArrayList<>();
        for (Store.Member m : g.members) {
            boolean main = m.status.equals("MAIN");
            int gprs = s.share(g, m, "GPRS", false);
            int moc = s.share(g, m, "MOC", false);
            int nextGprs = s.share(g, m, "GPRS", true);
            int nextMoc = s.share(g, m, "MOC", true);
            list.add(map("msisdn", m.msisdn, "status", m.status, "userId", m.userId, "groupId", g.groupId,
                    "initialCountOfSharedMOC", main ? s.pool(g, "MOC", false) : moc,
                    "initialCountOfSharedGPRS", main ? s.pool(g, "GPRS", false) : gprs,
                    "initialCountOfSharedMOCOnNextMonth", main ? s.pool(g, "MOC", false) : nextMoc,
                    "initialCountOfSharedGPRSOnNextMonth", main ? s.pool(g, "GPRS", false) : nextGprs,
                    "currentCountOfSharedMOC", moc, "currentCountOfSharedGPRS", gprs,
                    "countOfMOCOnNextMonth", nextMoc, "countOfGPRSOnNextMonth", nextGprs,
                    "dateFrom", Store.date(m.since), "dateTo", until, "notificationsSendingStatus", m.notifications,
                    "photoUrl", m.photoUrl, "color", m.color, "userName", m.userName));
        }
        return json(200, list);
    }

    /** The bundle services the chief may still add to the group's pool. */
    private static StandInServer.Res services(Store s, StandInServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Service sv : s.services) {
            if (sv.bundle && !r.sub.services.containsKey(sv.code) && (sv.tariffs.isEmpty() || sv.tariffs.contains(r.sub.tariff))) {
                list.add(map("code", sv.code, "name", sv.name, "price", Store.money(sv.price)));
            }
        }
        return json(200, list);
    }

    /** The chief's group, or null when the caller is not its chief. */
    private static Store.Group chiefGroup(Store s, StandInServer.Req r) {
        Store.Group g = s.group(r.msisdn);
        return g != null && Store.member(g, r.msisdn).status.equals("MAIN") ? g : null;
    }

    /** Moves MB and minutes between the chief and members: each entry is a change of a member's share. */
    private static StandInServer.Res share(Store s, StandInServer.Req r, boolean next) {
        Store.Group g = chiefGroup(s, r);
        if (g == null) {
            return fail(403, "IS_NOT_BUNDLE_CHIEF", "Делить пакет может только владелец группы");
        }
        JsonObject body = r.json();
        List<int[]> old = new ArrayList<>();
        for (Store.Member m : g.members) {
            old.add(new int[]{m.gprsMb, m.mocMin, m.nextGprsMb, m.nextMocMin});
        }
        StandInServer.Res refused = null;
        boolean equally = body.has("autoTransfer") && body.get("autoTransfer").getAsBoolean()
                && (!body.has("sharedTraffics") || body.get("sharedTraffics").isJsonNull());
        if (equally) {
            // An equal split: every member gets the same share of the pool, the chief the rest.
            int active = 0;
            for (Store.Member m : g.members) {
                active += m.status.equals("INVITED") ? 0 : 1;
            }
            for (Store.Member m : g.members) {
                if (m.status.equals("MEMBER")) {
                    int gprs = s.pool(g, "GPRS", false) / active;
                    int moc = s.pool(g, "MOC", false) / active;
                    if (next) {
                        m.nextGprsMb = gprs;
                        m.nextMocMin = moc;
                    } else {
                        m.gprsMb = gprs;
                        m.mocMin = moc;
                    }
                }
            }
        } else if (body.has("sharedTraffics")) {
            for (JsonElement e : body.getAsJsonArray("sharedTraffics")) {
                JsonObject t = e.getAsJsonObject();
                Store.Member m = Store.member(g, Store.msisdn(t.get("msisdn").getAsString()));
                if (m == null || !m.status.equals("MEMBER")) {
                    refused = fail(400, "MSISDN_IS_INVALID", "Номер не участник группы");
                    break;
                }
                int gprs = t.has("gprsAmount") ? t.get("gprsAmount").getAsInt() : 0;
                int moc = t.has("mocNatAmount") ? t.get("mocNatAmount").getAsInt() : 0;
                if (next) {
                    m.nextGprsMb += gprs;
                    m.nextMocMin += moc;
                } else {
                    m.gprsMb += gprs;
                    m.mocMin += moc;
                    if (body.has("needSave") && body.get("needSave").getAsBoolean()) {
                        m.nextGprsMb = m.gprsMb;
                        m.nextMocMin = m.mocMin;
                    }
                }
            }
        }
        for (Store.Member m : g.members) {
            if (refused == null && (s.share(g, m, "GPRS", next) < 0 || s.share(g, m, "MOC", next) < 0)) {
                refused = fail(400, "NOT_ENOUGH_TRAFFIC", "В общем пакете не хватает трафика");
            }
        }
        if (refused != null) {
            for (int i = 0; i < g.members.size(); i++) {
                int[] o = old.get(i);
                Store.Member m = g.members.get(i);
                m.gprsMb = o[0];
                m.mocMin = o[1];
                m.nextGprsMb = o[2];
                m.nextMocMin = o[3];
            }
            return refused;
        }
        if (body.has("autoTransfer")) {
            g.autoTransfer = body.get("autoTransfer").getAsBoolean();
        }
        return ok(next ? "Распределение на следующий месяц сохранено" : "Пакет распределён");
    }

    /** A target in the caller's group that the caller may change: the chief any, a member himself. */
    private static Store.Member target(Store.Group g, StandInServer.Req r, String msisdn, int userId) {
        Store.Member me = g == null ? null : Store.member(g, r.msisdn);
        if (me == null) {
            return null;
        }
        for (Store.Member m : g.members) {
            if ((m.msisdn.equals(msisdn) || m.userId == userId) && (me.status.equals("MAIN") || m == me)) {
                return m;
            }
        }
        return null;
    }

    private static StandInServer.Res params(Store s, StandInServer.Req r) {
        JsonObject body = r.json();
        Store.Member m = target(s.group(r.msisdn), r, null, body.has("userIdTo") ? body.get("userIdTo").getAsInt() : -1);
        if (m == null) {
            return fail(403, "ACCESS_DENIED", "Нет доступа к этому участнику");
        }
        for (JsonElement e : body.has("params") ? body.getAsJsonArray("params") : new com.google.gson.JsonArray()) {
            if (e.getAsJsonObject().get("key").getAsString().equals("color")
                    && !s.colors.contains(e.getAsJsonObject().get("value").getAsString())) {
                return fail(400, "COLOR_IS_INVALID", "Нет такого цвета");
            }
        }
        if (body.has("params")) {
            for (JsonElement e : body.getAsJsonArray("params")) {
                String key = e.getAsJsonObject().get("key").getAsString();
                String value = e.getAsJsonObject().get("value").getAsString();
                if (key.equals("color")) {
                    m.color = value;
                } else if (key.equals("userName")) {
                    m.userName = value;
                } else if (key.equals("photoUrl")) {
                    m.photoUrl = value;
                }
            }
        }
        return ok("Данные участника сохранены");
    }

    private static StandInServer.Res invite(Store s, StandInServer.Req r) {
        Store.Group g = chiefGroup(s, r);
        if (g == null) {
            return fail(403, "IS_NOT_BUNDLE_CHIEF", "Приглашать может только владелец группы");
        }
        JsonObject body = r.json();
        Store.Subscriber to = s.subscriber(body.has("receiverMsisdn") ? body.get("receiverMsisdn").getAsString() : "");
        if (to == null) {
            return fail(400, "MSISDN_IS_INVALID", "Номер не обслуживается оператором");
        }
        if (s.group(to.msisdn) != null) {
            return fail(400, "MSISDN_IS_ALREADY_IN_GROUP", "Номер уже состоит в группе");
        }
        if (g.members.size() >= s.maxMembers) {
            return fail(400, "GROUP_IS_FULL", "В группе нет свободных мест");
        }
        Store.Member m = new Store.Member();
        m.msisdn = to.msisdn;
        m.status = "INVITED";
        m.userId = s.nextUserId++;
        m.since = System.currentTimeMillis();
        m.color = body.has("color") && !body.get("color").isJsonNull() ? body.get("color").getAsString() : s.colors.get(0);
        m.userName = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : null;
        m.photoUrl = body.has("photoUrl") && !body.get("photoUrl").isJsonNull() ? body.get("photoUrl").getAsString() : null;
        g.members.add(m);
        s.sms(to.msisdn, "Абонент " + r.msisdn + " приглашает вас в группу с общим пакетом");
        return ok("Приглашение отправлено");
    }

    /** Takes a member or an invitation out; the member's share goes back to the chief. */
    private static StandInServer.Res remove(Store s, StandInServer.Req r) {
        Store.Group g = s.group(r.msisdn);
        Store.Member m = target(g, r, Store.msisdn(r.query.get("msisdn")), -1);
        if (m == null) {
            return fail(403, "ACCESS_DENIED", "Нет доступа к этому участнику");
        }
        if (m.status.equals("MAIN")) {
            return fail(400, "MAIN_CANNOT_BE_DELETED", "Владельца нельзя удалить из группы");
        }
        g.members.remove(m);
        return ok("Номер удалён из группы");
    }

    private static StandInServer.Res notifications(Store s, StandInServer.Req r) {
        Map<String, String> form = r.form();
        Store.Member m = target(s.group(r.msisdn), r, Store.msisdn(form.get("msisdn")), -1);
        if (m == null) {
            return fail(403, "ACCESS_DENIED", "Нет доступа к этому участнику");
        }
        m.notifications = Boolean.parseBoolean(form.get("needSend"));
        return ok(m.notifications ? "Уведомления включены" : "Уведомления выключены");
    }

    /** Keeps a photo sent as Base64; the message is its path, which the app appends to the avatar URL. */
    private static StandInServer.Res photo(Store s, StandInServer.Req r) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.form().getOrDefault("url_img", ""));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return fail(400, "PHOTO_IS_INVALID", "Фото не получено");
        }
        String path = "photos/" + (s.files.size() + 1) + ".jpg";
        s.files.put(path, bytes);
        return ok(path);
    }
}
