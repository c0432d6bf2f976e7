package unnamed;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The system navigation bar as the window shows it.
 */
public final class NavigationBarUtils {

    /**
     * Height in px of the navigation bar, or 0 when the activity shows none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        // The height is only asked for when a bar is found, so an absent bar counts as 0.
        return ImmersionBar.hasNavigationBar(activity) ? ImmersionBar.getNavigationBarHeight(activity) : 0;
    }
}
