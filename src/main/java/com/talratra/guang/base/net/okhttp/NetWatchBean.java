/*
 * Records the timestamps of each phase of one HTTP call and turns them into durations. Each save
 * method stores SystemClock.elapsedRealtime(), which counts milliseconds since boot and does not
 * move with wall-clock changes. Each duration is end minus start, clamped to at least 0. Fields
 * start at 0, so a phase that was never recorded reads as 0, and a phase with a start but no end
 * also clamps to 0. A save overwrites the earlier value, so a phase that repeats within one call
 * keeps only its latest timestamp.
 */
package com.talratra.guang.base.net.okhttp;

import android.os.SystemClock;

public class NetWatchBean {

    public long callStart;
    public long callEnd;
    public long callFail;
    public long dnsStart;
    public long dnsEnd;
    public long connectStart;
    public long connectEnd;
    public long secureConnectStart;
    public long secureConnectEnd;

    public long requestHeadersStart;
    public long requestHeadersEnd;

    public long responseHeadersStart;
    public long responseHeadersEnd;

    public long responseBodyStart;
    public long responseBodyEnd;
    public long requestBodyStart;
    public long requestBodyEnd;
    /**
     * The rd number parsed from the call URL by NetWatchUtil.createWatch; 0 when the URL has none.
     */
    public long requestRd;
    public long getCallStart() {
        return callStart;
    }

    /**
     * A successful end wins; while callEnd is still 0, the failure time is returned instead, which
     * is also 0 if neither was recorded.
     */
    public long getCallEnd() {
        if (callEnd != 0) {
            return callEnd;
        }
        return callFail;
    }

    /**
     * Falls back to the failure time when there is no positive success span. Example: start 1000,
     * end 0, fail 1500 gives 0-1000=-1000, so it uses 1500-1000=500. With neither end nor fail
     * set, -1000 clamps to 0.
     */
    public long getCallTake() {
        long callTake = callEnd - callStart;
        if (callTake <= 0) {
            callTake = callFail - callStart;
        }
        return Math.max(0, callTake);
    }

    public long getDnsTake() {
        // Example: dnsStart 2000 with dnsEnd still 0 gives -2000, which clamps to 0. The same
        // clamp applies to every phase getter below.
        return Math.max(0, dnsEnd - dnsStart);
    }

    public long getConnectTake() {
        return Math.max(0, connectEnd - connectStart);
    }

    public long getSecureConnectTake() {
        return Math.max(0, secureConnectEnd - secureConnectStart);
    }

    public long getRequestHeadersTake() {
        return Math.max(0, requestHeadersEnd - requestHeadersStart);
    }

    public long getResponseHeadersTake() {
        return Math.max(0, responseHeadersEnd - responseHeadersStart);
    }

    public long getResponseBodyTake() {
        return Math.max(0, responseBodyEnd - responseBodyStart);
    }

    public long getRequestBodyTake() {
        return Math.max(0, requestBodyEnd - requestBodyStart);
    }

    public long getRequestRd() {
        return requestRd;
    }

    public void saveRequestRd(long requestRd) {
        this.requestRd = requestRd;
    }

    public void saveCallStart() {
        // Uses the boot-relative clock so that the differences between these fields stay
        // meaningful even if the device time is changed mid-call.
        callStart = SystemClock.elapsedRealtime();
    }

    public void saveCallEnd() {
        callEnd = SystemClock.elapsedRealtime();
    }

    public void saveCallFail() {
        callFail = SystemClock.elapsedRealtime();
    }

    public void saveDnsStart() {
        dnsStart = SystemClock.elapsedRealtime();
    }

    public void saveDnsEnd() {
        dnsEnd = SystemClock.elapsedRealtime();
    }

    public void saveConnectStart() {
        connectStart = SystemClock.elapsedRealtime();
    }

    public void saveConnectEnd() {
        connectEnd = SystemClock.elapsedRealtime();
    }

    public void saveSecureConnectStart() {
        secureConnectStart = SystemClock.elapsedRealtime();
    }

    public void saveSecureConnectEnd() {
        secureConnectEnd = SystemClock.elapsedRealtime();
    }

    public void saveRequestHeadersStart() {
        requestHeadersStart = SystemClock.elapsedRealtime();
    }

    public void saveRequestHeadersEnd() {
        requestHeadersEnd = SystemClock.elapsedRealtime();
    }

    public void saveResponseHeadersStart() {
        responseHeadersStart = SystemClock.elapsedRealtime();
    }

    public void saveResponseHeadersEnd() {
        responseHeadersEnd = SystemClock.elapsedRealtime();
    }

    public void saveResponseBodyStart() {
        responseBodyStart = SystemClock.elapsedRealtime();
    }

    public void saveResponseBodyEnd() {
        responseBodyEnd = SystemClock.elapsedRealtime();
    }

    public void saveRequestBodyStart() {
        requestBodyStart = SystemClock.elapsedRealtime();
    }

    public void saveRequestBodyEnd() {
        requestBodyEnd = SystemClock.elapsedRealtime();
    }

}
