package com.talratra.guang.support;

import com.talratra.guang.base.services.IAliSdkProvider;
import com.talratra.guang.base.services.IInnerBuyProvider;
import com.talratra.guang.base.services.IInternalMessageProvider;
import com.talratra.guang.base.services.ISupportProvider;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.base.services.IWeChatProvider;
import com.talratra.guang.base.services.ModuleProvider;

public class ProviderRegistry {

    /**
     * Binds each service interface to its implementation class. Lookups made before this runs
     * cannot find these providers.
     */
    public static void registerAll() {
        registerProvider(IAliSdkProvider.class, AliSdkProvider.class);
        registerProvider(IInnerBuyProvider.class, InnerBuyProvider.class);
        registerProvider(IInternalMessageProvider.class, InternalMessageProvider.class);
        registerProvider(ISupportProvider.class, SupportProvider.class);
        registerProvider(IUserProvider.class, UserProvider.class);
        registerProvider(IWeChatProvider.class, WeChatProvider.class);
    }

    public static void registerProvider(Class<?> businessComponentClass, Class<?> implProviderClass) {
        // Registration is keyed by the interface's canonical name, so renaming or moving an
        // interface changes its key.
        String providerClassName = businessComponentClass.getCanonicalName();
        // The returned name is discarded.
        implProviderClass.getCanonicalName();
        ModuleProvider.registerProvider(providerClassName, implProviderClass);
    }
}
