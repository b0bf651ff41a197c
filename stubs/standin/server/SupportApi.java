// Stands in for the operator's servers: the support chat (destinations, history, text and file
// messages, uploaded files), push device registration and the shake-to-win ("pony") game.
package standin.server;

import static standin.server.StandInServer.empty;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.json;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.route;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the support chat, push device records and the shake game from the shared Store, with
 * register() binding each route to a handler; the route flag is false only for file download and
 * device removal. Chat handlers first require the body's user_id to match the request's number,
 * and sending needs a line chosen through selectDestination. Each chat entry's id is the chat size
 * plus one, and every sent message is followed at once by an Employee MessageDelivered entry. Game
 * status checks period, debt, gift count and wait in that order, and a gift, cycling through the
 * prizes, is given only when ready.
 */
final class SupportApi {
    private SupportApi() {
    }

    static void register() {
        route("POST", "api/support/1.1/getDestinations", true, SupportApi::destinations);
        route("POST", "api/support/1.1/selectDestination", true, SupportApi::selectDestination);
        route("POST", "api/support/1.1/getCurrentDestination", true, (s, r) -> {
            StandInServer.Res refused = checkUser(r);
            return refused != null ? refused : json(200, map("success", true, "destination", r.sub.destination));
        });
        route("POST", "api/support/1.1/sendText", true, (s, r) -> send(r, "TextMessage"));
        route("POST", "api/support/1.1/sendFile", true, (s, r) -> send(r, "FileMessage"));
        route("POST", "api/support/1.1/getHistory", true, (s, r) -> {
            StandInServer.Res refused = checkUser(r);
            return refused != null ? refused : json(200, map("events", r.sub.chat));
        });
        route("POST", "api/support/addFile", true, SupportApi::addFile);
        route("GET", "files/{id}/{name}", false, (s, r) -> {
            byte[] bytes = s.files.get("files/" + r.var("id") + "/" + r.var("name"));
            return bytes == null ? fail(404, "NOT_FOUND", "Нет такого файла") : new StandInServer.Res(200, "application/octet-stream", bytes);
        });
        route("POST", "api/support", true, SupportApi::registerDevice);
        // Sent after the account is gone, so without a token.
        route("DELETE", "api/support/delete", false, SupportApi::deleteDevice);
        route("GET", "api/shakewin/status", true, SupportApi::ponyStatus);
        route("GET", "api/shakewin/gift", true, SupportApi::ponyGift);
        route("GET", "api/shakewin/history", true, (s, r) -> json(200, map("status", "ready", "history", r.sub.gifts)));
        route("GET", "api/shakewin/rules", true, (s, r) -> json(200, map("status", "ready", "text", s.pony.rules)));
    }

    private static StandInServer.Res chatError(int status, String text) {
        return json(status, map("error_message", text));
    }

    /** The chat's user_id is the signed-in number; another number's chat is refused. */
    private static StandInServer.Res checkUser(StandInServer.Req r) {
        JsonObject body = r.json();
        String user = body.has("user_id") && !body.get("user_id").isJsonNull() ? body.get("user_id").getAsString() : "";
        return Store.msisdn(user).equals(r.msisdn) ? null : chatError(403, "Нет доступа к этому чату");
    }

    /** The support lines with an operator online. */
    private static StandInServer.Res destinations(Store s, StandInServer.Req r) {
        List<Object> online = new ArrayList<>();
        for (JsonObject d : s.destinations) {
            if (d.get("has_online").getAsBoolean()) {
                online.add(d);
            }
        }
        return json(200, map("destinations", online));
    }

    private static void add(StandInServer.Req r, JsonObject entry) {
        entry.addProperty("id", String.valueOf(r.sub.chat.size() + 1));
        entry.addProperty("user_id", r.msisdn);
        entry.addProperty("timestamp", System.currentTimeMillis());
        r.sub.chat.add(entry);
    }

    private static StandInServer.Res selectDestination(Store s, StandInServer.Req r) {
        StandInServer.Res refused = checkUser(r);
        if (refused != null) {
            return refused;
        }
        JsonObject body = r.json();
        String id = body.has("destination_id") && !body.get("destination_id").isJsonNull() ? body.get("destination_id").getAsString() : "";
        for (JsonObject d : s.destinations) {
            if (d.get("destination_id").getAsString().equals(id) && d.get("has_online").getAsBoolean()) {
                JsonObject current = d.deepCopy();
                current.addProperty("user_id", r.msisdn);
                r.sub.destination = current;
                JsonObject entry = new JsonObject();
                entry.addProperty("type", "DestinationSelected");
                entry.addProperty("from", "User");
                entry.addProperty("destination_id", id);
                entry.addProperty("destination_type", d.get("destination_type").getAsString());
                entry.addProperty("name", d.get("name").getAsString());
                add(r, entry);
                return empty();
            }
        }
        return chatError(400, "Нет операторов на этой линии");
    }

