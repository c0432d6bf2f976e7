package start;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host set-up: a phone always has its primary external storage, which Robolectric's environment starts without
 * (Environment.isExternalStorageManager, which the SDK's path set-up calls, reads it). Added before each
 * application is created.
 */
public final class DeviceStorage implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Called before each test application is created. Robolectric finds the plugin through
        // Java's ServiceLoader.
        ShadowEnvironment.addExternalDir("sdcard");
    }
}
