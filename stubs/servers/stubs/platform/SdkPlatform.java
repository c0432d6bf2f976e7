// Stand-in for the SDK platform (com.talratra.guang's servers) on the hosts the SDK's own requests use: device sign-in
// (one stable account per device identity), attribution (activation, prejudgement, black-listed apps, label and
// behaviour callbacks), the remote "unusable" switch (always usable), orders (unpaid unless a test's own call sets
// them paid), the internal-message point and the statistics uploads (events and user properties, kept so tests can
// read them). State lives in memory while the JVM runs. Bodies and identity fields use the SDK protocol's key from
// the one setting /com/talratra/guang/convert/convert.properties (AES/ECB identity fields, AES/CBC bodies with the
// IV first). Ad-config paths are not answered here (404).
package stubs.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import stubs.StandIns;

public final class SdkPlatform implements HttpHandler {
    /** The platform hosts the SDK's own requests go to (net mode 1). */
    static final String[] HOSTS = {"common.sdk-platform.example", "stat.sdk-platform.example"};
    private static final String SETTING = "/com/talratra/guang/convert/convert.properties";
    private static SdkPlatform instance;

    private static final class Account {
        final JsonObject info = new JsonObject();
        boolean activated;
        final List<String> labels = new ArrayList<>();
        final List<Integer> behaviors = new ArrayList<>();
        String phone = "";
    }

    private final byte[] key;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> userProperties = new ArrayList<>();
    private final AtomicLong orderNumbers = new AtomicLong(System.currentTimeMillis() % 1000000L * 1000);

    private SdkPlatform() throws IOException {
        Properties setting = new Properties();
        try (InputStream in = SdkPlatform.class.getResourceAsStream(SETTING)) {
            setting.load(in);
        }
        key = setting.getProperty("aes.key").getBytes(StandardCharsets.UTF_8);
    }

    /** Serves the platform hosts (once per class loader; later calls keep the state). */
    public static synchronized void start() {
        try {
            if (instance == null) instance = new SdkPlatform();
        } catch (IOException e) {
            throw new IllegalStateException("the protocol setting can't be read", e);
        }
        for (String host : HOSTS) StandIns.serve(host, instance);
    }

    /** Marks an order paid, as the payment side would; only tests call it. */
    public static synchronized void setPaid(String orderId) {
        start();
        synchronized (instance) {
            instance.paid.add(orderId);
        }
    }

