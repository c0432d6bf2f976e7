/*
 * Turns ad source types registered in SourceManager into objects by reflection. createAdSource
 * maps a type string to its AdSource class, and createLoader maps a source's type to a
 * loader-generator class, instantiates it and delegates loader creation to it. Reflection failures
 * are swallowed and come back as null, so callers must handle a null source or a null loader.
 */
package com.talratra.guang.adcore.ad.loader;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.SourceManager;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.base.common.ad.AdSourceInfo;
import com.talratra.guang.base.utils.log.LogUtils;

public class AdSourceHelper {

    /**
     * newInstance needs an accessible no-argument constructor. Any exception, including a
     * ClassCastException when the class is not an AdSource, yields null, and only a successful
     * instance is logged.
     */
    public static AdSource instantiateSource(Class<?> sourceClass) {
        AdSource adSource = null;
        try {
            adSource = (AdSource) sourceClass.newInstance();
        } catch (Exception ignored) {
        }
        if (adSource != null) {
            LogUtils.logi("ygsdk_AD_SOURCE", "构建 AdSource[" + adSource.getSourceType() + "] 成功 : " + adSource);
        }
        return adSource;
    }

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener output, YGAdHolderParams adParams, String log) {
        String loadTag = "ygsdk_AD_LOAD_" + log + "_DEBUGGING";
        // A null source is looked up under the empty type.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        AdSourceInfo sourceInfo = SourceManager.getRegisteredSourceInfo(sourceType);
        IAdComponentLoaderGenerator generator = null;
        if (sourceInfo != null) {
            generator = instantiateGenerator(sourceInfo.adLoaderGeneratorClass);
        }
        if (generator != null) {
            return generator.createLoader(
                    context,
                    adSource,
                    configItem,
                    output,
                    adParams,
                    log
            );
        }
        // Reached when the type is not registered or its generator could not be instantiated.
        LogUtils.logw(loadTag, "未找到广告源：" + sourceType + "，请检查是否正确接入");
        return null;
    }

    public static IAdComponentLoaderGenerator instantiateGenerator(Class<?> generatorClass) {
        IAdComponentLoaderGenerator generator = null;
        try {
            // Failures are swallowed here as well, so the caller's null check is the only signal
            // of a failed instantiation.
            generator = (IAdComponentLoaderGenerator) generatorClass.newInstance();
        } catch (Exception ignored) {
        }
        return generator;
    }

    public static AdSource createAdSource(String adSource) {
        AdSourceInfo sourceInfo = SourceManager.getRegisteredSourceInfo(adSource);
        if (sourceInfo != null) {
            return instantiateSource(sourceInfo.adSourceClass);
        } else {
            return null;
        }
    }
}
