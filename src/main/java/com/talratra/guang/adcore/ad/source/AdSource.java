package com.talratra.guang.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 广告源封装。
 * <p>
 * 提供广告源初始化、类型及版本信息等接口。
 */
public abstract class AdSource {

    /**
     * 广告源初始化完成标识。
     * <p>
     * true, 初始化成功；false, 未初始化或者初始化失败
     */
    public volatile boolean ready;

    /**
     * 判断广告源是否已经初始化
     *
     * @return true, 广告源已初始化并处于ready状态；
     *     false 未初始化或者初始化失败了。
     */
    public boolean isReady() {
        // Reads the volatile flag, so a value set on another thread by initSucceed or initFailed
        // is seen here without locking.
        return ready;
    }

    /**
     * 初始化广告源。
     *
     * @param context       上下文
     * @param yunGuSdkParams 初始化广告源所需参数
     */
    public abstract void init(Context context, YGSdkParams yunGuSdkParams);

    public interface InitCallback {
        /**
         * 初始化完成
         * @param success 成功？
         * @param msg 成功或失败的信息
         */
        void initFinish(boolean success, String msg);
    }

    /**
     * 带回调的初始化。
     * 默认调用 {@link #init(Context, YGSdkParams)} 后直接回调成功，需要异步初始化的广告源在子类中重写这个方法。
     * @param context       上下文
     * @param yunGuSdkParams 初始化广告源所需参数
     * @param callback 接口，用来在初始化完成后调用
     */
    public void init(Context context, YGSdkParams yunGuSdkParams, InitCallback callback) {
        // The synchronous init runs first, and the callback follows on the same thread with
        // success true and a null message, whatever init did to ready.
        init(context, yunGuSdkParams);

        // A null callback is allowed; the init still runs and only the report is skipped.
        if (null != callback) {
            callback.initFinish(true, null);
        }
    }

    /**
     * 调用该方法表示广告源初始化成功。
     */
    public void initSucceed() {
        // Setting ready is the only way this base class becomes ready, so a subclass with async
        // init must call this when its SDK reports success.
        ready = true;
    }

    /**
     * 调用该方法表示广告源初始化失败。
     */
    public void initFailed() {
        // Failure and never-initialized look the same to isReady; both leave ready false.
        ready = false;
    }

    /**
     * 是否是视频广告
     *
     * @param adPositionType 广告位类型
     *
     * @return true，视频广告；false, 其它广告
     */
    @Deprecated
    public boolean isVideoAd(int adPositionType) {
        return false;
    }

    /**
     * 获取广告源类型
     *
     * @return 广告源类型
     */
    public abstract String getSourceType();

    /**
     * 真实的广告源类型，默认与 {@link #getSourceType()} 相同
     *
     * @return 广告源渠道类型
     */
    public String getRealSourceType(){
        // Subclasses that keep a separate channel type override this together with
        // setRealSourceType, which does nothing here.
        return getSourceType();
    }

    /**
     * 是否支持异步回调
     *
     * @return true表示支持异步回调
     */
    public boolean isSupportAsynCallback(){
        // Defaults to false, so a source must opt in explicitly before asynchronous callbacks are
        // relied on.
        return false;
    }

    /**
     * 是否可以缓存
     *
     * @return true，可以缓存；false, 不可缓存
     */
    @Deprecated
    public boolean canCache(int adPositionType) {
        return true;
    }

    /**
     * 设置广告源渠道类型，默认不做处理
     *
     * @param realSourceType 广告源渠道类型
     */
    public void setRealSourceType(String realSourceType){
        // do nothing
    }

    /**
     * 如果广告源有版本号，需要复写该方法，用来统计版本号
     */
    public int getVersionCode(){
        // Zero means the source reports no version code.
        return 0;
    }

    /**
     * 如果广告源有版本名，需要复写该方法，用来统计版本名
     */
    public String getVersionName(){
        // Null means the source reports no version name.
        return null;
    }

    /**
     * activity start 时调用。
     *
     * 默认为empty,根据广告源的特性自行实现
     */
    public void initWhenActivityStart(Activity activity){
        // do nothing
    }

    // 是否需要在 activity start 的时候处理初始化
    public boolean needHandleActivityStart = true;

    /**
     * 设置个性化推荐，默认不支持，只打印日志。
     * 如果新的广告源SDK需要此配置, 则重写此方法
     *
     * @param recommend 个性化推荐开关
     */
    public void personalEnable(boolean recommend) {
        // The log message names the source through getSourceType, so that method must not depend
        // on init having run.
        LogUtils.logw(null, getSourceType() + " 不支持设置屏蔽个性化推荐");
    }

}
