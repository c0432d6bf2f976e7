/*
 * Answers whether there are new internal messages by fetching a "hasPoint" flag through
 * PointNetController and caching the result for the rest of the current UTC day. A successful
 * reply fills the cache and reaches the listener; a failed reply reports false and leaves the
 * cache as it was, so the next call fetches again. Opening the message screen through
 * launchInternalMessage clears the cache, so the next check always goes to the network.
 */
package com.talratra.guang.support;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.base.services.function.InternalMessage;
import com.talratra.guang.base.services.function.common.CallBackListener;
import com.talratra.guang.support.functions.FunctionEntrance;

import org.json.JSONObject;

public class NewMessageChecker implements InternalMessage {

    /**
     * Together these three fields form the cache that hasNewMessage reads; they are public and are
     * not synchronized.
     */
    public boolean hasLoaded = false;
    public long lastCheckTime = 0;
    public Boolean cachedResult;

    private void handlePointResponse(CallBackListener callBackListener, JSONObject data) {
        // A missing or non-boolean "hasPoint" counts as false.
        final boolean val = data.has("hasPoint") && data.optBoolean("hasPoint", false);
        hasLoaded = true;
        lastCheckTime = System.currentTimeMillis();
        cachedResult = val;
        if (callBackListener != null) {
            callBackListener.onSuccess(val);
        }
    }

    public static void onPointError(CallBackListener callBackListener, VolleyError error) {
        if (callBackListener != null) {
            callBackListener.onSuccess(false);
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        // Clears the cache before opening messages, since opening them may change the answer.
        hasLoaded = false;
        lastCheckTime = 0;
        cachedResult = null;
        FunctionEntrance.launchInternalMessage(context);
    }

    @Override
    public void hasNewMessage(CallBackListener<Boolean> callBackListener) {
        // A null listener never takes the cached path, so such a call still triggers a fetch that
        // refreshes the cache.
        if (hasLoaded && cachedResult != null && lastCheckTime > 0 && isSameDay(lastCheckTime)
                && callBackListener != null) {
            callBackListener.onSuccess(cachedResult);
            return;
        }
        PointNetController pointNetController = new PointNetController(YGSdk.getApplication());
        pointNetController.fetchHasPoint(
                data -> handlePointResponse(callBackListener, data),
                error -> onPointError(callBackListener, error)
        );
    }

    // Compares the two timestamps by the day they fall on (days counted from the epoch in UTC)
    public final boolean isSameDay(long other) {
        long now = System.currentTimeMillis();
        // Rounds down to a multiple of 86,400,000 ms; for example, 86,399,999 and 86,400,000 land
        // on day starts 0 and 86,400,000, so they count as different days.
        long dayNow = now - (now % (24 * 3600 * 1000L));
        long dayOther = other - (other % (24 * 3600 * 1000L));
        return dayNow == dayOther;
    }
}
