// Stands in for the operator's servers: sign-in, passwords, the subscriber's profile and balances,
// tariffs, services, call forwarding and balance transfer.
package standin.server;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.json;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.route;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> FORWARDINGS = Arrays.asList("all", "busy", "noReply", "noReachable");
    /** The codes the set and cancel paths take, in the order of FORWARDINGS. */
    private static final List<String> FORWARDING_CODES = Arrays.asList("ALL", "BUSY", "NO_REPLY", "NOT_REACHABLE");
    /** The key the app's splash decrypts the credentials with (SplashViewModel's cipherKey). */
    private static final String SPLASH_KEY = "KEY_PLACEHOLDER_";

    private AccountApi() {
    }

    static void register() {
        route("POST", "oauth/token", false, AccountApi::token);
        route("GET", "api/v1/user/credentials", false, AccountApi::credentials);
        route("POST", "api/v1/user/reset_cr", false, AccountApi::resetPassword);
        route("POST", "api/v1/otp/send", false, AccountApi::sendOtp);
        route("POST", "api/v1/user/changepass", false, AccountApi::changePassword);
        route("GET", "api/v1/subscriber/profile", true, (s, r) -> json(200, profile(s, r.sub)));
        route("PUT", "api/v1/subscriber/profile/email", true, AccountApi::email);
        route("GET", "api/v2/getBalances", true, AccountApi::balances);
        route("GET", "api/v2/getDetailedBalances", true, AccountApi::detailedBalances);
        route("GET", "api/v2/tariffs", false, (s, r) -> json(200, tariffs(s, null)));
        route("GET", "api/v1/subscriber/tariff/available", true, (s, r) -> json(200, tariffs(s, r.sub)));
        route("GET", "api/v2/changeTariffMess", true, AccountApi::changeTariffMessage);
        route("PUT", "api/v1/subscriber/tariff/{code}", true, AccountApi::changeTariff);
        route("GET", "api/v2/services", false, (s, r) -> json(200, services(s, null)));
        route("GET", "api/v1/subscriber/services/available", true, (s, r) -> json(200, services(s, r.sub)));
        route("POST", "api/v1/subscriber/services/{code}", true, AccountApi::activateService);
        route("DELETE", "api/v1/subscriber/services/{code}", true, AccountApi::deactivateService);
        route("GET", "api/v1/subscriber/forwarding", true, AccountApi::forwarding);
        route("POST", "api/v1/subscriber/forwarding/{code}/{phone}", true, AccountApi::setForwarding);
        route("DELETE", "api/v1/subscriber/forwarding/{code}", true, AccountApi::cancelForwarding);
        route("POST", "api/v1/subscriber/balances/transfer/{msisdn}/{amount}", true, AccountApi::transfer);
    }

    /** The password grant (sign-in) and the refresh-token grant. */
    private static StandInServer.Res token(Store s, StandInServer.Req r) {
        Map<String, String> form = r.form();
        String grant = form.getOrDefault("grant_type", "");
        Store.Subscriber sub;
        if (grant.equals("password")) {
            sub = s.subscriber(form.get("username"));
            if (sub == null || !sub.password.equals(form.get("password"))) {
                return StandInServer.oauthError(400, "invalid_grant", "Bad credentials");
            }
        } else if (grant.equals("refresh_token")) {
            String refresh = form.getOrDefault("refresh_token", "");
            sub = s.subscriber(s.refreshTokens.remove(refresh));
            if (sub == null) {
                return StandInServer.oauthError(400, "invalid_grant", "Invalid refresh token: " + refresh);
            }
        } else {
            return StandInServer.oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        return json(200, StandInServer.issueToken(s, sub));
    }

    /**
     * The credentials of the line a request comes from, as the operator's network knows it: only
     * the device's line (system property "a4l.line", none unless the start names one) is inside it.
     * A CredentialsEntity JSON, AES/CBC/PKCS5 with the splash's key, as "data:iv" in unpadded Base64.
     */
    private static StandInServer.Res credentials(Store s, StandInServer.Req r) throws Exception {
        Store.Subscriber sub = s.subscriber(System.getProperty("a4l.line"));
        if (sub == null) {
            return fail(403, "NOT_IN_OPERATOR_NETWORK", "Запрос пришёл не из сети оператора");
        }
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SPLASH_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(StandInServer.GSON.toJson(map("HTTP_X_MSISDN", sub.msisdn, "HTTP_IMSI", sub.password))
                .getBytes(StandardCharsets.UTF_8));
        Base64.Encoder base64 = Base64.getEncoder().withoutPadding();
        String text = base64.encodeToString(data) + ":" + base64.encodeToString(iv);
        return new StandInServer.Res(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A new password, sent by SMS. */
    private static StandInServer.Res resetPassword(Store s, StandInServer.Req r) {
        Store.Subscriber sub = s.subscriber(r.form().get("user"));
        if (sub == null) {
            return json(200, map("result", false, "message", "Номер не обслуживается оператором"));
        }
        String letters = "abcdefghjkmnpqrstuvwxyz";
        sub.password = Character.toUpperCase(letters.charAt(RANDOM.nextInt(letters.length())))
                + "" + letters.charAt(RANDOM.nextInt(letters.length())) + (100000 + RANDOM.nextInt(900000)) + "!";
        s.sms(sub.msisdn, "Ваш новый пароль: " + sub.password);
        return json(200, map("result", true, "message", "Новый пароль отправлен в SMS на номер " + sub.msisdn));
    }

    private static StandInServer.Res sendOtp(Store s, StandInServer.Req r) {
        Map<String, String> form = r.form();
        Store.Subscriber sub = s.subscriber(form.get("user"));
        if (sub == null || !"sms".equals(form.get("channel"))) {
            return json(200, map("success", false, "result", false, "error", "OTP_ERR_3",
                    "error_description", "Код не отправлен"));
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        s.otps.put(sub.msisdn, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000L)});
        s.sms(sub.msisdn, "Код подтверждения: " + code);
        return json(200, map("success", true, "result", true, "message", "Код отправлен в SMS"));
    }

    /** A new password with the code of the last OTP; results carry the codes APIResponse reads. */
    private static StandInServer.Res changePassword(Store s, StandInServer.Req r) {
        Map<String, String> form = r.form();
        Store.Subscriber sub = s.subscriber(form.get("user"));
        String[] otp = sub == null ? null : s.otps.get(sub.msisdn);
        String password = form.getOrDefault("password", "");
        String error = null;
        if (otp == null || !otp[0].equals(form.get("code"))) {
            error = "OTP_ERR_1";
        } else if (Long.parseLong(otp[1]) < System.currentTimeMillis()) {
            error = "OTP_ERR_2";
        } else if (password.length() < 6) {
            error = "PASS_ERR_1";
        } else if (password.length() > 31) {
            error = "PASS_ERR_2";
        } else if (!password.matches(".*[a-z].*")) {
            error = "PASS_ERR_3";
        } else if (!password.matches(".*[A-Z].*")) {
            error = "PASS_ERR_4";
        } else if (!password.matches(".*\\d.*")) {
            error = "PASS_ERR_5";
        } else if (password.matches("[A-Za-z0-9]*")) {
            error = "PASS_ERR_6";
        }
        if (error != null) {
            return json(200, map("success", false, "result", false, "error", error,
                    "error_description", "Пароль не изменён"));
        }
        s.otps.remove(sub.msisdn);
        sub.password = password;
        return json(200, map("success", true, "result", true, "message", "Пароль изменён"));
    }

    static Map<String, Object> profile(Store s, Store.Subscriber sub) {
        List<Object> balances = new ArrayList<>();
        balances.add(map("code", "Line_Main", "name", "Основной счёт", "unit", "руб.", "total", sub.balance,
                "pockets", new ArrayList<>()));
        for (Store.Pocket p : s.pockets(sub)) {
            boolean gprs = p.group.equals("GPRS");
            boolean moc = p.group.equals("MOC");
            // Raw units as the app converts them: bytes for МБ, seconds for мин.
            double scale = gprs ? 1024 * 1024 : moc ? 60 : 1;
            balances.add(map("code", (gprs ? "Bundle_GPRS_" : moc ? "Bundle_MOC_NAT_" : "Bundle_SMS_") + p.source,
                    "name", p.name, "unit", gprs ? "МБ" : moc ? "мин" : "SMS", "total", p.left * scale,
                    "pockets", List.of(map("code", p.source, "start", p.start, "end", p.end, "value", p.left * scale))));
        }
        List<Object> services = new ArrayList<>();
        for (String code : sub.services.keySet()) {
            services.add(service(s.service(code), "active"));
        }
        boolean active = Store.active(sub);
        return map("msisdn", sub.msisdn, "documentNo", sub.documentNo, "usid", sub.usid, "givenName", sub.givenName,
                "familyName", sub.familyName, "middleName", sub.middleName, "email", sub.email,
                "birthday", sub.birthday, "contractType", sub.contractType,
                "status", map("code", active ? "ACTIVE" : "BLOCKED", "name", active ? "Активен" : "Заблокирован"),
                "tariff", tariff(s.tariff(sub.tariff), "active"), "balances", balances, "services", services);
    }

    private static StandInServer.Res email(Store s, StandInServer.Req r) {
        JsonObject body = r.json();
        String email = body.has("field") ? body.get("field").getAsString().trim() : "";
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(400, "EMAIL_IS_INVALID", "Неверный адрес электронной почты");
        }
        r.sub.email = email;
        return ok("Адрес электронной почты сохранён");
    }

    /** The balance screen's summary (read both as the modern Balance and the legacy NewBalances). */
    private static StandInServer.Res balances(Store s, StandInServer.Req r) {
        Store.Subscriber sub = r.sub;
        Store.Tariff t = s.tariff(sub.tariff);
        Map<String, Object> lists = new LinkedHashMap<>();
        for (String group : Store.GROUPS) {
            List<Object> list = new ArrayList<>();
            for (Store.Pocket p : s.pockets(sub)) {
                if (p.group.equals(group)) {
                    list.add(map("name", p.source, "ruTitle", p.name, "value", Store.amount(group, p.left)));
                }
            }
            lists.put(group, list);
        }
        boolean paid = Store.paid(sub);
        String state = paid ? "Оплачен" : Store.active(sub) ? "Не оплачен" : "Заблокирован";
        return json(200, map("msisdn", sub.msisdn, "firstName", sub.givenName, "lastName", sub.familyName,
                "balance", Store.money(sub.balance), "tariffCode", t.code, "tariffName", t.name,
                "tariffCost", Store.money(t.fee), "nextTrigger", paid ? Store.date(sub.paidUntil) : "",
                "stateTp", paid ? "PAID" : "UNPAID", "stateTpRu", state,
                "status", Store.active(sub) ? "ACTIVE" : "BLOCKED", "balances", lists));
    }

    private static StandInServer.Res detailedBalances(Store s, StandInServer.Req r) {
        Map<String, Map<String, Object>> containers = new LinkedHashMap<>();
        for (Store.Pocket p : s.pockets(r.sub)) {
            Map<String, Object> c = containers.get(p.source);
            if (c == null) {
                Store.Tariff t = s.tariff(p.source);
                Store.Service sv = s.service(p.source);
                String name = t != null ? t.name : sv != null ? sv.name : p.source;
                c = map("infotable", new ArrayList<>(), "serviceNameRu", name,
                        "serviceData", map("endTime", Store.date(p.end), "status", "active"));
                containers.put(p.source, c);
            }
            ((List<Object>) c.get("infotable")).add(map("label", p.name, "omCode", p.source,
                    "pocketLabel", p.group.equals("GPRS") ? "Traffic" : p.group.equals("MOC") ? "Voice" : "Sms",
                    "typeBal", "limit", "value", Store.amount(p.group, p.left) + " из " + Store.amount(p.group, p.total),
                    "group", p.group, "END_DATE_FORMATTED", Store.date(p.end)));
        }
        List<Object> monetary = List.of(map("icon", "main", "name", "Основной счёт", "value", Store.money(r.sub.balance)));
        return json(200, map("monetaryBalances", monetary, "balances", new ArrayList<>(containers.values())));
    }

    /** A tariff; its fee is what a change to it costs (its price is the params' "Цена пакета"). */
    static Map<String, Object> tariff(Store.Tariff t, String status) {
        return map("id", t.id, "code", t.code, "name", t.name, "desc", t.desc,
                "fee", String.format(Locale.ROOT, "%.2f", t.changeFee), "status", status, "params", t.params);
    }

    /** The tariffs on sale, or those a subscriber may move to. */
    private static List<Object> tariffs(Store s, Store.Subscriber sub) {
        List<Object> list = new ArrayList<>();
        for (Store.Tariff t : s.tariffs) {
            if (t.open && (sub == null || !t.code.equals(sub.tariff))) {
                list.add(tariff(t, sub == null ? null : "available"));
            }
        }
        return list;
    }

    /**
     * The move to another tariff, or the refusal of it, checked against the subscriber's state. A
     * missing from is the current tariff (the tariffs list sends none).
     */
    private static StandInServer.Res checkTariffChange(Store s, Store.Subscriber sub, String from, Store.Tariff to) {
        if (from != null && !sub.tariff.equals(from)) {
            return fail(400, "INCORRECT_TARIFF", "Текущий тариф — не " + from);
        }
        if (to == null || !to.open || to.code.equals(sub.tariff)) {
            return fail(400, "TARIFF_IS_NOT_AVAILABLE", "Этот тариф недоступен для перехода");
        }
        return null;
    }

    private static List<String> dropped(Store s, Store.Subscriber sub, String tariff) {
        List<String> names = new ArrayList<>();
        for (String code : sub.services.keySet()) {
            Store.Service sv = s.service(code);
            if (!sv.tariffs.isEmpty() && !sv.tariffs.contains(tariff)) {
                names.add(code);
            }
        }
        return names;
    }

    private static StandInServer.Res changeTariffMessage(Store s, StandInServer.Req r) {
        Store.Tariff to = s.tariff(r.query.get("to"));
        StandInServer.Res refused = checkTariffChange(s, r.sub, r.query.get("from"), to);
        if (refused != null) {
            return refused;
        }
        StringBuilder text = new StringBuilder("Переход на тариф «" + to.name + "» стоит " + Store.money(to.changeFee)
                + ", абонентская плата " + Store.money(to.fee) + " будет списана сразу.");
        List<String> dropped = dropped(s, r.sub, to.code);
        if (!dropped.isEmpty()) {
            text.append(" Будут отключены услуги:");
            for (String code : dropped) {
                text.append(" «").append(s.service(code).name).append("»");
            }
            text.append('.');
        }
        return ok(text.toString());
    }

    private static StandInServer.Res changeTariff(Store s, StandInServer.Req r) {
        Store.Subscriber sub = r.sub;
        Store.Tariff to = s.tariff(r.var("code"));
        StandInServer.Res refused = checkTariffChange(s, sub, sub.tariff, to);
        if (refused != null) {
            return refused;
        }
        if (!Store.active(sub)) {
            return fail(400, "MSISDN_IS_NOT_IN_ACTIVE_STATE", "Номер заблокирован");
        }
        if (sub.balance < to.fee + to.changeFee) {
            return fail(400, "NOT_ENOUGH_MONEY", "Недостаточно средств на счёте");
        }
        for (String code : dropped(s, sub, to.code)) {
            sub.services.remove(code);
        }
        sub.balance -= to.fee + to.changeFee;
        sub.tariff = to.code;
        sub.paidUntil = System.currentTimeMillis() + 30 * Store.DAY;
        sub.used = new Store.Quota();
        return ok("Тариф изменён на «" + to.name + "»");
    }

    static Map<String, Object> service(Store.Service sv, String status) {
        return map("code", sv.code, "name", sv.name, "desc", sv.desc, "duration", sv.duration,
                "price", (int) Math.round(sv.price * 100), "params", sv.params, "mess", sv.mess,
                "tags", sv.tags, "types", sv.types, "status", status);
    }

    /** The service catalogue, or the services a subscriber may connect on their tariff. */
    private static List<Object> services(Store s, Store.Subscriber sub) {
        List<Object> list = new ArrayList<>();
        for (Store.Service sv : s.services) {
            if (sub == null) {
                list.add(service(sv, null));
            } else if (!sv.bundle && !sub.services.containsKey(sv.code)
                    && (sv.tariffs.isEmpty() || sv.tariffs.contains(sub.tariff))) {
                list.add(service(sv, "available"));
            }
        }
        return list;
    }

    private static StandInServer.Res activateService(Store s, StandInServer.Req r) {
        Store.Subscriber sub = r.sub;
        Store.Service sv = s.service(r.var("code"));
        if (sv == null) {
            return fail(404, "SERVICE_NOT_FOUND", "Нет такой услуги");
        }
        if (sub.services.containsKey(sv.code)) {
            return fail(400, "SERVICE_IS_ALREADY_ACTIVE", "Услуга «" + sv.name + "» уже подключена");
        }
        if (!Store.active(sub)) {
            return fail(400, "MSISDN_IS_NOT_IN_ACTIVE_STATE", "Номер заблокирован");
        }
        if (!sv.tariffs.isEmpty() && !sv.tariffs.contains(sub.tariff)) {
            return fail(400, "INCORRECT_TARIFF_FOR_SERVICE", "Услуга недоступна на вашем тарифе");
        }
        Store.Group g = s.group(sub.msisdn);
        if (sv.bundle && g != null && !Store.member(g, sub.msisdn).status.equals("MAIN")) {
            return fail(403, "IS_NOT_BUNDLE_CHIEF", "Общий пакет подключает владелец группы");
        }
        if (sub.balance < sv.price) {
            return fail(400, "NOT_ENOUGH_MONEY", "Недостаточно средств на счёте");
        }
        sub.balance -= sv.price;
        sub.services.put(sv.code, System.currentTimeMillis());
        if (sv.bundle && g == null) {
            // The first bundle service makes its buyer the chief of a new group.
            Store.Group group = new Store.Group();
            group.groupId = s.groups.size() + 1;
            Store.Member main = new Store.Member();
            main.msisdn = sub.msisdn;
            main.status = "MAIN";
            main.userId = s.nextUserId++;
            main.color = s.colors.get(0);
            main.since = System.currentTimeMillis();
            group.members.add(main);
            s.groups.add(group);
        }
        return ok("Услуга «" + sv.name + "» подключена");
    }

    private static StandInServer.Res deactivateService(Store s, StandInServer.Req r) {
        Store.Service sv = s.service(r.var("code"));
        if (sv == null || r.sub.services.remove(sv.code) == null) {
            return fail(400, "SERVICE_IS_NOT_ACTIVE", "Услуга не подключена");
        }
        return ok("Услуга «" + sv.name + "» отключена");
    }

    private static StandInServer.Res forwarding(Store s, StandInServer.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String code : FORWARDINGS) {
            m.put(code, r.sub.forwarding.get(code));
        }
        return json(200, m);
    }

    private static StandInServer.Res setForwarding(Store s, StandInServer.Req r) {
        int i = FORWARDING_CODES.indexOf(r.var("code"));
        String phone = r.var("phone").replaceAll("[\\s()+-]", "");
        if (i < 0) {
            return fail(400, "FORWARDING_CODE_IS_INVALID", "Нет такого вида переадресации");
        }
        if (!phone.matches("\\d{7,15}") || Store.msisdn(phone).equals(r.sub.msisdn)) {
            return fail(400, "MSISDN_IS_INVALID", "Неверный номер для переадресации");
        }
        r.sub.forwarding.put(FORWARDINGS.get(i), phone);
        return ok("Переадресация включена");
    }

    private static StandInServer.Res cancelForwarding(Store s, StandInServer.Req r) {
        int i = FORWARDING_CODES.indexOf(r.var("code"));
        if (i < 0 || r.sub.forwarding.remove(FORWARDINGS.get(i)) == null) {
            return fail(400, "FORWARDING_IS_NOT_SET", "Эта переадресация не включена");
        }
        return ok("Переадресация отключена");
    }

    private static StandInServer.Res transfer(Store s, StandInServer.Req r) {
        Store.Subscriber sub = r.sub;
        Store.Subscriber to = s.subscriber(r.var("msisdn"));
        double amount;
        try {
            amount = Double.parseDouble(r.var("amount").replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (!(amount > 0)) {
            return fail(400, "AMOUNT_IS_INVALID", "Неверная сумма");
        }
        if (to == null || to == sub) {
            return fail(400, "MSISDN_IS_INVALID", "Перевод на этот номер невозможен");
        }
        if (!"PRIVATE".equals(sub.contractType)) {
            return fail(400, "IS_NOT_INDIVIDUAL_PREPAID", "Перевод доступен только частным абонентам");
        }
        if (!Store.active(sub)) {
            return fail(400, "MSISDN_IS_NOT_IN_ACTIVE_STATE", "Номер заблокирован");
        }
        long now = System.currentTimeMillis();
        double sent = 0;
        for (double[] t : sub.transfers) {
            sent += t[0] > now - 30 * Store.DAY ? t[1] : 0;
        }
        if (sent + amount > s.transferLimit) {
            return fail(400, "AMOUNT_IS_MORE_THAN_ALLOWED_ON_PERIOD", "Превышен лимит переводов за 30 дней");
        }
        if (sub.balance < amount) {
            return fail(400, "NOT_ENOUGH_MONEY", "Недостаточно средств на счёте");
        }
        s.settle(to);
        sub.balance -= amount;
        to.balance += amount;
        sub.transfers.add(new double[]{now, amount});
        s.sms(to.msisdn, "Вам переведено " + Store.money(amount) + " с номера " + sub.msisdn);
        return ok("Переведено " + Store.money(amount) + " на номер " + to.msisdn);
    }
}
