/*
 * An empty loader for a source whose component cannot be loaded. It keeps EmptyAdLoader's
 * fail-and-advance loading and logs the source type afterwards. Its onLoadAdFailed override logs
 * an error that names the source or platform and asks for the module dependency or its appId to be
 * checked.
 */
package com.talratra.guang.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.Locale;

/**
 * 空组件加载器
 * 该加载器用于接入但未添加相应SDK依赖的情况
 */
public class EmptyComponentLoader extends EmptyAdLoader {


    public EmptyComponentLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener output, YGAdHolderParams adParams, String log) {
        super(context, source, configItem, output, adParams, log);
    }

    @Override
    public void loadAfterInit() {
        // The parent has already recorded the failure and called loadNext when this log line runs.
        super.loadAfterInit();
        LogUtils.logi("devlog"," EmptyComponentLoader loadAfterInit " + sourceType);

    }

    @Override
    public void onLoadAdFailed(String msg) {
        String sourceName = sourceType;
        // For example, a null source leaves sourceType empty, so the message names adPlatform
        // instead.
        if (TextUtils.isEmpty(sourceName) || "EMPTY".equals(sourceName)) {
            sourceName = adPlatform;
        }
        // The incoming message is replaced and only logged here. The parent's onLoadAdFailed is
        // not called.
        msg = String.format(Locale.CHINA,
                "%s sceneAdId: %s, positionId: %s, 调用第三方接口失败：请检查是否添加相应广告模块的依赖 : %s, 或检查是否正确配置该模块的appId",
                EmptyComponentLoader.class.getSimpleName(), sceneAdId, positionId,
                sourceName);
        LogUtils.loge(AD_LOG_TAG, msg);
    }


}
