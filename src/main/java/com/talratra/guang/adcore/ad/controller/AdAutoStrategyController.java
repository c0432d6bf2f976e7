/*
 * Builds and sends the automatic ad strategy requests to the commerce_adp_service endpoints, in
 * one JSON form and two protobuf forms. Each fetch method picks a path and turns it into a full
 * URL through getNewUrl, which joins the host from getHost, the service name and the path. It then
 * hands an empty request body and the caller's success and error listeners to a request builder.
 * Results arrive only through those listeners; nothing is returned or stored here.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.net.BaseNetController;
import com.talratra.guang.base.net.NetSeverUtils;
import com.talratra.guang.base.net.SecurityNetRequest;
import com.talratra.guang.base.net.proto.ProtobufNetRequest;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;

import org.json.JSONObject;

/**
 * 请求自动广告策略配置
 */
public class AdAutoStrategyController extends BaseNetController {

    public AdAutoStrategyController(Context context) {
        super(context);
    }

    /**
     * Sends an empty protobuf request to the V2 protobuf path and parses the reply against the
     * AdAutoStrategyResponse default instance; no retry policy is set here, unlike the JSON
     * variant.
     */
    public void fetchAutoStrategyPb(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> listener,
                                    Response.ErrorListener errorListener) {
        String pbUrl = getNewUrl(getAutoStrategyV2Path(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder reqBuilder = AdAutoStrategyProto.AdAutoStrategyRequest
                .newBuilder();
        ProtobufNetRequest.requestBuilder(YGSdk.getApplication(),
                AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .RequestProtobuf(reqBuilder.build())
                .Url(pbUrl).Method(Request.Method.POST).Success(listener)
                .Fail(errorListener).build().request();
    }

    /**
     * Posts an empty JSON object to the V3 JSON path with the response left undecrypted. The
     * Volley policy starts at 30 seconds and allows 3 retries, and the timeout doubles on each
     * retry under the default multiplier of 1, so the attempts wait 30, 60, 120 and 240 seconds.
     */
    public void fetchAutoStrategy(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getNewUrl(getAutoStrategyV3Path(false));
        JSONObject requestBody = new JSONObject();
        SecurityNetRequest.requestBuilder(YGSdk.getApplication())
                .Url(url).Json(requestBody).Success(listener).NeedDecryptResponse(false)
                .Fail(errorListener).Method(Request.Method.POST).retryPolicy(new DefaultRetryPolicy(30 * 1000, 3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).build().request();
    }

    public void fetchAutoStrategyFilePb(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener,
                                        Response.ErrorListener errorListener) {
        // Uses the V3 protobuf path, whereas fetchAutoStrategyPb above uses the V2 one.
        String pbUrl = getNewUrl(getAutoStrategyV3Path(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder reqBuilder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest
                .newBuilder();

        ProtobufNetRequest.requestBuilder(YGSdk.getApplication(),
                AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .RequestProtobuf(reqBuilder.build())
                .Url(pbUrl).Method(Request.Method.POST).Success(listener)
                .Fail(errorListener).build().request();
    }




    @Override
    public String getHost() {
        // Net mode 0 selects the test server address; any other value selects the main server
        // address.
        int mode = ModuleProvider.getProvider(IModuleSceneAdProvider.class).getNetMode();
        if (mode == 0) {
            return "https://test-server.example/";
        } else {
            return "https://server.example/";
        }
    }

    @Override
    public String getNewUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    @Override
    public String getFunName() {
        return "commerce_adp_service";
    }

    /**
     * The flag chooses between the protobuf path and the JSON path of the same version.
     */
    public final String getAutoStrategyV3Path(boolean pb) {
        return pb ? "/api/pb/autoV3StrategyList" : "/api/ad/group/config/v3/autoStrategyList";
    }

    public final String getAutoStrategyV2Path(boolean pb) {
        return pb ? "/api/pb/autoStrategyList" : "/api/ad/group/config/v2/autoStrategyList";
    }


}
