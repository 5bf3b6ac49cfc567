// Stand-in for the app's backend: its in-memory state (users, study sessions, history records) and endpoint rules.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Callers hold the instance's lock around {@link #call}; only {@link #codes} is read from other threads. */
final class StudyBackend {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int SEATS = 20;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String phone, nickName, avatar = "", invitationCode;
    }

    static final class Session {
        int uid, level, floor, cls, seat, focus, rest;
        Integer focusImg;
        String goal, label;
        long start;
    }

    static final class Record {
        int id, uid, focus, actual, rest;
        String goal, label, icon, summary;
        long start, end;
    }

    final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String uploadBase;
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<Integer, Session> sessions = new LinkedHashMap<>();
    private final Map<Integer, Session> lastSessions = new HashMap<>();
    private final Map<Integer, Record> records = new LinkedHashMap<>();
    private int nextUserId = 1;
    private int nextRecordId = 1;

    StudyBackend(String uploadBase) {
        this.uploadBase = uploadBase;
    }

    JsonElement call(String path, String token, JsonObject b) {
        switch (path) {
            case "/common/send_code_check":
                return sendCode(b);
            case "/common/login":
                return login(b);
        }
        User u = token == null ? null : usersByToken.get(token);
        if (u == null) {
            throw new ApiError(400, "请先登录");
        }
        switch (path) {
            case "/video/selfStudy/floorInfo": return floorInfo(b);
            case "/video/selfStudy/classInfo": return classInfo(b);
            case "/video/selfStudy/enter": return enter(u, b);
            case "/video/selfStudy/continueStudy": return continueStudy(u, b);
            case "/video/selfStudy/myInfo": return myInfo(u);
            case "/video/selfStudy/exit": return exit(u);
            case "/video/selfStudy/summarize": return summarize(u, b);
            case "/video/selfStudy/statistics": return statistics(u);
            case "/video/selfStudy/DeleteHistoryStudy": return deleteHistory(u, b);
            case "/video/selfStudy/SaveHistoryStudy": return saveHistory(u, b);
            case "/common/change_nickname": return changeNickname(u, b);
            case "/common/upload_url": return uploadUrl(b);
            default: throw new ApiError(404, "接口不存在: " + path);
        }
    }

    // ---- sign-in and user ----

    private JsonElement sendCode(JsonObject b) {
        String phone = str(b, "phone");
        if (phone == null || phone.isBlank()) {
            throw new ApiError(1, "请输入手机号");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        // The code is only printed to standard output and kept in codes, where lastCode reads it;
        // no text message goes to the phone.
        System.out.println("SMS code for " + phone + ": " + code);
        return new JsonObject();
    }

    private JsonElement login(JsonObject b) {
        String phone = str(b, "phone");
        String code = str(b, "code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new ApiError(1, "验证码错误");
        }
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.phone = phone;
            u.nickName = phone;
            u.invitationCode = String.format("%06d", u.id);
            usersByPhone.put(phone, u);
            usersById.put(u.id, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("token", token);
        o.addProperty("phone", u.phone);
        o.addProperty("avatar", u.avatar);
        o.addProperty("nick_name", u.nickName);
        o.addProperty("invitation_code", u.invitationCode);
        return o;
    }

    private JsonElement changeNickname(User u, JsonObject b) {
        String nickname = str(b, "nickname");
        if (nickname == null || nickname.isBlank()) {
            throw new ApiError(1, "昵称不能为空");
        }
        u.nickName = nickname;
        JsonObject o = new JsonObject();
        o.addProperty("nick_name", nickname);
        return o;
    }

    private JsonElement uploadUrl(JsonObject b) {
        String ext = orElse(str(b, "file_ext"), "png");
        String dir = orElse(str(b, "dir_name"), "upload");
        String relative = dir + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        JsonObject o = new JsonObject();
        o.addProperty("presigned_url", uploadBase + relative);
        o.addProperty("relative_url", relative);
        return o;
    }

    // ---- rooms and sessions ----

    private JsonElement floorInfo(JsonObject b) {
        Integer level = num(b, "level");
        Integer floor = num(b, "floor");
        Map<Integer, Integer> counts = new TreeMap<>();
        for (Session s : sessions.values()) {
            if (level != null && floor != null && s.level == level && s.floor == floor) {
                counts.merge(s.cls, 1, Integer::sum);
            }
        }
        JsonArray items = new JsonArray();
        counts.forEach((cls, count) -> {
            JsonObject item = new JsonObject();
            item.addProperty("class", cls);
            item.addProperty("count", count);
            items.add(item);
        });
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private JsonElement classInfo(JsonObject b) {
        JsonArray users = new JsonArray();
        sessions.values().stream()
                .filter(s -> inRoom(s, num(b, "level"), num(b, "floor"), num(b, "class")))
                .sorted((x, y) -> Integer.compare(x.seat, y.seat))
                .forEach(s -> {
                    User owner = usersById.get(s.uid);
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", s.uid);
                    o.addProperty("seat", s.seat);
                    o.addProperty("start_time", format(s.start));
                    o.addProperty("goal", s.goal);
                    o.addProperty("focus_duration", s.focus);
                    o.addProperty("rest_duration", s.rest);
                    o.addProperty("nick_name", owner.nickName);
                    o.addProperty("avatar", owner.avatar);
                    o.addProperty("focus_img", s.focusImg);
                    users.add(o);
                });
        JsonObject o = new JsonObject();
        o.addProperty("is_collect", 0);
        o.add("online_users", users);
        return o;
    }

    private JsonElement enter(User u, JsonObject b) {
        Integer level = num(b, "level"), floor = num(b, "floor"), cls = num(b, "class"), seat = num(b, "seat");
        if (level == null || floor == null || cls == null || seat == null || seat < 1 || seat > SEATS) {
            throw new ApiError(1, "请先选择座位");
        }
        if (sessions.containsKey(u.id)) {
            throw new ApiError(1, "你正在自习中，请先结束当前自习");
        }
        if (seatTaken(level, floor, cls, seat)) {
            throw new ApiError(1, "该座位已有人，请换一个座位");
        }
        Session s = new Session();
        s.uid = u.id;
        s.level = level;
        s.floor = floor;
        s.cls = cls;
        s.seat = seat;
        s.goal = str(b, "goal");
        String label = str(b, "label");
        s.label = label == null || label.isEmpty() ? s.goal : label;
        return startSession(s, b);
    }

    /** Restarts the current session in place, or the last ended one at its seat if that is still free. */
    private JsonElement continueStudy(User u, JsonObject b) {
        Session old = sessions.get(u.id);
        if (old == null) {
            old = lastSessions.get(u.id);
            if (old == null) {
                throw new ApiError(1, "没有可以继续的自习");
            }
            if (seatTaken(old.level, old.floor, old.cls, old.seat)) {
                throw new ApiError(1, "该座位已有人，请换一个座位");
            }
        }
        Session s = new Session();
        s.uid = u.id;
        s.level = old.level;
        s.floor = old.floor;
        s.cls = old.cls;
        s.seat = old.seat;
        s.goal = orElse(str(b, "goal"), old.goal);
        s.label = s.goal;
        s.focus = old.focus;
        s.rest = old.rest;
        s.focusImg = old.focusImg;
        return startSession(s, b);
    }

    private JsonElement startSession(Session s, JsonObject b) {
        s.focus = orElse(num(b, "focus_duration"), s.focus);
        s.rest = orElse(num(b, "rest_duration"), s.rest);
        Integer img = num(b, "focus_img");
        if (img != null) {
            s.focusImg = img >= 1 && img <= SEATS ? img : null;
        }
        s.start = now();
        sessions.put(s.uid, s);
        return plan(s);
    }

    private JsonElement myInfo(User u) {
        Session s = sessions.get(u.id);
        if (s == null) {
            JsonObject o = new JsonObject();
            o.addProperty("level", 0);
            return o;
        }
        return plan(s);
    }

    private JsonElement exit(User u) {
        Session s = sessions.remove(u.id);
        if (s == null) {
            throw new ApiError(1, "当前没有进行中的自习");
        }
        lastSessions.put(u.id, s);
        long end = now();
        int elapsed = (int) Math.max(0, end - s.start);
        Record r = new Record();
        r.id = nextRecordId++;
        r.uid = u.id;
        r.goal = s.goal;
        r.label = s.label;
        r.start = s.start;
        r.end = end;
        r.focus = s.focus;
        r.rest = s.rest;
        // A countdown plan focuses for at most focus_duration and then rests; a count-up plan (rest 0) runs until exit.
        r.actual = s.rest > 0 ? Math.min(elapsed, s.focus) : elapsed;
        records.put(r.id, r);
        JsonObject o = new JsonObject();
        o.addProperty("actual_focus_duration", r.actual);
        o.addProperty("focus_duration", r.focus);
        o.addProperty("goal", r.goal);
        o.addProperty("history_id", r.id);
        return o;
    }

    // ---- history records ----

    private JsonElement summarize(User u, JsonObject b) {
        Record r = ownRecord(u, num(b, "history_id"));
        r.summary = str(b, "summary");
        return idOnly(r);
    }

    private JsonElement statistics(User u) {
        JsonArray items = new JsonArray();
        TreeSet<String> days = new TreeSet<>();
        int total = 0;
        for (Record r : records.values()) {
            if (r.uid != u.id) {
                continue;
            }
            String start = format(r.start);
            days.add(start.substring(0, 10));
            total += r.actual;
            JsonObject o = new JsonObject();
            o.addProperty("history_id", r.id);
            o.addProperty("goal", r.goal);
            o.addProperty("label", r.label);
            o.addProperty("summary", r.summary);
            o.addProperty("start_time", start);
            o.addProperty("focus_duration", r.focus);
            o.addProperty("actual_focus_duration", r.actual);
            o.addProperty("rest_duration", r.rest);
            o.addProperty("icon", r.icon);
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("study_days", days.size());
        o.addProperty("focus_count", items.size());
        o.addProperty("focus_duration", total);
        o.add("items", items);
        return o;
    }

    private JsonElement deleteHistory(User u, JsonObject b) {
        Record r = ownRecord(u, num(b, "history_id"));
        records.remove(r.id);
        return idOnly(r);
    }

    /** history_id 0 adds a record, any other id updates that record; the duration is focus_duration, else end_time - start_time. */
    private JsonElement saveHistory(User u, JsonObject b) {
        int id = orElse(num(b, "history_id"), 0);
        long start = parse(str(b, "start_time"));
        long end = parse(str(b, "end_time"));
        Record r;
        if (id == 0) {
            r = new Record();
            r.id = nextRecordId++;
            r.uid = u.id;
            records.put(r.id, r);
        } else {
            r = ownRecord(u, id);
        }
        r.label = str(b, "label");
        r.goal = orElse(str(b, "goal"), r.label);
        r.icon = str(b, "icon");
        r.start = start;
        r.end = end;
        r.rest = orElse(num(b, "rest_duration"), 0);
        r.actual = orElse(num(b, "focus_duration"), (int) Math.max(0, end - start));
        r.focus = r.actual;
        return idOnly(r);
    }

    // ---- helpers ----

    private Record ownRecord(User u, Integer id) {
        Record r = id == null ? null : records.get(id);
        if (r == null || r.uid != u.id) {
            throw new ApiError(1, "记录不存在");
        }
        return r;
    }

    private boolean seatTaken(int level, int floor, int cls, int seat) {
        for (Session s : sessions.values()) {
            if (inRoom(s, level, floor, cls) && s.seat == seat) {
                return true;
            }
        }
        return false;
    }

    private static boolean inRoom(Session s, Integer level, Integer floor, Integer cls) {
        return level != null && floor != null && cls != null && s.level == level && s.floor == floor && s.cls == cls;
    }

    private static JsonObject plan(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("class", s.cls);
        o.addProperty("floor", s.floor);
        o.addProperty("focus_duration", s.focus);
        o.addProperty("focus_img", s.focusImg);
        o.addProperty("goal", s.goal);
        o.addProperty("level", s.level);
        o.addProperty("rest_duration", s.rest);
        o.addProperty("seat", s.seat);
        o.addProperty("start_time", format(s.start));
        return o;
    }

    private static JsonObject idOnly(Record r) {
        JsonObject o = new JsonObject();
        o.addProperty("history_id", r.id);
        return o;
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    static String format(long epochSeconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZONE).format(TIME);
    }

    private static long parse(String text) {
        try {
            return LocalDateTime.parse(text, TIME).atZone(ZONE).toEpochSecond();
        } catch (DateTimeParseException | NullPointerException e) {
            throw new ApiError(1, "时间格式应为 yyyy-MM-dd HH:mm:ss: " + text);
        }
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer num(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : (int) e.getAsDouble();
    }

    private static <T> T orElse(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
