/*
 * Robolectric tests of MainActivity for a user prepared through ReturningUser: the state is made
 * once per class, switched on with a device id before each test and off after it. The first test
 * walks the start-up sales page, all five tabs, the update dialog and the download of the offered
 * package. It then checks that a second start on the same day shows no dialog. The second test
 * expects no dialog when the installed version already matches the offered one.
 */
package com.garsafen.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.databinding.ActivityMainBinding;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.garsafen.chat.dialog.VerUpdateDialog;
import com.garsafen.chat.ui.subscribe.SubscribeColdBootActivity;
import com.talratra.guang.PlatformSetup;
import java.io.File;
import java.util.zip.ZipFile;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen of a returning user: its tabs, the cold-start sales page and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void standIns() {
        ReturningUser.standIns();
    }

    @After
    public void off() {
        ReturningUser.off();
    }

    @Test
    public void tabsSwitchAndTheNewerVersionIsOfferedOnceADayAndDownloaded() throws Exception {
        ReturningUser.on("device-main");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first Activity started on opening is the cold-start subscription page.
        assertEquals(SubscribeColdBootActivity.class.getName(), next.getComponent().getClassName());

        ActivityMainBinding binding = main.getMDataBinding();
        // The taps come out of order, and each must move the pager to the same index, so any tab
        // has to be reachable from any other.
        for (int tab : new int[] {1, 4, 2, 3, 0}) {
            binding.tabLayout.getChildAt(tab).performClick();
            assertEquals(tab, binding.viewPage.getCurrentItem());
        }

        // The dialog appears after an asynchronous check, so the test polls for it by its fragment
        // tag.
        PlatformSetup.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("updateDialog") != null);
        VerUpdateDialog dialog = (VerUpdateDialog) main.getSupportFragmentManager().findFragmentByTag("updateDialog");
        assertEquals("发现新版本 V1.1", ((TextView) dialog.getView().findViewById(R.id.tv_new_version)).getText().toString());
        dialog.getMDataBinding().tvBtn.performClick();
        // The download must appear under the app's external downloads folder with this exact name,
        // and must be a zip holding release.txt with the version.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "keyboard-1.1.apk");
        PlatformSetup.waitFor(apk::exists);
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("release.txt")).readAllBytes(), "UTF-8").startsWith("1.1"));
        }

        // Shown today: the next start asks again but shows nothing.
        assertTrue(MMKVUtil.INSTANCE.getInformation("key_mm_kv_last_update_time", 0L) > 0);
        // Waiting for the answer and idling the main looper before the check keeps a late dialog
        // from being missed.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        answered();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("updateDialog"));
    }

    @Test
    public void theSameVersionAsInstalledIsNotOffered() throws Exception {
        ReturningUser.on("device-main-same");
        // Clears the time of the last offer, so the once-a-day rule cannot be why no dialog shows.
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_last_update_time", 0L);
        PackageInfo installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Installs version code 2 named 1.1, which is the version code that answered checks in the
        // update answer.
        installed.versionCode = 2;
        installed.versionName = "1.1";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answered();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("updateDialog"));
    }

    /** The stand-in's upgrade answer, asked after the screen's own request, has come back, and the main looper ran. */
    private static void answered() throws Exception {
        // Idling after the answer lets the screen's posted handling of its own response run before
        // the caller asserts.
        assertEquals(2, ReturningUser.await(UserInfoManage.INSTANCE.checkUpdate()).getVersionCode());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
