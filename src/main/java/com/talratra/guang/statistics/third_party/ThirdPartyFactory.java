/*
 * Lazily creates one shared third-party statistics object. It uses the class named by the scene-ad
 * provider, and falls back to a no-op implementation when the scene-ad parameters are empty, no
 * class is given, or creating it throws.
 */
package com.talratra.guang.statistics.third_party;

import com.talratra.guang.base.common.statistics.IThirdPartyStatistics;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.statistics.NoopThirdPartyStatistics;

/**
 * 工厂
 *
 */
public class ThirdPartyFactory {

    /**
     * Volatile so the double-checked lazy creation below publishes a fully built object to other
     * threads.
     */
    public static volatile IThirdPartyStatistics instance;

    public static IThirdPartyStatistics getStatistics() {
        if (instance == null) {
            // Locks on the interface class, so concurrent first calls build only one object.
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    IModuleSceneAdProvider sceneAdProvider = ModuleProvider.getProvider(IModuleSceneAdProvider.class);
                    if (!sceneAdProvider.isSceneAdParamEmpty() && sceneAdProvider.getThirdPartyStatisticsClass() != null) {
                        Class<? extends IThirdPartyStatistics> clazz = sceneAdProvider.getThirdPartyStatisticsClass();
                        try {
                            // Needs an accessible no-argument constructor; any exception here
                            // leaves the no-op fallback in place.
                            instance = clazz.newInstance();
                        } catch (Exception e) {
                            instance = new NoopThirdPartyStatistics();
                        }
                    } else {
                        instance = new NoopThirdPartyStatistics();
                    }
                }
            }
        }
        return instance;
    }

}
