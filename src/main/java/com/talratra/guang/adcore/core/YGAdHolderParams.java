/*
 * Carries the per-request options for an ad holder as public mutable fields with plain getters and
 * setters. Statistics event data builds up over calls: the first setEventDataJsonObject stores the
 * object, later calls merge into it, markFromAdNotice adds a flag, and resetEventDataJsonObject
 * clears it. copy() builds a new instance for a later request and carries the event data over only
 * when keepEventDataInNextRequest is set.
 */
package com.talratra.guang.adcore.core;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.INativeAdRenderFactory;
import com.talratra.guang.sensorsdata.StatisticsDataAUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YGAdHolderParams {

    public boolean useCache;
    public boolean forceCache;
    public ViewGroup bannerContainer;
    public String videoTips;
    public String adScene;
    public INativeAdRenderFactory cusStyleRenderFactory;
    public boolean shouldShowTTSplashAnim = false;
    public JSONObject eventDataJsonObject;
    /**
     * Read only by copy(): when true, the event data object follows into the copy.
     */
    public boolean keepEventDataInNextRequest = false;
    public boolean loadPassHighPool = false;
    public boolean disPlayMarquee;
    /**
     * 是否优先使用本地配置
     */
    public boolean useLocalConfigFirst = false;
    public int[] drawVideoBtnColors;
    public int drawVideoBtnTextColor;

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject jsonObject) {
        // The argument is kept by reference only while nothing is stored yet. After that, the
        // incoming object and the stored one are passed to mergeJSONObject, so the stored
        // reference itself never changes.
        if (this.eventDataJsonObject == null) {
            this.eventDataJsonObject = jsonObject;
            return;
        }

        StatisticsDataAUtils.mergeJSONObject(jsonObject, this.eventDataJsonObject);
    }

    public void resetEventDataJsonObject() {
        // After a reset, the next setEventDataJsonObject stores its argument directly rather than
        // merging.
        this.eventDataJsonObject = null;
    }

    public void markFromAdNotice() {
        if (this.eventDataJsonObject == null) {
            // An empty object is created so the flag can be set even when no event data was
            // supplied.
            this.eventDataJsonObject = new JSONObject();
        }

        try {
            // put declares the checked JSONException, hence the catch; if it is thrown, the stack
            // trace is printed and the flag stays unset.
            this.eventDataJsonObject.put("is_notice", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isKeepEventDataInNextRequest() {
        return keepEventDataInNextRequest;
    }

    public void setKeepEventDataInNextRequest(boolean keepEventDataInNextRequest) {
        this.keepEventDataInNextRequest = keepEventDataInNextRequest;
    }

    public boolean isLoadPassHighPool() {
        return loadPassHighPool;
    }

    public void setLoadPassHighPool(boolean loadPassHighPool) {
        this.loadPassHighPool = loadPassHighPool;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    public boolean isUseLocalConfigFirst() {
        return useLocalConfigFirst;
    }

    public void setUseLocalConfigFirst(boolean useLocalConfigFirst) {
        this.useLocalConfigFirst = useLocalConfigFirst;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    @NonNull
    public YGAdHolderParams copy() {
        YGAdHolderParams copy = new YGAdHolderParams();
        // Fields are passed on as references, so the copy shares the same container view, color
        // array and render factory with this instance.
        copy.setBannerContainer(bannerContainer);
        copy.setUseCache(useCache);
        copy.setForceCache(forceCache);
        copy.setDisPlayMarquee(disPlayMarquee);
        copy.setVideoTips(videoTips);
        copy.setDrawVideoBtnColors(drawVideoBtnColors);
        copy.setDrawVideoBtnTextColor(drawVideoBtnTextColor);
        copy.setCusStyleRenderFactory(cusStyleRenderFactory);
        copy.setShouldShowTTSplashAnim(shouldShowTTSplashAnim);
        copy.setAdScene(adScene);
        copy.setLoadPassHighPool(loadPassHighPool);
        copy.setKeepEventDataInNextRequest(keepEventDataInNextRequest);

        // The new copy has no event data yet, so setEventDataJsonObject stores this very
        // JSONObject, and later merges or markFromAdNotice on either instance show in both.
        // Without the flag the copy starts with null event data.
        if (keepEventDataInNextRequest) {
            copy.setEventDataJsonObject(eventDataJsonObject);
        }
        return copy;
    }
}
