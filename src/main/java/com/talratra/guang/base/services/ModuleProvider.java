/*
 * Holds a static registry: registerProvider maps names to classes, and init turns each class into
 * one live instance stored under the same name. Calls must come in that order, because init
 * returns early once any provider exists.
 */
package com.talratra.guang.base.services;

import android.app.Application;

import androidx.annotation.Nullable;

import com.talratra.guang.base.services.base.IModuleProvider;
import com.talratra.guang.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 承载所有子模块的服务类，子模块在需要的地方调用该服务即可
 * <p>
 * 请务必保证在获取实现时进行 null 判断，做好容错避免崩溃
 */

public class ModuleProvider {
    public final static Map<String, Class<?>> providerClasses = new HashMap<>();
    public final static Map<String, IModuleProvider> providers = new HashMap<>();

    @Nullable
    @SuppressWarnings("unchecked")
    public
    static <T extends IModuleProvider> T getProvider(Class<T> clazz) {
        // The lookup key is the canonical class name, so a provider is found only if it was
        // registered under that exact name; otherwise the result is null.
        Object service = providers.get(clazz.getCanonicalName());
        if (service != null) {
            return (T) service;
        }
        return null;
    }

    public static void init(Application application) {
        if (!providers.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Class<?>> entry : providerClasses.entrySet()) {
            String name = entry.getKey();
            Class<?> clazz = entry.getValue();
            IModuleProvider provider = null;
            try {
                // Needs a public no-arg constructor; a failed instantiation or a class that is not
                // an IModuleProvider is logged and skipped, so that name stays absent.
                provider = (IModuleProvider) clazz.newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, "未找到服务：" + clazz + ", 尝试加载默认实现");
            }
            if (provider != null) {
                provider.init(application);
                providers.put(name, provider);
            }
        }
    }

    public static void registerProvider(String name, Class<?> clazz) {
        providerClasses.put(name, clazz);
    }
}
