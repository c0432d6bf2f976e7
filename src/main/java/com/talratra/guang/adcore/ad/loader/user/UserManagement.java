/*
 * Keeps per-user launch counters and a one-time profile-upload flag in a singleton, mirroring each
 * value to the MMKV store USER so it survives restarts. The constructor loads the stored values,
 * and the add methods increment a counter and write it back. uploadPredict sends the is_predict
 * property, and its callbacks then persist or reset the flag.
 */
package com.talratra.guang.adcore.ad.loader.user;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.sensorsdata.StatisticsDataApi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关的逻辑合集
 */
public final class UserManagement {

    /**
     * 统计打开应用次数
     */
    public final AtomicLong operationCount = new AtomicLong(0);
    /**
     * 内部统计的启动次数
     */
    public final AtomicLong operationCountInner = new AtomicLong(0);
    /**
     * 是否已经增加过内部启动次数
     */
    public final AtomicBoolean innerCountIncremented = new AtomicBoolean(false);

    /**
     * 是否上传了预测算法策略用户属性
     */
    public final AtomicBoolean uploadPredict = new AtomicBoolean(false);

    public static UserManagement getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The holder's static field is created when the holder class is first initialized, which
     * happens on the first getInstance call.
     */
    public static class InstanceHolder {

        public static final UserManagement INSTANCE = new UserManagement();

        public static UserManagement get() {
            return INSTANCE;
        }
    }

    /**
     * innerCountIncremented is never persisted, so each new object starts with it false.
     */
    public UserManagement() {
        MMKV mmkv = MMKVUtils.mmkvWithID("USER");
        operationCount.set(mmkv.decodeLong("KEY_OPERATION_COUNT", 0));
        uploadPredict.set(mmkv.decodeBool("KEY_UPLOAD_PREDICT", false));
        operationCountInner.set(mmkv.decodeLong("KEY_OPERATION_COUNT_MUSTANG", 0));
    }


    /**
     * On success the response is ignored and the flag is stored as true both in memory and in
     * MMKV.
     */
    public static void markUploadPredict(JSONObject jsonObject) {
        getInstance().saveUploadPredict(true);
    }

    /**
     * Only the in-memory flag is reset and the stored value is left unchanged, so the next
     * uploadPredict call sends again.
     */
    private void onUploadPredictError(VolleyError e) {
        uploadPredict.set(false);
    }

    public void addOperationCount() {
        long count = operationCount.incrementAndGet();
        MMKVUtils.mmkvWithID("USER").encode("KEY_OPERATION_COUNT", count);
        LogUtils.logd("ygsdk_USER", "增加当前用户启动次数：" + count);
    }

    /**
     * 增加一次内部启动次数，仅生效一次
     */
    public void addOperationCountInner() {
        // Only the first call on this object increments and persists the counter.
        if (innerCountIncremented.get()) {
            return;
        }
        innerCountIncremented.set(true);
        long count = operationCountInner.incrementAndGet();
        MMKVUtils.mmkvWithID("USER").encode("KEY_OPERATION_COUNT_MUSTANG", count);
        LogUtils.logd("ygsdk_USER", "记录启动次数-内部：" + count);
    }

    public long currentOperationCount() {
        LogUtils.logd("ygsdk_USER", "获取启动次数：" + operationCount);
        return operationCount.get();
    }

    public long getOperationCountInner() {
        // 优先使用operationCount
        long count = operationCount.get();
        // A positive main count wins: with operationCount 5 and an inner count of 3 the result is
        // 5, and with operationCount 0 it is 3.
        if (count > 0L) {
            LogUtils.logd("ygsdk_USER", "获取启动次数-内部：优先使用operationCount=" + count);
            return count;
        }
        count = operationCountInner.get();
        LogUtils.logd("ygsdk_USER", "获取启动次数-内部：operationCount小于1，使用operationCountInner=" + count);
        return count;
    }

    public boolean isUploadPredict() {
        return uploadPredict.get();
    }

    public void saveUploadPredict(boolean isUploadPredict) {

        uploadPredict.set(isUploadPredict);
        MMKVUtils.mmkvWithID("USER").encode("KEY_UPLOAD_PREDICT", isUploadPredict);
        LogUtils.logd("ygsdk_USER", "已上传自动算法策略用户属性");
    }


    public void uploadPredict() {

        if (getInstance().isUploadPredict()) {
            return;
        }
        // Setting the flag before the request stops repeat calls from sending again until a
        // callback persists or clears it.
        uploadPredict.set(true);
        // 要上传的用户属性
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_predict", true);
            StatisticsDataApi.getInstance().profileSetOnce(jsonObject,
                    UserManagement::markUploadPredict, this::onUploadPredictError);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
