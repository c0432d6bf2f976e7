/*
 * A placeholder loader that never fetches an ad. loadAfterInit records a load failure and
 * immediately calls loadNext, so the waterfall moves on to the next loader. It reports
 * AdSourceType.ERROR, shows nothing, and always returns a non-null source by substituting
 * EmptyAdSource when none was given.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.source.AdSource;
import com.talratra.guang.adcore.ad.source.EmptyAdSource;
import com.talratra.guang.adcore.core.IAdListener;
import com.talratra.guang.adcore.core.YGAdHolderParams;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.base.utils.log.LogUtils;

/**
 * 空广告加载器，加载时直接记录失败并加载下一个
 */
public class EmptyAdLoader extends AdLoader {

    public String sourceType;
    public String adPlatform;
    public AdSource emptySource;

    public EmptyAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener output, YGAdHolderParams adParams, String log) {
        super(context, source, configItem, output, adParams, log);
        // A null source gives an empty type. configItem must be non-null, because its platform is
        // read on the next line.
        sourceType = source!=null ? source.getSourceType():"";
        adPlatform = configItem.getAdPlatform();
        this.emptySource = source != null ? source : new EmptyAdSource();
    }

    @Override
    public void doShow(Activity activity) {

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public AdSource getSource() {
        return emptySource;
    }

    @Override
    public void loadAfterInit() {
        LogUtils.logi(null, "空广告开始加载 adType: " + adType);
        // The failure is recorded before loadNext hands control to the next loader.
        loadFailStat("空广告开始加载 adType: " + adType
                + " adSource : " + sourceType
                + ", adPlatform : " + adPlatform
                + ", EmptyComponentLoader");
        //加载失败
        loadNext();
    }

}
