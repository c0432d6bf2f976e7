// Stand-in for WeChat's sign-in service (the WeChat app and its open platform, api.weixin.qq.com): a person who agrees
// in the WeChat app gets a one-time code for the app (authorize), which the app exchanges at /sns/oauth2/access_token
// (app id, secret, code) for an access token and the person's openid/unionid, and reads the person at /sns/userinfo.
// The same person (by nickname) keeps one openid/unionid. State lives in memory while the JVM runs.
package stubs.wechat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import stubs.StandIns;

public final class WeChatOpen implements HttpHandler {
    private static WeChatOpen instance;

    private final Map<String, JsonObject> people = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    /** Serves api.weixin.qq.com (once per class loader; later calls keep the state). */
    public static synchronized void start() {
        if (instance == null) instance = new WeChatOpen();
        StandIns.serve("api.weixin.qq.com", instance);
    }

    /** The one-time code the WeChat app hands the app once {@code nickname} agrees to sign in. */
    public static synchronized String authorize(String nickname) {
        start();
        synchronized (instance) {
            JsonObject person = instance.people.computeIfAbsent(nickname, n -> {
                JsonObject p = new JsonObject();
                p.addProperty("openid", "o" + UUID.nameUUIDFromBytes(("open:" + n).getBytes(StandardCharsets.UTF_8)));
                p.addProperty("unionid", "u" + UUID.nameUUIDFromBytes(("union:" + n).getBytes(StandardCharsets.UTF_8)));
                p.addProperty("nickname", n);
                p.addProperty("sex", 0);
                p.addProperty("province", "");
                p.addProperty("city", "");
                p.addProperty("country", "CN");
                p.addProperty("headimgurl", "");
                p.add("privilege", new JsonArray());
                return p;
            });
            String code = UUID.randomUUID().toString().replace("-", "");
            instance.codes.put(code, person);
            return code;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            switch (exchange.getRequestURI().getPath()) {
                case "/sns/oauth2/access_token":
                    JsonObject person = codes.remove(query.getOrDefault("code", ""));
                    // Any non-empty appid and secret pass here, unlike WeChat, which checks them
                    // against the registered app.
                    if (query.getOrDefault("appid", "").isEmpty() || query.getOrDefault("secret", "").isEmpty()) {
                        error(answer, 40013, "invalid appid");
                    } else if (person == null) {
                        error(answer, 40029, "invalid code");
                    } else {
                        String token = UUID.randomUUID().toString();
                        tokens.put(token, person);
                        answer.addProperty("access_token", token);
                        // Tokens never expire in this stub, although the answer says 7200 seconds;
                        // WeChat rejects them after that.
                        answer.addProperty("expires_in", 7200);
                        answer.addProperty("refresh_token", UUID.randomUUID().toString());
                        answer.add("openid", person.get("openid"));
                        answer.add("unionid", person.get("unionid"));
                        answer.addProperty("scope", "snsapi_userinfo");
                    }
                    break;
                case "/sns/userinfo":
                    JsonObject owner = tokens.get(query.getOrDefault("access_token", ""));
                    if (owner == null || !owner.get("openid").getAsString().equals(query.get("openid"))) {
                        error(answer, 40001, "invalid credential, access_token is invalid or not latest");
                    } else {
                        answer = owner.deepCopy();
                    }
                    break;
                default:
                    error(answer, 40066, "invalid url");
            }
        }
        StandIns.reply(exchange, 200, "application/json; charset=utf-8", answer.toString());
    }

    private static void error(JsonObject answer, int code, String msg) {
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", msg);
    }
}
