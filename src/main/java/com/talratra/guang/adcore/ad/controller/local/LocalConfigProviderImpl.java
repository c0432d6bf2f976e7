/*
 * Serves preset ad-position configs from the file parsed by LocalConfigLoader. init installs an
 * empty state and loads the real one on a worker thread, so every lookup finds nothing until that
 * load finishes. An ad id is mapped to a position type, taken from the cached ad rule if one
 * exists and otherwise from the preset items' id lists, and that position selects an item. Splash
 * presets also need the PRESET_DEBUG switch to be on and no splash shown yet, a flag that
 * onAdShown stores in MMKV.
 */
package com.talratra.guang.adcore.ad.controller.local;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.AdCoreConstant;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.utils.common.MMKVUtils;
import com.talratra.guang.base.utils.log.LogUtils;
import com.talratra.guang.base.utils.thread.ThreadUtils;
import com.talratra.guang.deviceActivate.DeviceActivateManagement;
import com.talratra.guang.privacyAgreement.PrivacyUtils;

import java.util.List;

public class LocalConfigProviderImpl implements LocalConfigProvider {
    public static LocalConfigProvider instance;

    public final LocalConfigLoader configLoader;
    public volatile LocalConfigListState configState;

    public LocalConfigProviderImpl() {
        configLoader = new LocalConfigLoader();
    }

    public static LocalConfigProvider getInstance() {
        if (instance == null) {
            instance = new LocalConfigProviderImpl();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        long initTime = System.currentTimeMillis();
        configState = new LocalConfigListState();
        ThreadUtils.runInGlobalWorkThread(() -> loadConfigs(context, initTime));
    }

    private void loadConfigs(Context context, long initTime) {
        // A single volatile write, so readers see either the empty state or the complete loaded
        // one.
        configState = configLoader.loadLocalConfig(context);
    }

    @NonNull
    @Override
    public ItemState getItemState(String adId, int adLabel) {
        // A nonzero label is used as the position directly; 0 means the position is derived from
        // the ad id.
        int position = adLabel != 0 ? adLabel : getPositionByAdId(adId);
        // The item lookup runs only when the position is enabled, so it finds an item from the
        // list rather than the empty fallback.
        return isPositionEnabled(position)
                ? findItemByPosition(position).toItemState(true)
                : new ItemState();
    }

    /**
     * 根据不同场景获取预置策略
     *
     * @param adId       广告位id
     * @param hasPreCfg  本地预置策略是否开启
     * @return 预置策略
     */
    @Override
    @NonNull
    public ItemState getPresetItemState(String adId, boolean hasPreCfg) {
        ItemState itemState = new ItemState();
        itemState.enabled = false;
        if (!hasPreCfg) {
            LogUtils.logd("ygsdk", "广告位[" + adId + "]没有开加载时使用预置策略的功能");
            return itemState;
        }
        int position = getPositionByAdId(adId);
        // Position 5 is treated as splash both here and in onAdShown, so the two must stay in
        // step.
        boolean isSplash = position == 5;
        boolean firstSplashShow = isFirstSplashPending(adId);
        boolean isPosAvailable = isPositionAvailable(position);
        // For example, a splash ad id with a preset item, PRESET_DEBUG on and no splash shown yet
        // gives an enabled item; if any check is false, the disabled empty state is returned.
        boolean match = isSplash && firstSplashShow && isPosAvailable;
        return match ? findItemByPosition(position).toItemState(true) : itemState;
    }

    @Override
    public boolean hasConfig(String scene) {
        int position = getPositionByAdId(scene);
        return isPositionAvailable(position);
    }

    @Override
    public void onAdShown(String adId, int scene) {
        // 开屏展示后, 标记已展示过开屏
        if (scene == 5) {
            // Once this is set, isFirstSplashPending stays false for later loads, so the splash
            // preset is served only before the first splash show.
            MMKVUtils.mmkvWithID("scenesdkother").putBoolean("key_has_first_splash_show", true);
        }
    }

    //--------------------------------------------------------

    public final LocalConfigListState.Item findItemByPosition(int position) {
        LocalConfigListState.Item adItem = null;
        if (configState != null && configState.hasConfigs) {
            for (LocalConfigListState.Item item : configState.localConfigs) {
                if (position == item.adPositionType) {
                    adItem = item;
                    break;
                }
            }
        }
        // No match yields an empty Item whose config is null, which toItemState cannot handle.
        return adItem != null ? adItem : new LocalConfigListState.Item();
    }

    public final boolean isPositionEnabled(int position) {
        // 自然用户不使用预置
        if (PrivacyUtils.isAppMarketChannel() && DeviceActivateManagement.getInstance().isNatureChannel()) {
            // App-market installs classed as natural channel get no presets, whatever the file
            // holds.
            return false;
        }
        if (configState != null && configState.hasConfigs) {
            for (LocalConfigListState.Item item : configState.localConfigs) {
                if (position == item.adPositionType) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isPositionAvailable(int position) {
        if (configState == null || !configState.hasConfigs) {
            return false;
        }
        return isPositionEnabled(position);
    }

    /**
     * 判断开屏是否还未展示过, 且 PRESET_DEBUG 开关打开
     */
    public final boolean isFirstSplashPending(String adId) {
        boolean firstSplash = !MMKVUtils.mmkvWithID("scenesdkother").getBoolean("key_has_first_splash_show", false);
        // With PRESET_DEBUG false this is always false, so no splash preset is served.
        return AdCoreConstant.PRESET_DEBUG && firstSplash;
    }

    public final int getPositionByAdId(String adId) {
        // The cached ad rule takes precedence over the preset id lists.
        PositionConfigBean adRule = AdConfigCache.getAdRule(adId);
        if (adRule != null) {
            return adRule.getAdPositionType();
        }

        int position = 0;
        if (configState != null && configState.hasConfigs) {
            for (LocalConfigListState.Item item : configState.localConfigs) {
                List<String> list = item.adIdList;
                if (list != null) {
                    for (String id : list) {
                        if (id.equals(adId)) {
                            return item.adPositionType;
                        }
                    }
                }
            }
        }

        // Returns 0 when neither source knows the id; getItemState then looks for an item with
        // position type 0.
        return position;
    }

}