    /** The orders made so far, each {orderId, userId, commodityId, created}, with status 1 once paid. */
    public static synchronized List<JsonObject> orders() {
        start();
        synchronized (instance) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : instance.orders.values()) {
                JsonObject copy = order.deepCopy();
                copy.addProperty("status", instance.paid.contains(order.get("orderId").getAsString()) ? 1 : 0);
                list.add(copy);
            }
            return list;
        }
    }

    /** The statistics events uploaded so far, each {eventName, sessionId, params, offset}. */
    public static synchronized List<JsonObject> events() {
        start();
        synchronized (instance) {
            return new ArrayList<>(instance.events);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        boolean encrypted = !text.isEmpty() && !text.startsWith("{");
        JsonObject body = text.isEmpty() ? new JsonObject()
            : JsonParser.parseString(encrypted ? decryptBody(text) : text).getAsJsonObject();
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        String device = deviceOf(exchange.getRequestHeaders().getFirst("Authorization"));
        JsonElement answer;
        synchronized (this) {
            answer = answer(path, data, device, exchange.getRemoteAddress().getAddress().getHostAddress());
        }
        if (answer == null) {
            StandIns.reply(exchange, 404, "text/plain", "the SDK platform stand-in does not answer " + path);
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "");
        envelope.add("data", answer);
        String out = new Gson().toJson(envelope);
        StandIns.reply(exchange, 200, "application/json;charset=UTF-8", encrypted ? encryptBody(out) : out);
    }

    private JsonElement answer(String path, JsonObject data, String device, String ip) {
        Account account = device == null ? null : account(device, ip);
        switch (path) {
            case "/commerce_account_service/api/account/deviceLogin":
                return need(account).info;
            case "/commerce_account_service/api/account/bindWeChat":
                JsonObject info = need(account).info;
                info.add("weixinOpenId", data.get("openId"));
                info.add("weixinUnionId", data.get("unionId"));
                info.add("accessToken", data.get("accessToken"));
                info.add("weixinName", data.get("nickName"));
                info.add("headImgUrl", data.get("iconUrl"));
                info.add("sex", data.get("sex"));
                return info;
            case "/commerce_account_service/api/account/bindUuid":
                need(account).info.add("aId", data.get("aId"));
                return new JsonObject();
            case "/commerce_account_service/api/account/updateCdid":
                need(account).info.add("cdid", data.get("cdid"));
                return new JsonObject();
            case "/commerce_attribution_service/api/attribution/activate":
                need(account).activated = true;
                return attribution(true);
            case "/commerce_attribution_service/api/attribution/prejudge":
                return attribution(false);
            case "/commerce_attribution_service/api/attribution/blackPkgList":
                JsonObject lists = new JsonObject();
                lists.add("pkgNames", new JsonArray());
                lists.add("pkgNamesTest", new JsonArray());
                lists.add("marketPkgNames", new JsonArray());
                return lists;
            case "/commerce_attribution_service/api/attribution/uploadBlackPkg":
                return new JsonObject();
            case "/commerce_attribution_callback_service/api/attribution/label":
                need(account).labels.add(data.get("label").getAsString());
                return message("ok");
            case "/commerce_attribution_callback_service/api/attribution/behavior":
                need(account).behaviors.add(data.get("trigger").getAsInt());
                return message("ok");
            case "/commerce_common_service/api/app/operationStatus":
                JsonObject status = new JsonObject();
                status.addProperty("unusable", false);
                return status;
            case "/commerce_pay_service/api/purchase/addOrder":
                return addOrder(need(account), data, wechatPay());
            case "/commerce_pay_service/api/purchase/signOrder":
                JsonObject sign = addOrder(need(account), data, "commodity=" + str(data, "commodityId") + "&sign_type=1");
                sign.add("innerNo", sign.get("orderId"));
                return sign;
            case "/commerce_pay_service/api/purchase/orderquery":
                return orderStatus(str(data, "orderId"));
            case "/commerce_pay_service/api/purchase/orderList":
                JsonArray list = new JsonArray();
                String userId = need(account).info.get("userId").getAsString();
                for (JsonObject order : orders.values()) {
                    if (userId.equals(order.get("userId").getAsString())) list.add(orderStatus(order.get("orderId").getAsString()));
                }
                JsonObject history = new JsonObject();
                history.add("purchaseOrders", list);
                return history;
            case "/commerce_pay_service/api/purchase/goodsList":
                JsonObject goods = new JsonObject();
                goods.add("purchaseCommodities", new JsonArray());
                return goods;
            case "/commerce_pay_service/api/globalUser/get":
                JsonObject user = new JsonObject();
                user.add("userId", need(account).info.get("userId"));
                user.addProperty("phone", account.phone);
                return user;
            case "/commerce_pay_service/api/globalUser/bindPhone":
                return bindPhone(need(account), str(data, "phone"));
            case "/commerce_pay_service/api/internalMessage/hasPoint":
                JsonObject point = new JsonObject();
                point.addProperty("hasPoint", false);
                return point;
            case "/scenead_shence_service/api/sensor/event":
                for (JsonElement event : data.getAsJsonArray("sensorList")) events.add(event.getAsJsonObject());
                return new JsonObject();
            case "/scenead_shence_service/api/common/uploadShenceUserProperty":
                userProperties.add(data);
                return new JsonObject();
            default:
                return null;
        }
    }

    /** The device's account, made on first sight with a user id derived from the device identity. */
    private Account account(String device, String ip) {
        Account account = accounts.get(device);
        if (account == null) {
            account = new Account();
            account.info.addProperty("userId", String.valueOf(10000000 + Math.floorMod(digest(device), 90000000)));
            account.info.addProperty("deviceId", device);
            account.info.addProperty("currentIp", ip);
            accounts.put(device, account);
        }
        return account;
    }

    private static Account need(Account account) {
        if (account == null) throw new IllegalArgumentException("the request carries no device identity (signatureD)");
        return account;
    }

    /** A store install without ad clicks: natural traffic, attributed at once. */
    private static JsonObject attribution(boolean activation) {
        JsonObject result = new JsonObject();
        result.addProperty("isNatureChannel", true);
        result.addProperty("isAttributionSuccess", true);
        result.addProperty("attributionCount", 1);
        result.add("packageNameList", new JsonArray());
        if (activation) {
            result.addProperty("mStatus", true);
            result.addProperty("winningIdea", "");
            result.addProperty("materialId", "");
            result.addProperty("materialAccountId", "");
        }
        return result;
    }

    private JsonObject addOrder(Account account, JsonObject data, String paySign) {
        String orderId = "SO" + orderNumbers.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.add("userId", account.info.get("userId"));
        order.addProperty("commodityId", str(data, "commodityId"));
        order.addProperty("created", System.currentTimeMillis());
        orders.put(orderId, order);
        JsonObject answer = order.deepCopy();
        answer.addProperty("signs", encryptField(paySign));
        return answer;
    }

    /** The WeChat pay request the client hands to the WeChat app. */
    private String wechatPay() {
        JsonObject pay = new JsonObject();
        pay.addProperty("prepayId", "wx" + orderNumbers.get());
        pay.addProperty("nonceStr", Long.toHexString(new SecureRandom().nextLong()));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return new Gson().toJson(pay);
    }

    private JsonObject orderStatus(String orderId) {
        JsonObject status = new JsonObject();
        status.addProperty("orderId", orderId);
        status.addProperty("status", paid.contains(orderId) ? 1 : 0);
        return status;
    }

    private static JsonObject bindPhone(Account account, String phone) {
        int result;
        if (!phone.matches("1\\d{10}")) {
            result = 3;
        } else if (!account.phone.isEmpty() && !account.phone.equals(phone)) {
            result = 2;
        } else {
            account.phone = phone;
            result = 1;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("bindResult", result);
        return answer;
    }

    private static JsonObject message(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String str(JsonObject data, String name) {
        JsonElement value = data.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The device id of the Authorization header's signatureD, or null when there is none. */
    private String deviceOf(String authorization) {
        if (authorization == null || !authorization.startsWith("{")) return null;
        JsonElement signature = JsonParser.parseString(authorization).getAsJsonObject().get("signatureD");
        if (signature == null || signature.getAsString().isEmpty()) return null;
        try {
            return new String(ecb(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(signature.getAsString())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String encryptField(String plain) {
        try {
            return Base64.getEncoder().encodeToString(ecb(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] ecb(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private String decryptBody(String text) {
        try {
            byte[] data = Base64.getDecoder().decode(text);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("the body is neither JSON nor sealed with the protocol key", e);
        }
    }

    private String encryptBody(String text) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(16 + sealed.length).put(iv).put(sealed).array());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int digest(String text) {
        try {
            return ByteBuffer.wrap(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))).getInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
