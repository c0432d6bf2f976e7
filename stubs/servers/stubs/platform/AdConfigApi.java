// Stand-in for the SDK platform's ad-config answers (the ad networks and their platform are not rebuilt): the position
// list, each position's rules (protobuf), the preload list, the high-price/bottom pool config, the global config
// (protobuf) and the auto strategies (protobuf). Its positions only use the ad sources the SDK holds itself (EMPTY and
// HuDong), so a request runs the SDK's whole load path. Protobuf answers go in the platform's envelope
// (NetProtobuf.Response); JSON bodies use the SDK protocol's key from the one setting
// /com/talratra/guang/convert/convert.properties (AES/CBC, IV first), as stubs.platform.SdkPlatform does.
package stubs.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import stubs.StandIns;

public final class AdConfigApi implements HttpHandler {
    /** The ad-config host (NetSeverUtils.getHost3 in net modes 1 and 2) and the auto-strategy host. */
    static final String[] HOSTS = {"stg.sdk-platform.example", "server.example"};
    private static final String SETTING = "/com/talratra/guang/convert/convert.properties";
    private static AdConfigApi instance;

    /** One code position of a rule: its ad source, the code id on that source and its price. */
    private static final class Unit {
        final String platform;
        final String adId;
        final double ecpm;
        final boolean bidding;

        Unit(String platform, String adId, double ecpm, boolean bidding) {
            this.platform = platform;
            this.adId = adId;
            this.ecpm = ecpm;
            this.bidding = bidding;
        }
    }

    /** A physical ad position: its product id, type and the current strategy with its code positions. */
    private static final class Position {
        final String productId;
        final String name;
        final int type;
        final String stgId;
        final List<Unit> units = new ArrayList<>();

        Position(String productId, String name, int type, String stgId) {
            this.productId = productId;
            this.name = name;
            this.type = type;
            this.stgId = stgId;
        }

        Position unit(String platform, String adId, double ecpm, boolean bidding) {
            units.add(new Unit(platform, adId, ecpm, bidding));
            return this;
        }
    }

    /** The ad sources' application ids, keyed as the SDK's source registry names them. */
    private static final String[][] SOURCES = {{"EMPTY", "empty-app"}, {"HUDONG", "hudong-app"}};

    private final Map<String, Position> positions = new LinkedHashMap<>();
    private final byte[] key;

    private AdConfigApi() throws IOException {
        Properties setting = new Properties();
        try (InputStream in = AdConfigApi.class.getResourceAsStream(SETTING)) {
            setting.load(in);
        }
        key = setting.getProperty("aes.key").getBytes(StandardCharsets.UTF_8);
        positions.put("10001", new Position("1", "开屏", 1, "stg-10001-1")
            .unit("EMPTY", "empty-10001-bid", 0, true)
            .unit("EMPTY", "empty-10001-a", 30, false)
            .unit("HuDong", "hudong-10001", 8, false));
        positions.put("10002", new Position("2", "信息流", 2, "stg-10002-1")
            .unit("EMPTY", "empty-10002-a", 20, false)
            .unit("EMPTY", "empty-10002-b", 12, false)
            .unit("HuDong", "hudong-10002", 5, false));
        positions.put("10003", new Position("3", "互动", 6, "stg-10003-1")
            .unit("HuDong", "hudong-10003", 3, false));
    }

    /** Serves the ad-config hosts (once per class loader). */
    public static synchronized void start() {
        try {
            if (instance == null) instance = new AdConfigApi();
        } catch (IOException e) {
            throw new IllegalStateException("the protocol setting can't be read", e);
        }
        for (String host : HOSTS) StandIns.serve(host, instance);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.contains("/api/pb/")) {
            Message answer = protobufAnswer(path, body);
            if (answer == null) {
                StandIns.reply(exchange, 404, "text/plain", "the ad-config stand-in does not answer " + path);
                return;
            }
            byte[] out = NetProtobuf.Response.newBuilder().setCode(0).setMsg("")
                .setData(ByteString.copyFrom(answer.toByteArray())).build().toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        boolean sealed = !text.isEmpty() && !text.startsWith("{");
        if (sealed) {
            open(text);
        }
        JsonObject answer = jsonAnswer(path);
        if (answer == null) {
            StandIns.reply(exchange, 404, "text/plain", "the ad-config stand-in does not answer " + path);
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "");
        envelope.add("data", answer);
        String out = new Gson().toJson(envelope);
        StandIns.reply(exchange, 200, "application/json;charset=UTF-8", sealed ? seal(out) : out);
    }

    private Message protobufAnswer(String path, byte[] body) throws IOException {
        switch (path) {
            case "/commerce_adp_service/api/pb/ruleList":
            case "/commerce_adp_service/api/pb/groupRuleList":
                return rules(AdConfigProto.AdConfigRequest.parseFrom(body));
            case "/commerce_adp_assist_service/api/pb/globalConfig":
                return globalConfig();
            case "/commerce_adp_service/api/pb/autoStrategyList":
                return AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder().addAllAutoStrategies(autoStrategies()).build();
            case "/commerce_adp_service/api/pb/autoV3StrategyList":
                return AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder().addAllAutoStrategies(autoStrategies()).build();
            default:
                return null;
        }
    }

