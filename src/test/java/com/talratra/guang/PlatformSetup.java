package com.talratra.guang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import stubs.platform.SdkPlatform;

/**
 * What the SDK's init would set up for its requests, with the platform stand-in serving them: MMKV, the given
 * providers, and the scene-ad provider (net mode 1, product "test"; its implementation reads YGSdk, which the ad
 * core builds).
 */
public final class PlatformSetup {
    private PlatformSetup() {
    }

    public static Application start(Class<?>... providers) {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SdkPlatform.start();
        ModuleProvider.providers.clear();
        ModuleProvider.providerClasses.clear();
        for (int i = 0; i < providers.length; i += 2) {
            ModuleProvider.registerProvider(providers[i].getCanonicalName(), providers[i + 1]);
        }
        ModuleProvider.init(app);
        Object sceneAd = Proxy.newProxyInstance(IModuleSceneAdProvider.class.getClassLoader(),
            new Class<?>[] {IModuleSceneAdProvider.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getNetMode": return 1;
                    case "getPrdId": return "test";
                    case "getCurChannel": return "0";
                    case "getApplication":
                    case "getApplicationContext": return app;
                    default:
                        Class<?> type = method.getReturnType();
                        return type == boolean.class ? false : type == int.class ? 0 : null;
                }
            });
        ModuleProvider.providers.put(IModuleSceneAdProvider.class.getCanonicalName(), (IModuleSceneAdProvider) sceneAd);
        return app;
    }

    /** Runs the main looper (where Volley answers) until the condition holds, for up to 20 seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
