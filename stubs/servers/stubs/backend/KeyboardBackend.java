// Stand-in for the app's backend (every /keyboard/ endpoint of the app-backend hosts the code names): answers each
// request from its payload and body and from keyboard-backend.json (personas, topics, articles, courses, prices...),
// keeping users (found or created by device identity), keyboards, likes, uploads... in memory while the JVM runs.
// Bodies marked "Encrypt: 1" are AES-encrypted with the key of the app's one setting (body-cipher.properties).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import stubs.StandIns;

public final class KeyboardBackend implements HttpHandler {
    /** The hosts the app's models post to. */
    static final String[] HOSTS = {"keyboard.example", "keyboard.api.example", "api.chat.example", "api.chatapp.example",
        "api.example", "api.keyboard.example", "service.example", "picture.example"};
    private static final String DATA = System.getProperty("stubs.backend.data", "stubs/servers/stubs/backend/keyboard-backend.json");
    private static final String SETTING = "/com/garsafen/network/body-cipher.properties";
    private static final long DAY = 24L * 3600 * 1000;
    private static KeyboardBackend instance;

    /** A refusal sent as the envelope's code and msg. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        final JsonObject info = new JsonObject();
        List<Integer> keyboard;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> cols = new LinkedHashSet<>();
        final List<Integer> categories = new ArrayList<>();
        final List<JsonObject> customs = new ArrayList<>();
        final List<JsonObject> pictures = new ArrayList<>();
        final Map<String, Integer> uses = new HashMap<>();
        long vipUntil;
        long created = System.currentTimeMillis();
        long lastBeat;
        /** The push id (cid) of each heartbeat, in order. */
        final List<String> beats = new ArrayList<>();
        String deviceKey;
        /** The platform's paid orders already turned into membership time. */
        final Set<String> paidOrders = new HashSet<>();
    }

    private final JsonObject data;
    private final SecretKeySpec key;
    private final Map<Integer, JsonObject> articles = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byXid = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byWechat = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Fetches of each /keyboard/files/ name, as the file server's log counts them. */
    private final Map<String, Integer> fetches = new HashMap<>();
    private final Set<String> signed = new HashSet<>();
    private final Set<String> answerEmpty = new HashSet<>();
    /** Devices that had their new-user free uses: a later guest on them (after a logout) starts without. */
    private final Set<String> granted = new HashSet<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private int nextId = 1;

    private KeyboardBackend() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement a : data.getAsJsonArray("articles")) articles.put(id(a), a.getAsJsonObject().deepCopy());
        Properties setting = new Properties();
        try (InputStream in = KeyboardBackend.class.getResourceAsStream(SETTING)) {
            setting.load(in);
        }
        key = new SecretKeySpec(setting.getProperty("aes.key").getBytes(StandardCharsets.UTF_8), "AES");
    }

    /** Serves every app-backend host (once per class loader; later calls keep the state). */
    public static synchronized void start() {
        try {
            if (instance == null) instance = new KeyboardBackend();
        } catch (IOException e) {
            throw new IllegalStateException("backend data can't be read", e);
        }
        for (String host : HOSTS) StandIns.serve(host, instance);
    }

    /** Marks an Alipay signing as done, as the payment side would; only tests call it. */
    public static synchronized void setSigned(String signNo) {
        start();
        synchronized (instance) {
            instance.signed.add(signNo);
        }
    }

    /** Gives the user with {@code userId} a membership that has just run out, as a bought one would; only tests call it. */
    public static synchronized void endMembership(String userId) {
        start();
        synchronized (instance) {
            for (User user : instance.byDevice.values()) {
                if (!userId.equals(str(user.info, "user_id", ""))) continue;
                user.info.addProperty("vipType", 1);
                user.vipUntil = System.currentTimeMillis() - 1;
            }
        }
    }

    /** Makes the account {@code userXid} a member for {@code days}, as a paid order would; only tests call it. */
    public static synchronized void setVip(String userXid, int days) {
        start();
        synchronized (instance) {
            User user = instance.byXid.get(userXid);
            if (user == null) throw new IllegalArgumentException("no account " + userXid);
            user.vipUntil = System.currentTimeMillis() + days * DAY;
            user.info.addProperty("vipType", 1);
            user.info.addProperty("is_expired", false);
        }
    }

    /** Answers the next request to {@code endpoint} with success and no data, as a server that lost the record would; only tests call it. */
    public static synchronized void answerEmptyOnce(String endpoint) {
        start();
        synchronized (instance) {
            instance.answerEmpty.add(endpoint);
        }
    }

    /** The verification code last sent to {@code mobile} (what the SMS would carry). */
    public static synchronized String sentCode(String mobile) {
        synchronized (instance) {
            String[] code = instance.codes.get(mobile);
            return code == null ? null : code[0];
        }
    }

    /** How many times the file {@code name} was fetched from /keyboard/files/. */
    public static synchronized int fetches(String name) {
        synchronized (instance) {
            return instance.fetches.getOrDefault(name, 0);
        }
    }

    /** The push ids (cid) of the heartbeats from the device's user, in order; only tests call it. */
    public static synchronized List<String> heartbeats(String device) {
        start();
        synchronized (instance) {
            User user = instance.byDevice.get(device);
            return user == null ? new ArrayList<>() : new ArrayList<>(user.beats);
        }
    }

    /** The feedback kept so far, as the service team would read it. */
    public static synchronized List<JsonObject> feedbacks() {
        start();
        synchronized (instance) {
            return new ArrayList<>(instance.feedbacks);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/keyboard/files/")) {
            serveFile(exchange, path.substring("/keyboard/files/".length()));
            return;
        }
        byte[] raw = readAll(exchange.getRequestBody());
        boolean encrypted = "1".equals(exchange.getRequestHeaders().getFirst("Encrypt"));
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject envelope = new JsonObject();
        try {
            JsonElement answer;
            synchronized (this) {
                if (type.startsWith("multipart/form-data")) {
                    answer = upload(host, path, raw, type);
                } else {
                    String text = new String(raw, StandardCharsets.UTF_8);
                    JsonObject request = JsonParser.parseString(encrypted ? decrypt(text) : text).getAsJsonObject();
                    String endpoint = path.replaceFirst("^/keyboard/", "");
                    answer = answerEmpty.remove(endpoint) ? null : route(endpoint, request);
                }
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "success");
            envelope.add("data", answer == null ? JsonNull.INSTANCE : answer);
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", "请求有误: " + e.getMessage());
        }
        String body = gson.toJson(envelope);
        if (encrypted) exchange.getResponseHeaders().set("Encrypt", "1");
        StandIns.reply(exchange, 200, encrypted ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                encrypted ? encrypt(body) : body);
    }

    private JsonElement route(String endpoint, JsonObject request) {
        JsonObject payload = request.has("payload") ? request.getAsJsonObject("payload") : new JsonObject();
        if (endpoint.equals("common/config")) return config(payload);
        User user = user(payload);
        grantPaid(user, str(payload, "user_id", ""));
        switch (endpoint) {
            case "user/info": return userBean(user);
            case "user/feature/list": return byGender("traits", str(request, "gender", gender(user)));
            case "user/preset/v2": return preset(user, request, false);
            case "user/skip": return preset(user, request, true);
            case "user/preset/upd": return presetUpdate(user, request);
            case "user/keyboard/list": return keyboardBeans(keyboard(user, request));
            case "user/keyboard/add": return keyboardAdd(user, request);
            case "user/keyboard/update/v2": return keyboardUpdate(user, request);
            case "persona/info": return personaInfo(user, request);
            case "persona/speech/v2": return speech(user, request, false);
            case "persona/polish": return speech(user, request, true);
            case "prologue/info": return prologueInfo();
            case "prologue/speech": return prologueSpeech(user, request);
            case "close/list": return intimacyList();
            case "user/close": return userClose(user, request);
            case "home/info": return home(user, request);
            case "member/config": return memberConfig(user, request);
            case "member/signQuery": return signQuery(request);
            case "user/code": return sendCode(request);
            case "user/login/mobile/v4": return mobileLogin(user, payload, request, true);
            case "user/login/mobile/v5": return mobileLogin(user, payload, request, false);
            case "user/bind/mobile": return bindMobile(user, request);
            case "user/login/wechat/v3": return wechat(user, payload, request, false);
            case "user/bind/wechat/v2": return wechat(user, payload, request, true);
            case "custom/avatar/list": return avatars();
            case "custom/info": return page(user.customs, request);
            case "hobby/list": return list("hobbies", o -> true);
            case "feature/list": return byGender("custom_features", str(request, "gender", gender(user)));
            case "custom/save": return customSave(user, request, null);
            case "custom/upd": return customSave(user, request, custom(user, request));
            case "custom/status/upd/v2": return customStatus(user, request);
            case "picture/home": return pictureHome(user, request);
            case "picture/chat": return pictureChat(user, request);
            case "picture/msg/info": return page(user.pictures, request);
            case "picture/msg/del": return pictureDelete(user, request);
            case "article/cat/list": return categories(user);
            case "article/cat/update": return categoriesUpdate(user, request);
            case "article/cat/info": return articlePage(user, request);
            case "article/detail": return articleDetail(user, request);
            case "article/page": return articleTurn(user, request);
            case "article/like": return toggle(user, request, user.likes, "likes_num");
            case "article/col": return toggle(user, request, user.cols, "cols_num");
            case "user/like/list": return articleList(user, request, a -> user.likes.contains(id(a)));
            case "user/col/list": return articleList(user, request, a -> user.cols.contains(id(a)));
            case "article/search/config": return searchConfig();
            case "article/search": return search(user, request);
            case "course/list": return courses(payload);
            case "feedback/config": return data.get("feedback");
            case "feedback/submit": return feedback(user, request);
            case "upgrade": return upgrade(payload);
            case "push/heartbeat": return heartbeat(user, payload);
            default: throw new Fail(404, "没有这个接口: " + endpoint);
        }
    }

    // ---- start, users and profiles

    private JsonElement config(JsonObject payload) {
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        String query = "&prdId=" + data.get("product_id").getAsString() + "&channel=" + str(payload, "channel", "")
                + "&pkg=" + str(payload, "package_name", "");
        config.addProperty("user_agreement", data.get("agreement_base").getAsString() + "?type=1" + query);
        config.addProperty("privacy_agreement", data.get("agreement_base").getAsString() + "?type=2" + query);
        // The title of the new-user discount that home/info and member/config offer.
        config.addProperty("promotion", "新用户专享" + data.getAsJsonObject("new_user_discount").get("percent").getAsInt() / 10 + "折");
        return config;
    }

    private User user(JsonObject payload) {
        String xid = str(payload, "user_xid", "");
        if (!xid.isEmpty() && byXid.containsKey(xid)) return refresh(byXid.get(xid));
        String device = firstNonEmpty(str(payload, "device_id", ""), str(payload, "hkid", ""), str(payload, "user_id", ""));
        if (device.isEmpty()) throw new Fail(1, "缺少设备标识");
        User user = byDevice.get(device);
        if (user == null) {
            user = new User();
            user.deviceKey = device;
            JsonObject fresh = data.getAsJsonObject("new_user");
            user.info.addProperty("user_id", firstNonEmpty(str(payload, "user_id", ""), String.valueOf(100000 + nextId++)));
            user.info.addProperty("user_xid", "");
            user.info.addProperty("device_id", str(payload, "device_id", ""));
            boolean first = granted.add(device);
            user.info.addProperty("free", first ? fresh.get("free").getAsInt() : 0);
            user.info.addProperty("picture_free", first ? fresh.get("picture_free").getAsInt() : 0);
            user.info.addProperty("vipType", 0);
            user.info.addProperty("is_expired", false);
            JsonObject extra = new JsonObject();
            extra.addProperty("close", fresh.get("close").getAsInt());
            extra.addProperty("age", 0);
            user.info.add("extra", extra);
            user.categories.addAll(ints(data.getAsJsonArray("default_user_categories")));
            byDevice.put(device, user);
        }
        user.info.addProperty("version_code", str(payload, "version_code", ""));
        return refresh(user);
    }

    /** Makes the user a member for each order of theirs that the SDK platform holds paid (by the platform user id). */
    private void grantPaid(User user, String platformUser) {
        for (JsonObject order : stubs.platform.SdkPlatform.orders()) {
            if (order.get("status").getAsInt() != 1 || !platformUser.equals(order.get("userId").getAsString())
                    || !user.paidOrders.add(order.get("orderId").getAsString())) continue;
            for (JsonElement m : data.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject();
                String commodity = order.get("commodityId").getAsString();
                if (!commodity.equals(str(member, "product_id", "")) && !commodity.equals(str(member, "aliPayId", ""))) continue;
                user.vipUntil = Math.max(user.vipUntil, System.currentTimeMillis()) + member.get("days").getAsInt() * DAY;
                user.info.addProperty("vipType", member.get("type").getAsInt());
                user.info.addProperty("is_expired", false);
            }
        }
    }

    /** Ends a membership whose time is up. */
    private User refresh(User user) {
        if (user.info.get("vipType").getAsInt() > 0 && System.currentTimeMillis() > user.vipUntil) {
            user.info.addProperty("vipType", 0);
            user.info.addProperty("is_expired", true);
            user.info.addProperty("free", 0);
        }
        return user;
    }

    private static boolean isVip(User user) {
        return user.info.get("vipType").getAsInt() > 0;
    }

    private JsonObject userBean(User user) {
        JsonObject bean = user.info.deepCopy();
        if (isVip(user)) {
            bean.addProperty("free", -2);
            bean.addProperty("picture_free", -1);
            bean.addProperty("exp", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.vipUntil)));
        }
        return bean;
    }

    private String gender(User user) {
        return str(user.info.getAsJsonObject("extra"), "gender", "");
    }

    private JsonElement preset(User user, JsonObject request, boolean skip) {
        String gender = str(request, "gender", skip ? "女" : "");
        if (!gender.equals("男") && !gender.equals("女")) throw new Fail(1, "请选择性别");
        JsonObject extra = user.info.getAsJsonObject("extra");
        extra.addProperty("gender", gender);
        String birthday = str(request, "birthday", skip ? data.getAsJsonObject("config").get("default_date").getAsString() : "");
        if (!birthday.isEmpty()) {
            extra.addProperty("birthday", birthday);
            extra.addProperty("star_sign", starSign(birthday));
            extra.addProperty("age", ageOf(birthday));
        }
        if (request.has("age") && num(request, "age", 0) > 0) extra.addProperty("age", num(request, "age", 0));
        if (!str(request, "star_sign", "").isEmpty()) extra.addProperty("star_sign", str(request, "star_sign", ""));
        String feature = str(request, "feature", "");
        if (feature.isEmpty() && skip) feature = data.getAsJsonArray("traits").get(0).getAsJsonObject().get("name").getAsString();
        if (feature.isEmpty()) throw new Fail(1, "请选择特征");
        extra.addProperty("feature", feature);
        // The request's ids are the chosen traits (user/feature/list); the data links no persona to a
        // trait, so the keyboard holds the chosen gender's personas.
        user.keyboard = null;
        keyboard(user, request);
        return userBean(user);
    }

    private JsonElement presetUpdate(User user, JsonObject request) {
        JsonObject extra = user.info.getAsJsonObject("extra");
        String before = gender(user);
        for (String field : new String[] {"gender", "birthday", "star_sign", "feature"}) {
            if (!str(request, field, "").isEmpty()) extra.addProperty(field, str(request, field, ""));
        }
        if (num(request, "age", 0) > 0) extra.addProperty("age", num(request, "age", 0));
        // Personas are chosen for a gender: a new gender gets that gender's keyboard.
        if (!before.equals(gender(user))) user.keyboard = null;
        return userBean(user);
    }

    private JsonElement userClose(User user, JsonObject request) {
        int close = num(request, "close", -1);
        if (close < 0 || close > 100) throw new Fail(1, "亲密度应在0到100之间");
        user.info.getAsJsonObject("extra").addProperty("close", close);
        return userBean(user);
    }

    private JsonElement intimacyList() {
        JsonArray out = new JsonArray();
        for (JsonElement level : data.getAsJsonArray("intimacy")) {
            JsonObject bean = new JsonObject();
            for (String field : new String[] {"min", "max", "relation"}) bean.add(field, level.getAsJsonObject().get(field));
            out.add(bean);
        }
        return out;
    }

    private JsonObject level(int close) {
        for (JsonElement level : data.getAsJsonArray("intimacy")) {
            JsonObject l = level.getAsJsonObject();
            if (close >= l.get("min").getAsInt() && close < l.get("max").getAsInt()) return l;
        }
        return data.getAsJsonArray("intimacy").get(0).getAsJsonObject();
    }

    // ---- logins

    private JsonElement sendCode(JsonObject request) {
        String mobile = mobile(request);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new String[] {code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        System.out.println("[backend] verification code for " + mobile + ": " + code);
        return null;
    }

    private String mobile(JsonObject request) {
        String mobile = str(request, "mobile", "");
        if (!mobile.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        return mobile;
    }

    private void checkCode(String mobile, JsonObject request) {
        String[] sent = codes.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) throw new Fail(1, "验证码已过期，请重新获取");
        if (!sent[0].equals(str(request, "code", ""))) throw new Fail(1, "验证码错误");
        codes.remove(mobile);
    }

    /** The account a login lands on: an existing one, or this device's guest made an account. */
    private User account(User guest, JsonObject payload, User existing) {
        if (existing != null) return existing;
        guest.info.addProperty("user_xid", String.valueOf(20_000_000 + nextId++));
        byXid.put(guest.info.get("user_xid").getAsString(), guest);
        // The device starts a new guest after a logout.
        byDevice.remove(guest.deviceKey);
        return guest;
    }

    private JsonElement mobileLogin(User user, JsonObject payload, JsonObject request, boolean withCode) {
        String mobile = mobile(request);
        if (withCode) checkCode(mobile, request);
        User account = account(user, payload, byMobile.get(mobile));
        account.info.addProperty("mobile", mobile);
        byMobile.put(mobile, account);
        if (!str(request, "gender", "").isEmpty() && gender(account).isEmpty()) {
            account.info.getAsJsonObject("extra").addProperty("gender", str(request, "gender", ""));
        }
        return userBean(account);
    }

    private JsonElement bindMobile(User user, JsonObject request) {
        String mobile = mobile(request);
        checkCode(mobile, request);
        User owner = byMobile.get(mobile);
        if (owner != null && owner != user) throw new Fail(1, "该手机号已绑定其他账号");
        user.info.addProperty("mobile", mobile);
        byMobile.put(mobile, user);
        return userBean(user);
    }

    private JsonElement wechat(User user, JsonObject payload, JsonObject request, boolean bind) {
        String id = firstNonEmpty(str(request, "union_id", ""), str(request, "open_id", ""));
        if (id.isEmpty()) throw new Fail(1, "微信授权信息缺失");
        User owner = byWechat.get(id);
        User account;
        if (bind) {
            if (str(user.info, "user_xid", "").isEmpty()) throw new Fail(1, "请先登录");
            if (owner != null && owner != user) throw new Fail(1, "该微信已绑定其他账号");
            account = user;
        } else {
            account = account(user, payload, owner);
        }
        account.info.addProperty("wechat", str(request, "nick_name", "微信用户"));
        account.info.addProperty("user_name", str(request, "nick_name", "微信用户"));
        account.info.addProperty("avatar", str(request, "icon_url", ""));
        if (!str(request, "gender", "").isEmpty() && gender(account).isEmpty()) {
            account.info.getAsJsonObject("extra").addProperty("gender", str(request, "gender", ""));
        }
        byWechat.put(id, account);
        return userBean(account);
    }

    // ---- keyboards and personas

    private JsonObject persona(int id) {
        for (JsonElement p : data.getAsJsonArray("personas")) if (id(p) == id) return p.getAsJsonObject();
        return null;
    }

    private List<JsonObject> personasFor(String gender) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("personas")) {
            String g = p.getAsJsonObject().get("gender").getAsString();
            if (g.isEmpty() || gender.isEmpty() || g.equals(gender)) out.add(p.getAsJsonObject());
        }
        return out;
    }

    /** The user's keyboard; a new one holds nine personas for the gender, free ones first. */
    private List<Integer> keyboard(User user, JsonObject request) {
        if (user.keyboard == null) {
            List<JsonObject> choice = personasFor(str(request, "gender", gender(user)));
            choice.sort(Comparator.comparingInt(p -> -p.get("is_vip").getAsInt()));
            user.keyboard = new ArrayList<>(choice.stream().limit(9).map(p -> p.get("id").getAsInt()).toList());
        }
        return user.keyboard;
    }

    private JsonArray keyboardBeans(List<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject p = persona(id);
            if (p == null) p = customById(id);
            if (p == null) continue;
            JsonObject bean = new JsonObject();
            bean.addProperty("id", id);
            bean.add("name", p.get("name"));
            bean.add("emoji", p.has("emoji") ? p.get("emoji") : p.get("avatar"));
            out.add(bean);
        }
        return out;
    }

    private JsonElement keyboardAdd(User user, JsonObject request) {
        int id = num(request, "id", 0);
        JsonObject p = persona(id);
        if (p == null) throw new Fail(1, "人设不存在");
        if (p.get("is_vip").getAsInt() == 0 && !isVip(user)) throw new Fail(202, "该人设为会员专享");
        List<Integer> keyboard = keyboard(user, request);
        if (keyboard.contains(id)) throw new Fail(1, "已在键盘中");
        keyboard.add(id);
        return new com.google.gson.JsonPrimitive(keyboard.size());
    }

    private JsonElement keyboardUpdate(User user, JsonObject request) {
        if (str(user.info, "user_xid", "").isEmpty()) throw new Fail(1, "请先登录");
        List<Integer> ids = new ArrayList<>();
        for (int id : ints(request.getAsJsonArray("ids"))) {
            if ((persona(id) != null || customById(id) != null) && !ids.contains(id)) ids.add(id);
        }
        if (ids.size() < 9) throw new Fail(1, "最低9个");
        user.keyboard = ids;
        return keyboardBeans(ids);
    }

    private JsonElement personaInfo(User user, JsonObject request) {
        List<Integer> keyboard = keyboard(user, request);
        Map<String, JsonArray> byCategory = new java.util.LinkedHashMap<>();
        for (JsonObject p : personasFor(str(request, "gender", gender(user)))) {
            JsonObject item = new JsonObject();
            for (String field : new String[] {"id", "name", "emoji", "prompt", "is_vip"}) item.add(field, p.get(field));
            item.addProperty("avatar", "https://cdn.example/persona/" + p.get("id").getAsInt() + ".png");
            // 0 marks a persona already on the keyboard, as the app reads it.
            item.addProperty("is_exist", keyboard.contains(p.get("id").getAsInt()) ? 0 : 1);
            item.addProperty("use_num", user.uses.getOrDefault("persona" + p.get("id").getAsInt(), 0));
            byCategory.computeIfAbsent(p.get("category").getAsString(), c -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        int order = 0;
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject category = new JsonObject();
            category.addProperty("category", e.getKey());
            category.addProperty("show_order", order++);
            category.add("info", e.getValue());
            out.add(category);
        }
        return out;
    }

    /** Spends one free use, or refuses: 202 when a membership has run out, 201 when no free use is left. */
    private void spend(User user) {
        if (isVip(user)) return;
        int free = user.info.get("free").getAsInt();
        if (free <= 0) {
            if (user.info.get("is_expired").getAsBoolean()) throw new Fail(202, "会员已到期");
            throw new Fail(201, "免费次数已用完");
        }
        user.info.addProperty("free", free - 1);
    }

    private JsonElement speech(User user, JsonObject request, boolean polish) {
        int id = num(request, "id", 0);
        JsonObject persona = persona(id);
        if (persona == null) persona = customPersona(customById(id));
        if (persona == null) throw new Fail(1, "人设不存在");
        String words = str(request, "user_words", "");
        if (polish && words.trim().isEmpty()) throw new Fail(1, "请先输入要润色的内容");
        spend(user);
        int nth = user.uses.merge("persona" + id, 1, Integer::sum);
        JsonObject level = level(num(request, "close", 0));
        JsonObject bean = new JsonObject();
        bean.addProperty("speech", polish ? Composer.polish(persona, level, words) : Composer.reply(persona, level, words, nth));
        bean.add("free", userBean(user).get("free"));
        return bean;
    }

    private JsonElement prologueInfo() {
        JsonArray out = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("topics")) {
            JsonObject category = new JsonObject();
            category.add("category", c.getAsJsonObject().get("category"));
            JsonArray info = new JsonArray();
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("info")) {
                JsonObject item = new JsonObject();
                for (String field : new String[] {"xid", "name", "emoji"}) item.add(field, t.getAsJsonObject().get(field));
                info.add(item);
            }
            category.add("info", info);
            out.add(category);
        }
        return out;
    }

    private JsonElement prologueSpeech(User user, JsonObject request) {
        String xid = str(request, "xid", "");
        int index = 0;
        for (JsonElement c : data.getAsJsonArray("topics")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("info")) {
                index++;
                if (!t.getAsJsonObject().get("xid").getAsString().equals(xid)) continue;
                spend(user);
                int nth = user.uses.merge("topic" + xid, 1, Integer::sum) - 1;
                JsonObject level = level(user.info.getAsJsonObject("extra").get("close").getAsInt());
                JsonObject bean = new JsonObject();
                bean.addProperty("id", index);
                bean.addProperty("speech", Composer.topic(t.getAsJsonObject(), level, nth));
                bean.add("free", userBean(user).get("free"));
                return bean;
            }
        }
        throw new Fail(1, "话题不存在");
    }

    // ---- membership

    /** The first member option at the new-user discount while the user's offer lasts, else null. */
    private JsonObject promotion(User user, boolean alipay) {
        JsonObject discount = data.getAsJsonObject("new_user_discount");
        long left = discount.get("countdown").getAsLong() - (System.currentTimeMillis() - user.created) / 1000;
        if (isVip(user) || left <= 0) return null;
        JsonObject first = data.getAsJsonArray("members").get(0).getAsJsonObject();
        JsonObject promotion = member(first, alipay, first.get("price").getAsInt() * discount.get("percent").getAsInt() / 100);
        promotion.addProperty("discount_countdown", left);
        return promotion;
    }

    private JsonObject member(JsonObject option, boolean alipay, int price) {
        JsonObject bean = option.deepCopy();
        bean.remove("days");
        if (!alipay) bean.remove("aliPayId");
        bean.addProperty("price", price);
        bean.addProperty("daily_cost", String.format("%.2f", (double) price / option.get("days").getAsInt()));
        bean.addProperty("daily_cost_desc", "每天仅需%s元");
        return bean;
    }

    private JsonElement home(User user, JsonObject request) {
        boolean alipay = num(request, "is_install_alipay", 0) == 1;
        JsonObject bean = new JsonObject();
        bean.add("close", user.info.getAsJsonObject("extra").get("close"));
        bean.add("keyboards", keyboardBeans(keyboard(user, request)));
        JsonObject promotion = promotion(user, alipay);
        if (promotion != null) {
            promotion.addProperty("pay_id", promotion.get("product_id").getAsString());
            bean.add("promotion", promotion);
        }
        JsonObject unpaid = unpaid(user, str(request.getAsJsonObject("payload"), "user_id", ""), alipay);
        if (unpaid != null) bean.add("no_paid", unpaid);
        return bean;
    }

    /** The user's last order that the SDK platform holds unpaid, offered again at the new-user discount while its window lasts. */
    private JsonObject unpaid(User user, String platformUser, boolean alipay) {
        JsonObject last = null;
        for (JsonObject order : stubs.platform.SdkPlatform.orders()) {
            if (order.get("status").getAsInt() == 0 && platformUser.equals(order.get("userId").getAsString())) last = order;
        }
        if (isVip(user) || last == null) return null;
        long window = data.getAsJsonObject("new_user_discount").get("countdown").getAsLong();
        long left = window - (System.currentTimeMillis() - last.get("created").getAsLong()) / 1000;
        for (JsonElement m : data.getAsJsonArray("members")) {
            JsonObject option = m.getAsJsonObject();
            String commodity = last.get("commodityId").getAsString();
            if (left <= 0 || !commodity.equals(str(option, "product_id", "")) && !commodity.equals(str(option, "aliPayId", ""))) continue;
            int price = option.get("price").getAsInt();
            JsonObject bean = member(option, alipay, price);
            bean.addProperty("discount", price * data.getAsJsonObject("new_user_discount").get("percent").getAsInt() / 100);
            bean.addProperty("countdown", window);
            bean.addProperty("expire", left);
            bean.addProperty("pay_type", commodity.equals(str(option, "aliPayId", "")) ? 2 : 1);
            return bean;
        }
        return null;
    }

    private JsonElement memberConfig(User user, JsonObject request) {
        boolean alipay = num(request, "is_install_alipay", 0) == 1;
        JsonObject bean = new JsonObject();
        JsonArray members = new JsonArray();
        JsonObject cheapest = null;
        for (JsonElement m : data.getAsJsonArray("members")) {
            members.add(member(m.getAsJsonObject(), alipay, m.getAsJsonObject().get("price").getAsInt()));
            if (cheapest == null || m.getAsJsonObject().get("price").getAsInt() < cheapest.get("price").getAsInt()) {
                cheapest = m.getAsJsonObject();
            }
        }
        bean.add("members", members);
        JsonArray skip = new JsonArray();
        skip.add(member(cheapest, alipay, cheapest.get("price").getAsInt()));
        bean.add("skipMembers", skip);
        JsonObject promotion = promotion(user, alipay);
        if (promotion != null) bean.add("promotion", promotion);
        // The new-user discount is on the first card (its daily cost from that price), counted down on the page.
        if (promotion != null) {
            JsonObject first = member(data.getAsJsonArray("members").get(0).getAsJsonObject(), alipay, promotion.get("price").getAsInt());
            first.add("discount_countdown", promotion.get("discount_countdown"));
            members.set(0, first);
        }
        bean.add("permissions", data.get("permissions"));
        bean.add("comments", data.get("comments"));
        bean.add("headerPics", new JsonArray());
        // Recent purchases, one every few minutes, named from the buyers list.
        JsonArray broadcasts = new JsonArray();
        JsonArray buyers = data.getAsJsonArray("buyers");
        long minute = System.currentTimeMillis() / 60_000;
        for (int i = 0; i < buyers.size(); i++) {
            JsonObject m = data.getAsJsonArray("members").get((int) ((minute + i) % members.size())).getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("text", buyers.get(i).getAsString() + " 开通了" + m.get("title").getAsString());
            b.addProperty("head_img", "");
            b.addProperty("time_ago", (1 + (minute + 7 * i) % 50) + "分钟前");
            broadcasts.add(b);
        }
        bean.add("broadcasts", broadcasts);
        return bean;
    }

    private JsonElement signQuery(JsonObject request) {
        if (!signed.contains(str(request, "sign_no", ""))) throw new Fail(1, "签约未完成");
        return new com.google.gson.JsonPrimitive(0);
    }

    // ---- custom personas

    private JsonObject customById(int id) {
        for (User u : byDevice.values()) for (JsonObject c : u.customs) if (id(c) == id) return c;
        for (User u : byXid.values()) for (JsonObject c : u.customs) if (id(c) == id) return c;
        return null;
    }

    private JsonObject custom(User user, JsonObject request) {
        int id = num(request, "id", 0);
        for (JsonObject c : user.customs) if (id(c) == id) return c;
        throw new Fail(1, "自定义人设不存在");
    }

    /** A custom persona in the shape the composer reads. */
    private JsonObject customPersona(JsonObject custom) {
        if (custom == null) return null;
        JsonObject p = new JsonObject();
        p.add("name", custom.get("name"));
        JsonArray open = new JsonArray();
        open.add(str(custom, "call", "嗨"));
        p.add("open", open);
        p.addProperty("particle", "");
        p.addProperty("punct", "。");
        p.addProperty("end", "—— 你的" + str(custom, "work", "朋友") + custom.get("name").getAsString());
        return p;
    }

    private JsonElement customSave(User user, JsonObject request, JsonObject existing) {
        if (str(user.info, "user_xid", "").isEmpty()) throw new Fail(1, "请先登录");
        int status = num(request, "status", 0);
        if (status >= 1 && !isVip(user)) throw new Fail(202, "生成人设需要开通会员");
        JsonObject custom = existing != null ? existing : new JsonObject();
        if (existing == null) {
            custom.addProperty("id", 10_000 + nextId++);
            user.customs.add(0, custom);
        }
        for (String field : new String[] {"name", "call", "work", "avatar", "gender", "star_sign", "birthday"}) {
            if (!str(request, field, "").isEmpty()) custom.addProperty(field, str(request, field, ""));
        }
        if (str(custom, "name", "").isEmpty()) throw new Fail(1, "请填写人设名称");
        for (String field : new String[] {"hobby", "feature"}) {
            if (request.has(field)) custom.add(field, request.get(field));
        }
        if (num(request, "age", 0) > 0) custom.addProperty("age", num(request, "age", 0));
        if (!custom.has("avatar")) {
            JsonArray names = data.getAsJsonObject("avatars").getAsJsonArray(str(custom, "gender", "女").equals("男") ? "男" : "女");
            custom.addProperty("avatar", "https://cdn.example/avatar/" + names.get(Math.floorMod(custom.get("name").getAsString().hashCode(), names.size())).getAsString() + ".png");
        }
        List<String> prompt = new ArrayList<>(List.of(str(custom, "name", "")));
        if (custom.has("age")) prompt.add(custom.get("age").getAsString() + "岁");
        if (custom.has("star_sign")) prompt.add(str(custom, "star_sign", "") + "座");
        if (custom.has("work")) prompt.add("职业是" + str(custom, "work", ""));
        if (custom.has("call")) prompt.add("称呼对方为" + str(custom, "call", ""));
        if (!joined(custom.get("hobby")).isEmpty()) prompt.add("爱好" + joined(custom.get("hobby")));
        if (!joined(custom.get("feature")).isEmpty()) prompt.add("性格" + joined(custom.get("feature")));
        custom.addProperty("prompt", String.join("，", prompt));
        custom.addProperty("status", status);
        custom.addProperty("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        return custom;
    }

    private JsonElement customStatus(User user, JsonObject request) {
        JsonObject custom = custom(user, request);
        int status = num(request, "status", 0);
        if (status >= 1 && !isVip(user)) throw new Fail(202, "生成人设需要开通会员");
        custom.addProperty("status", status);
        // Status 2 puts the persona on the user's keyboard.
        if (status == 2 && !keyboard(user, request).contains(id(custom))) keyboard(user, request).add(id(custom));
        return custom;
    }

    private JsonElement avatars() {
        JsonArray out = new JsonArray();
        int id = 1;
        for (String gender : new String[] {"男", "女"}) {
            JsonArray list = new JsonArray();
            for (JsonElement name : data.getAsJsonObject("avatars").getAsJsonArray(gender)) {
                JsonObject a = new JsonObject();
                a.addProperty("id", id++);
                a.addProperty("avatar", "https://cdn.example/avatar/" + name.getAsString() + ".png");
                list.add(a);
            }
            JsonObject group = new JsonObject();
            group.addProperty("gender", gender);
            group.add("avatar_list", list);
            out.add(group);
        }
        return out;
    }

    // ---- picture chat and uploads

    private JsonElement upload(String host, String path, byte[] body, String type) {
        String boundary = type.replaceFirst(".*boundary=", "").replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("--" + boundary);
        int head = text.indexOf("\r\n\r\n", start);
        int end = text.indexOf("\r\n--" + boundary, head);
        if (start < 0 || head < 0 || end < 0) throw new Fail(1, "没有收到文件");
        String headers = text.substring(start, head);
        byte[] file = Arrays.copyOfRange(body, head + 4, end);
        if (!headers.contains("name=\"file\"") || file.length == 0) throw new Fail(1, "没有收到文件");
        String name = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        if (path.endsWith("picture/upload") && imageType(file) == null) throw new Fail(210, "图片无法识别，请换一张图片");
        String stored = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + suffix.toLowerCase(Locale.ROOT);
        files.put(stored, file);
        return new com.google.gson.JsonPrimitive("https://" + host + "/keyboard/files/" + stored);
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8) return "jpeg";
        if (b.length > 8 && (b[0] & 255) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') return "bmp";
        return null;
    }

    private JsonElement pictureHome(User user, JsonObject request) {
        List<JsonObject> scenes = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("picture_scenes")) {
            JsonObject scene = s.getAsJsonObject().deepCopy();
            scene.addProperty("is_lock", scene.get("is_vip").getAsInt() == 0 && !isVip(user) ? 1 : 0);
            scene.remove("is_vip");
            scenes.add(scene);
        }
        return page(scenes, request);
    }

    private JsonElement pictureChat(User user, JsonObject request) {
        JsonObject scene = null;
        for (JsonElement s : data.getAsJsonArray("picture_scenes")) if (id(s) == num(request, "id", 0)) scene = s.getAsJsonObject();
        if (scene == null) throw new Fail(1, "场景不存在");
        String img = str(request, "img", "");
        byte[] image = files.get(img.substring(img.lastIndexOf('/') + 1));
        if (!img.contains("/keyboard/files/") || image == null) throw new Fail(211, "图片已失效，请重新上传");
        int free = user.info.get("picture_free").getAsInt();
        if (!isVip(user) && free <= 0) throw new Fail(209, "免费图聊次数已用完");
        String[] result;
        try {
            result = Composer.picture(image, scene);
        } catch (IOException e) {
            result = null;
        }
        if (result == null) throw new Fail(210, "图片无法识别，请换一张图片");
        if (result.length == 0) throw new Fail(212, "画面内容太少，换个角度再试一次");
        if (!isVip(user)) user.info.addProperty("picture_free", free - 1);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", nextId++);
        bean.addProperty("thumbnail", img);
        bean.addProperty("user_img", img);
        bean.addProperty("analysis", result[0]);
        bean.addProperty("topic", result[1]);
        bean.addProperty("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        bean.add("name", scene.get("name"));
        // As on the home list, 1 is open: a result of a VIP scene made without membership stays locked.
        bean.addProperty("is_lock", scene.get("is_vip").getAsInt() == 0 || isVip(user) ? 1 : 0);
        bean.add("vip_type", user.info.get("vipType"));
        bean.add("picture_free", userBean(user).get("picture_free"));
        user.pictures.add(0, bean);
        return bean;
    }

    private JsonElement pictureDelete(User user, JsonObject request) {
        Set<Integer> ids = new HashSet<>(ints(request.getAsJsonArray("ids")));
        if (ids.isEmpty()) throw new Fail(1, "请选择要删除的记录");
        user.pictures.removeIf(p -> ids.contains(id(p)));
        return null;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] file = files.get(name);
        JsonObject release = data.getAsJsonObject("release");
        if (file == null && name.equals("keyboard-" + release.get("version_name").getAsString() + ".apk")) file = apk(release);
        if (file == null && name.matches("[\\w-]+\\.(mp4|png)")) file = media(name);
        synchronized (this) {
            fetches.merge(name, 1, Integer::sum);
        }
        if (file == null) {
            StandIns.reply(exchange, 404, "text/plain", "no file " + name);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
        if (from > file.length) from = file.length;
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (from > 0) exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, file.length - from == 0 ? -1 : file.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file, from, file.length - from);
        }
    }

    /**
     * The media the data file names (course and article videos, tutorial images): an .mp4 is an ftyp box and an
     * mdat box of 256 KiB made from the name; a .png is a 360x640 image of one colour made from the name.
     */
    private static byte[] media(String name) throws IOException {
        java.util.Random bytes = new java.util.Random(name.hashCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.io.DataOutputStream data = new java.io.DataOutputStream(out);
        if (name.endsWith(".mp4")) {
            // Only ftyp and mdat are written, with no moov box, so the file has no track or sample
            // tables, and a player can't decode the random mdat bytes as video the way it would a
            // real MP4.
            data.writeInt(24);
            data.writeBytes("ftypisom");
            data.writeInt(512);
            data.writeBytes("isommp41");
            byte[] body = new byte[256 * 1024];
            bytes.nextBytes(body);
            data.writeInt(8 + body.length);
            data.writeBytes("mdat");
            data.write(body);
            return out.toByteArray();
        }
        int width = 360, height = 640, rgb = bytes.nextInt();
        byte[] rows = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = y * (1 + width * 3) + 1 + x * 3;
                rows[at] = (byte) (rgb >> 16);
                rows[at + 1] = (byte) (rgb >> 8);
                rows[at + 2] = (byte) rgb;
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream deflate = new java.util.zip.DeflaterOutputStream(packed)) {
            deflate.write(rows);
        }
        data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, (byte) (width >> 8), (byte) width, 0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0};
        for (Object[] chunk : new Object[][] {{"IHDR", header}, {"IDAT", packed.toByteArray()}, {"IEND", new byte[0]}}) {
            byte[] type = ((String) chunk[0]).getBytes(StandardCharsets.US_ASCII), body = (byte[]) chunk[1];
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(type);
            crc.update(body);
            data.writeInt(body.length);
            data.write(type);
            data.write(body);
            data.writeInt((int) crc.getValue());
        }
        return out.toByteArray();
    }

    /** The release's package: a zip with its version and notes. */
    private static byte[] apk(JsonObject release) throws IOException {
        // The zip holds only release.txt, while an Android package also carries
        // AndroidManifest.xml and compiled code, so the platform's installer can't install this
        // file the way it would a real APK.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write((release.get("version_name").getAsString() + "\n" + release.get("content").getAsString()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private JsonElement upgrade(JsonObject payload) {
        JsonObject release = data.getAsJsonObject("release");
        JsonObject bean = new JsonObject();
        bean.addProperty("package_name", str(payload, "package_name", ""));
        bean.add("version_code", release.get("version_code"));
        bean.add("version_name", release.get("version_name"));
        bean.add("force_upgrade", release.get("force_upgrade"));
        bean.add("content", release.get("content"));
        bean.addProperty("apk_url", "https://keyboard.example/keyboard/files/keyboard-" + release.get("version_name").getAsString() + ".apk");
        return bean;
    }

    // ---- articles and courses

    private JsonObject articleBean(User user, JsonObject article) {
        JsonObject bean = article.deepCopy();
        bean.addProperty("has_like", user.likes.contains(id(article)));
        bean.addProperty("has_col", user.cols.contains(id(article)));
        bean.addProperty("cover", "https://cdn.example/article/" + id(article) + ".jpg");
        bean.addProperty("width", 720);
        bean.addProperty("height", 960);
        return bean;
    }

    private JsonObject article(JsonObject request) {
        JsonObject article = articles.get(num(request, "id", 0));
        if (article == null) throw new Fail(1, "文章不存在");
        return article;
    }

    private List<JsonObject> sortedArticles(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>(articles.values().stream().filter(filter).toList());
        out.sort(Comparator.comparingInt(KeyboardBackend::id));
        return out;
    }

    private JsonElement articleList(User user, JsonObject request, Predicate<JsonObject> filter) {
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject a : sortedArticles(filter)) beans.add(articleBean(user, a));
        return page(beans, request);
    }

    private JsonElement articlePage(User user, JsonObject request) {
        String category = str(request, "category", "recommend");
        return articleList(user, request, a -> category.equals("recommend") ? a.get("is_recommend").getAsInt() == 1
                : category.equals(a.get("category").getAsString()));
    }

    private JsonElement articleDetail(User user, JsonObject request) {
        JsonObject article = article(request);
        article.addProperty("views_num", article.get("views_num").getAsInt() + 1);
        return articleBean(user, article);
    }

    private JsonElement articleTurn(User user, JsonObject request) {
        JsonObject current = article(request);
        boolean next = !"pre".equals(str(request, "action", "next"));
        List<JsonObject> same = sortedArticles(a -> a.get("category").equals(current.get("category")));
        int at = same.indexOf(current) + (next ? 1 : -1);
        if (at < 0 || at >= same.size()) throw new Fail(208, "没有更多了");
        JsonObject article = same.get(at);
        article.addProperty("views_num", article.get("views_num").getAsInt() + 1);
        return articleBean(user, article);
    }

    private JsonElement toggle(User user, JsonObject request, Set<Integer> set, String counter) {
        JsonObject article = article(request);
        boolean on = set.add(id(article)) || !set.remove(id(article));
        article.addProperty(counter, article.get(counter).getAsInt() + (on ? 1 : -1));
        return articleBean(user, article);
    }

    private JsonObject category(int id) {
        for (JsonElement c : data.getAsJsonArray("article_categories")) if (id(c) == id) return c.getAsJsonObject();
        return null;
    }

    private JsonElement categories(User user) {
        JsonObject bean = new JsonObject();
        bean.add("hot_words", data.get("hot_words"));
        JsonArray mine = new JsonArray(), others = new JsonArray();
        for (int id : user.categories) mine.add(category(id));
        // The channels the user may add: those not chosen yet.
        for (JsonElement c : data.getAsJsonArray("article_categories")) if (!user.categories.contains(id(c))) others.add(c);
        bean.add("recommend", others);
        bean.add("user", mine);
        return bean;
    }

    private JsonElement categoriesUpdate(User user, JsonObject request) {
        List<Integer> ids = new ArrayList<>();
        for (int id : ints(request.getAsJsonArray("ids"))) if (category(id) != null && !ids.contains(id)) ids.add(id);
        if (ids.isEmpty()) throw new Fail(1, "至少保留一个频道");
        user.categories.clear();
        user.categories.addAll(ids);
        return categories(user);
    }

    private JsonElement searchConfig() {
        JsonObject bean = new JsonObject();
        JsonArray ranks = new JsonArray();
        articles.values().stream().sorted(Comparator.comparingInt(a -> -a.get("views_num").getAsInt())).limit(5).forEach(a -> {
            JsonObject rank = new JsonObject();
            for (String field : new String[] {"id", "title", "url_type"}) rank.add(field, a.get(field));
            ranks.add(rank);
        });
        bean.add("hot_ranks", ranks);
        bean.add("hot_words", data.get("hot_words"));
        return bean;
    }

    private JsonElement search(User user, JsonObject request) {
        String[] words = str(request, "fuzzy", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words[0].isEmpty()) throw new Fail(1, "请输入搜索内容");
        List<JsonObject> found = sortedArticles(a -> {
            String text = (a.get("title").getAsString() + " " + a.get("topic").getAsString() + " " + a.get("content").getAsString()).toLowerCase(Locale.ROOT);
            return Arrays.stream(words).allMatch(text::contains);
        });
        // Title hits first, then the most read.
        found.sort(Comparator.comparing((JsonObject a) -> !a.get("title").getAsString().toLowerCase(Locale.ROOT).contains(words[0]))
                .thenComparingInt(a -> -a.get("views_num").getAsInt()));
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject a : found) beans.add(articleBean(user, a));
        return page(beans, request);
    }

    private JsonElement courses(JsonObject payload) {
        Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        List<JsonObject> live = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("courses")) if (c.getAsJsonObject().get("off_line").getAsInt() == 0) live.add(c.getAsJsonObject());
        live.sort(Comparator.comparingInt(c -> -c.get("weight").getAsInt()));
        for (JsonObject c : live) {
            JsonObject info = c.deepCopy();
            info.addProperty("pkg_name", str(payload, "package_name", ""));
            groups.computeIfAbsent(c.get("category").getAsString(), k -> new JsonArray()).add(info);
        }
        JsonArray out = new JsonArray();
        groups.forEach((category, info) -> {
            JsonObject group = new JsonObject();
            group.addProperty("category", category);
            group.add("info", info);
            out.add(group);
        });
        return out;
    }

    // ---- feedback and service

    private JsonElement feedback(User user, JsonObject request) {
        String question = str(request, "question", "").trim();
        if (question.isEmpty()) throw new Fail(1, "反馈内容不能为空");
        boolean known = false;
        for (JsonElement c : data.getAsJsonObject("feedback").getAsJsonArray("categorys")) {
            known |= c.getAsJsonObject().get("category").getAsString().equals(str(request, "category", ""));
        }
        if (!known) throw new Fail(1, "请选择问题类型");
        JsonObject record = request.deepCopy();
        record.remove("payload");
        record.add("user_id", user.info.get("user_id"));
        feedbacks.add(record);
        return null;
    }

    private JsonElement heartbeat(User user, JsonObject payload) {
        user.lastBeat = System.currentTimeMillis();
        user.beats.add(str(payload, "cid", ""));
        return null;
    }

    // ---- helpers

    private JsonElement list(String name, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(name)) if (filter.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private JsonElement byGender(String name, String gender) {
        return list(name, o -> gender.isEmpty() || o.get("gender").getAsString().isEmpty() || o.get("gender").getAsString().equals(gender));
    }

    /** Page page_num (from 1) of page_size items. */
    private static JsonArray page(List<JsonObject> items, JsonObject request) {
        int size = Math.max(1, num(request, "page_size", 20));
        int from = (Math.max(1, num(request, "page_num", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) out.add(items.get(i));
        return out;
    }

    private String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String text) {
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(1, "无法解密请求");
        }
    }

    private static String starSign(String birthday) {
        String[] names = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] p = birthday.split("-");
        int month = Integer.parseInt(p[1]), day = Integer.parseInt(p[2]);
        return names[day < starts[month - 1] ? month - 1 : month];
    }

    private static int ageOf(String birthday) {
        java.time.LocalDate born = java.time.LocalDate.parse(birthday);
        return java.time.Period.between(born, java.time.LocalDate.now()).getYears();
    }

    private static String joined(JsonElement list) {
        if (list == null || !list.isJsonArray()) return "";
        List<String> parts = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) parts.add(e.getAsString());
        return String.join("、", parts);
    }

    private static List<Integer> ints(JsonArray array) {
        List<Integer> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsInt());
        return out;
    }

    private static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    private static String str(JsonObject o, String name, String fallback) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static int num(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsInt();
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }
}
