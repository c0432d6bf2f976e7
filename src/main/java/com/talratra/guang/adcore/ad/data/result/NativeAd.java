/*
 * Wraps an ad object of type T together with its listener and renderer, while subclasses supply
 * the content getters and the actual view binding. Subclasses report lifecycle events through the
 * notify methods, which hop to the UI thread before the private dispatch methods call the
 * listener. Registration is guarded by the registered flag: the list form of registerView binds at
 * most once. The single-view form binds immediately and then, 200 ms later on the main-looper
 * handler, re-enters the list form and logs a self-render warning. toJSONData exposes the main
 * text and image fields as JSON.
 */
package com.talratra.guang.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.IAdListener2;
import com.talratra.guang.adcore.core.bean.ErrorInfo;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.pack.view.style.INativeAdRender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {
    /**
     * Shared fallback call-to-action label ("view details") available to subclasses.
     */
    public static final String DEFAULT_BTN_TEXT = "查看详情";
    public T mNativeAdObj;
    public IAdListener mAdListener;
    public INativeAdRender render;
    /**
     * Set by the first list-form registerView; nothing in this class resets it, so later list
     * registrations only log a warning.
     */
    public boolean registered;
    /**
     * Bound to the main looper, so the delayed self-render check runs on the UI thread; the list
     * form of registerView cancels every pending callback on it.
     */
    public Handler handler;
    public List<String> mImageUrlList;
    public NativeAd(T mNativeAdObj,@Nullable IAdListener mAdListener) {
        this.mNativeAdObj = mNativeAdObj;
        // Goes through setAdListener, so a subclass override of it also sees the initial listener.
        this.setAdListener(mAdListener);
        handler=new Handler(Looper.getMainLooper());
        registered=false;
    }

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract List<String> getImageUrlList();

    public abstract String getIconUrl();

    public abstract View getAdvancedView();

    /**
     * 广告标签的图片资源
     *
     * @return
     */
    @DrawableRes
    public abstract int getAdTag();

    public abstract boolean isIsApp();

    public abstract String getBtnText() ;

    /**
     * These defaults return null; subclasses override them when their ad object provides the
     * value.
     */
    public String getPackageName() {
        return null;
    }

    /**
     *
     * 广告标签的图片地址
     *
     * @return
     */
    public String getAdTagUrl() {
        return null;
    }

    /**
     * 设置广告监听
     *
     * @param mAdListener 广告的各个生命周期
     */
    public void setAdListener( IAdListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    /**
     * 设置渲染器
     *
     * @param render
     */
    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    public ViewGroup getAdTagVG(ViewGroup adTagVG) {
        return null;
    }

    /**以下方法均由子类实现**/
    public void doRegister(@NonNull final ViewGroup container, @NonNull final View clickView) {

    }

    public void doRegister(@NonNull final ViewGroup container, @NonNull final List<View> clickViews) {

    }

    public abstract void unRegisterView();

    public int getRenderTagKey(){
        return R.id.tag_native_render;
    }

    public String getDownloadUrl(){
        return null;
    }

    public String getAdDiscountTag(){
        return null;
    };

    //----------UI线程中分发广告行为-------------
    private void dispatchAdClicked() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    private void dispatchAdClosed() {
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }

    private void dispatchAdShowed() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }
    /**
     * Listeners implementing IAdListener2 receive the ErrorInfo; a plain IAdListener gets the
     * no-argument callback, so the error details are dropped there.
     */
    private void dispatchAdShowFailed(ErrorInfo errorInfo) {
        if (mAdListener != null) {
            if (mAdListener instanceof IAdListener2){
                ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
            }else{
                mAdListener.onAdShowFailed();
            }
        }
    }

    /**
     * 广告点击
     */
    public void notifyAdClick() {
        // The dispatch method reads mAdListener only when the posted task runs, so a listener
        // swapped in between posting and running is the one called.
        ThreadUtils.runInUIThread(() -> {
            NativeAd.this.dispatchAdClicked();
        }, false);
    }

    /**
     * 关闭广告
     */
    public void notifyAdClose() {
        ThreadUtils.runInUIThread(() -> {
            NativeAd.this.dispatchAdClosed();
        }, false);
    }

    /**
     * 广告展示成功
     */
    public void notifyAdShow() {
        ThreadUtils.runInUIThread(() -> {
            NativeAd.this.dispatchAdShowed();
        }, false);
    }
    /**
     * 广告展示失败
     */
    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(() -> {
            NativeAd.this.dispatchAdShowFailed(errorInfo);
        }, false);
    }

    /**
     * The single-view doRegister runs right away; 200 ms later logSelfRenderWarning registers the
     * same view again through the list form, so both doRegister overloads end up being called.
     */
    public void registerView(@NonNull final ViewGroup container, @NonNull View clickView) {
        doRegister(container, clickView);
        handler.postDelayed(()-> logSelfRenderWarning(clickView,container),200);
    }

    /**
     * 已不推荐自己通过 AdWorker.getNativeData() 的方法获取原数据，自己渲染布局，
     * 请尽快修改为 : adWorkerParams.setCusStyleRenderFactory的方式，不然广告相关的埋点和行为可能会异常
     * @param clickView
     * @param container
     */
    private void logSelfRenderWarning(@NonNull View clickView,@NonNull final ViewGroup container) {
        // Wraps the one view so the list-form doRegister also runs; the warning is logged even
        // when that registration is refused as a duplicate.
        List<View> clickViews=new ArrayList<>();
        clickViews.add(clickView);
        registerView(container,clickViews);
        LogUtils.logw(null,"sdk 已不推荐自己通过AdWorker.getNativeData() 的方法获取源数据，自己渲染布局，请尽快修改为 ： adWorkerParams.setCusStyleRenderFactory" +
                "的方式，不然广告相关的埋点和行为可能会异常");
    }

    public void registerView(@NonNull final ViewGroup container, @NonNull List<View> clickViews) {
        // Cancelling first means that calling this directly within 200 ms of the single-view form
        // drops the pending self-render warning and its second registration.
        handler.removeCallbacksAndMessages(null);
        if (registered){
            LogUtils.logw(null,"registerView(@NonNull ViewGroup container, @NonNull List<View> clickViews) 重复调用");
        }else{
            registered = true;
            doRegister(container, clickViews);
        }
    }

    public JSONObject toJSONData(){
        JSONObject data=new JSONObject();
        // A JSONException skips the remaining puts and the partly filled object is still returned;
        // with Android's org.json, a null getter result removes that key instead of storing null.
        try {
            data.put("title",getTitle());
            data.put("description",getDescription());
            data.put("iconUrl",getIconUrl());
            data.put("imageUrlList",getImageUrlList());
            data.put("btnText",getBtnText());
        }catch (JSONException ignored){

        }
        return data;
    }
}