    /** A text or a file from the user into the open conversation, then its delivery notice. */
    private static StandInServer.Res send(StandInServer.Req r, String type) {
        StandInServer.Res refused = checkUser(r);
        if (refused != null) {
            return refused;
        }
        if (r.sub.destination == null) {
            return chatError(400, "Обращение не открыто: выберите линию поддержки");
        }
        JsonObject body = r.json();
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("from", "User");
        entry.addProperty("destination_id", r.sub.destination.get("destination_id").getAsString());
        if (type.equals("TextMessage")) {
            String text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString().trim() : "";
            if (text.isEmpty()) {
                return chatError(400, "Пустое сообщение");
            }
            entry.addProperty("text", text);
        } else {
            if (!body.has("url") || body.get("url").isJsonNull()) {
                return chatError(400, "Файл не загружен");
            }
            entry.addProperty("url", body.get("url").getAsString());
            entry.addProperty("name", body.has("file_name") ? body.get("file_name").getAsString() : "file");
            entry.addProperty("size", body.has("size") ? body.get("size").getAsLong() : 0);
        }
        add(r, entry);
        entry.addProperty("message_id", entry.get("id").getAsString());
        JsonObject delivered = new JsonObject();
        delivered.addProperty("type", "MessageDelivered");
        delivered.addProperty("from", "Employee");
        delivered.addProperty("message_id", entry.get("id").getAsString());
        add(r, delivered);
        return empty();
    }

    /** Keeps an uploaded file (Base64 in "file", its name in "file_name") and returns where it lies. */
    private static StandInServer.Res addFile(Store s, StandInServer.Req r) {
        JsonObject body = r.json();
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(body.has("file") ? body.get("file").getAsString() : "");
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return chatError(400, "Файл не получен");
        }
        String name = body.has("file_name") ? body.get("file_name").getAsString().replaceAll("[^\\w.-]", "_") : "file";
        String path = "files/" + (s.files.size() + 1) + "/" + name;
        s.files.put(path, bytes);
        return json(200, map("url", r.base() + path));
    }

    private static StandInServer.Res registerDevice(Store s, StandInServer.Req r) {
        JsonObject body = r.json();
        String msisdn = body.has("msisdn") ? Store.msisdn(body.get("msisdn").getAsString()) : "";
        if (!msisdn.equals(r.msisdn) || !body.has("device_id")) {
            return chatError(400, "Устройство не зарегистрировано");
        }
        String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : null;
        s.devices.computeIfAbsent(msisdn, k -> new HashMap<>()).put(body.get("device_id").getAsString(), token);
        return empty();
    }

    private static StandInServer.Res deleteDevice(Store s, StandInServer.Req r) {
        Map<String, String> devices = s.devices.get(Store.msisdn(r.query.get("msisdn")));
        if (devices == null || !devices.containsKey(r.query.get("device_id"))) {
            return chatError(404, "Устройство не найдено");
        }
        devices.remove(r.query.get("device_id"));
        return empty();
    }

    /** The game's state for the subscriber and the text for it. */
    private static String[] pony(Store s, Store.Subscriber sub) {
        long now = System.currentTimeMillis();
        long next = sub.lastGift + s.pony.waitHours * 3_600_000L;
        if (now < s.pony.start || now > s.pony.end) {
            return new String[]{"closed", "Акция завершена", "Период проведения акции закончился"};
        }
        if (sub.balance < 0) {
            return new String[]{"unpaid", "Вы в задолженности", "Пополните счёт на " + Store.money(-sub.balance) + ", чтобы играть"};
        }
        if (sub.gifts.size() >= s.pony.maxGifts) {
            return new String[]{"g4", "Все подарки получены", "Вы получили " + sub.gifts.size() + " из " + s.pony.maxGifts + " подарков"};
        }
        if (now < next) {
            long hours = (next - now + 3_599_999L) / 3_600_000L;
            return new String[]{"waiting", "Нужно подождать", "Следующий подарок через " + hours + " ч."};
        }
        return new String[]{"ready", "Потрясите телефон", "Подарков получено: " + sub.gifts.size() + " из " + s.pony.maxGifts};
    }

    private static StandInServer.Res ponyStatus(Store s, StandInServer.Req r) {
        String[] state = pony(s, r.sub);
        long now = System.currentTimeMillis();
        long wait = Math.max(0, r.sub.lastGift + s.pony.waitHours * 3_600_000L - now);
        return json(200, map("status", state[0], "imageUrl", null, "imageRes", 0, "wait", (int) (wait / 60_000L),
                "day", (int) ((now - s.pony.start) / Store.DAY) + 1, "maintext", state[1], "addtext", state[2],
                "status_horse", r.sub.horse));
    }

    /** The next prize of the pool when the game is ready for the subscriber; a bonus goes to the balance. */
    private static StandInServer.Res ponyGift(Store s, StandInServer.Req r) {
        String[] state = pony(s, r.sub);
        if (!state[0].equals("ready")) {
            return json(200, map("status", "error", "name", "", "description_text", state[2], "short_text", state[1],
                    "status_horse", r.sub.horse));
        }
        Map<String, String> prize = s.pony.prizes.get(r.sub.gifts.size() % s.pony.prizes.size());
        if (prize.containsKey("bonus")) {
            r.sub.balance += Double.parseDouble(prize.get("bonus"));
        }
        r.sub.lastGift = System.currentTimeMillis();
        Map<String, String> gift = new HashMap<>();
        gift.put("prize", prize.get("name"));
        gift.put("date", Store.date(r.sub.lastGift));
        r.sub.gifts.add(gift);
        return json(200, map("status", "ok", "name", prize.get("name"), "description_text", prize.get("description_text"),
                "short_text", prize.get("short_text"), "status_horse", r.sub.horse));
    }
}