    private JsonObject jsonAnswer(String path) {
        switch (path) {
            case "/commerce_adp_service/api/ad/config/v2/posList":
            case "/commerce_adp_service/api/ad/group/config/posList":
                JsonArray configs = new JsonArray();
                for (Map.Entry<String, Position> entry : positions.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("productId", entry.getValue().productId);
                    item.addProperty("positionId", entry.getKey());
                    item.addProperty("adType", entry.getValue().type);
                    configs.add(item);
                }
                JsonObject list = new JsonObject();
                list.add("configs", configs);
                return list;
            case "/commerce_adp_service/api/ad/config/v2/preLoadList":
            case "/commerce_adp_service/api/ad/group/config/preLoad":
                JsonArray preload = new JsonArray();
                for (String id : positions.keySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("adPosId", id);
                    item.addProperty("vAdPosId", id);
                    preload.add(item);
                }
                JsonObject preloadList = new JsonObject();
                preloadList.addProperty("adLoadQueueSize", 2);
                preloadList.add("positionList", preload);
                return preloadList;
            case "/commerce_adp_service/api/ad/config/v2/ratePoolConfig":
            case "/commerce_adp_service/api/ad/group/config/ratePoolConfig":
                // no high-price or bottom pool is set up for this app
                JsonObject pools = new JsonObject();
                pools.add("poolConfigs", new JsonArray());
                pools.add("errorPoolConfigs", new JsonArray());
                pools.add("bottomAdPoolConfigs", new JsonArray());
                pools.add("errorBottomAdPoolConfigs", new JsonArray());
                return pools;
            default:
                return null;
        }
    }

    /**
     * The rules of the requested position. A client that already holds the current strategy (preStgId) is told to
     * keep it; an unknown position gets no code positions.
     */
    private AdConfigProto.AdConfigResp rules(AdConfigProto.AdConfigRequest request) {
        Position position = positions.get(request.getPosition());
        AdConfigProto.AdConfigResp.Builder resp = AdConfigProto.AdConfigResp.newBuilder()
            .setVrAdPosId(request.getPosition())
            .setRealTimeBidType(request.getRealTimeBidType());
        if (position == null) {
            return resp.build();
        }
        resp.setAdPositionType(position.type).setAdPosName(position.name).setStgId(position.stgId)
            .setStgName(position.stgId).setSupportCacheStatus(true).setCacheAfterShow(true);
        if (position.stgId.equals(request.getPreStgId())) {
            return resp.setUsePreStg(true).build();
        }
        int sort = 0;
        for (Unit unit : position.units) {
            AdConfigProto.AdConfigResp.AdRuleConfig.Builder rule = AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                .setAdId(unit.adId).setAdName(unit.adId).setAdPlatform(unit.platform)
                .setAdType(position.type).setAdTypeName(position.name).setEcpm(unit.ecpm).setInSort(1);
            if (unit.bidding) {
                resp.addBidConfigs(rule.setOutSort(0));
            } else {
                resp.addConfigs(rule.setOutSort(++sort));
            }
        }
        return resp.build();
    }

    private GlobalConfigBeanPb.Resp globalConfig() {
        JsonArray sources = new JsonArray();
        for (String[] source : SOURCES) {
            JsonObject item = new JsonObject();
            item.addProperty("platform", source[0]);
            item.addProperty("appId", source[1]);
            sources.add(item);
        }
        GlobalConfigBeanPb.Resp.Builder resp = GlobalConfigBeanPb.Resp.newBuilder()
            .setAppSourceConfig(new Gson().toJson(sources))
            .setProjectId("keyboard")
            .setBidCacheTime(30)
            .setPresetStrategyTimeout(5000);
        for (Position position : positions.values()) {
            resp.addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder()
                .setAdType(String.valueOf(position.type)).setExpireTime(30).setOverTime(5000));
        }
        return resp.build();
    }

    /** One price-layer table per position type, over the sources the positions use. */
    private List<AdAutoStrategyProto.AdAutoStrategy> autoStrategies() {
        List<AdAutoStrategyProto.AdAutoStrategy> strategies = new ArrayList<>();
        for (Position position : positions.values()) {
            AdAutoStrategyProto.AdAutoStrategyTable.Builder table = AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                .setAbscissa(1).setBidPriceLow(0).setBidPriceHigh(100)
                .addAutoStrategyDetails(AdAutoStrategyProto.EcpmInterval.newBuilder()
                    .setEcpmGapLow(0).setEcpmGapHigh(100).setProbability(1).setOrdinate(1));
            for (Unit unit : position.units) {
                if (!table.getAdPlatformsList().contains(unit.platform)) table.addAdPlatforms(unit.platform);
            }
            strategies.add(AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId("auto-" + position.type).setAdPositionType(position.type)
                .addAdAutoStrategyTables(table).build());
        }
        return strategies;
    }

    private String open(String text) {
        try {
            byte[] data = Base64.getDecoder().decode(text);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("the body is neither JSON nor sealed with the protocol key", e);
        }
    }

    private String seal(String text) {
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
}
