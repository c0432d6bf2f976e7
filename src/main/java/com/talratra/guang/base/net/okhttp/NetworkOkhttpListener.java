/*
 * Feeds OkHttp's call lifecycle events into NetWatchUtil, keyed by the request URL. get() returns
 * a factory that makes a fresh listener for each Call, so the url field belongs to one call.
 * callStart fires first for a call and sets url; every later handler reuses it to stamp the
 * matching phase. Each handler calls the empty base method first. connectFailed,
 * connectionAcquired and connectionReleased record nothing.
 */
package com.talratra.guang.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkOkhttpListener extends EventListener {
    /**
     * Null until callStart runs. The string form comes from HttpUrl.toString, which is canonical
     * and so may differ from the raw string a caller typed.
     */
    public String url;

    /**
     * OkHttpClient.Builder.eventListenerFactory takes this factory; create is called once per
     * Call.
     */
    public static Factory get() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new NetworkOkhttpListener();
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        NetWatchUtil.saveCallEnd(url);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Stamps callFail, which NetWatchBean.getCallEnd and getCallTake fall back to when there
        // is no success end.
        NetWatchUtil.saveCallFail(url);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // Sets the key before the first save, so that this save and all later ones in this call go
        // to the bean that NetWatchUtil.createWatch registered under the same string.
        url = call.request().url().toString();
        NetWatchUtil.saveCallStart(url);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        NetWatchUtil.saveConnectEnd(url);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed attempt leaves no mark; if OkHttp retries another route, the next connectStart
        // overwrites the earlier start time.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        NetWatchUtil.saveConnectStart(url);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        NetWatchUtil.saveDnsEnd(url);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        NetWatchUtil.saveDnsStart(url);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        NetWatchUtil.saveRequestBodyEnd(url);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(url);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(url);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(url);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        NetWatchUtil.saveResponseBodyEnd(url);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(url);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        NetWatchUtil.saveResponseHeadersEnd(url);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(url);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        NetWatchUtil.saveSecureConnectEnd(url);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(url);
    }
}
