/*
 * Tests deep links end to end: each link is resolved through the package manager to
 * SplashActivity, the splash's navigateToMain runs, and the intents it started are read back from
 * the shadow application's queue of started activities. open stores the MainActivity intent in the
 * field main and returns the other started screen, which starts then builds and checks as resumed.
 * The tests cover plain screen paths, query parameters copied into a bundle, a web link whose URL
 * comes from the fetched global config, and links that only switch MainActivity's tab.
 */
package com.garsafen.chat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.appcompat.app.AppCompatActivity;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.ui.WebViewActivity;
import com.garsafen.chat.ui.splash.SplashActivity;
import com.garsafen.chat.ui.splash.SplashModel;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.KeyboardBackend;
import stubs.platform.SdkPlatform;

/**
 * Each deep link opened through the manifest's VIEW filter: the splash, its route done, starts main and parseScheme
 * starts the linked screen, which comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeUtilTest {
    /**
     * Its shadow holds the queue of started activities that open reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs once for the class, before any test method, so KeyboardBackend and SdkPlatform are up
     * for every test.
     */
    @BeforeClass
    public static void standIns() {
        KeyboardBackend.start();
        SdkPlatform.start();
    }

    /**
     * Overwritten by every open call with the intent that started MainActivity; the tab test
     * builds its activity from it.
     */
    private Intent main;

    /** The splash the system starts for the link, after its route: main, then the screen it started (or null). */
    private Intent open(String link) {
        // The BROWSABLE category makes resolution go through the same VIEW filter a link from a
        // browser would match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        // get() without create or setup leaves the splash's lifecycle unrun, so only
        // navigateToMain decides what starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).get();
        splash.navigateToMain();
        // Idling the main looper runs work posted there, so any starts it triggers are queued
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        // If the first started intent is MainActivity, it is main and no second intent is read;
        // otherwise the next one must be main. For "/forum" only main starts, so screen equals
        // main.
        main = screen.getComponent().getClassName().equals(MainActivity.class.getName()) ? screen : shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Null means the link started nothing besides MainActivity.
        return screen == main ? null : screen;
    }

    /**
     * setup() runs create, start and resume; the cast fails for any activity that is not an
     * AppCompatActivity.
     */
    private Activity starts(Intent screen) throws Exception {
        Class<? extends Activity> type = Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, screen).setup().get();
        assertEquals(Lifecycle.State.RESUMED, ((AppCompatActivity) activity).getLifecycle().getCurrentState());
        return activity;
    }

    @Test
    public void eachScreenPathStartsItsScreen() throws Exception {
        // Each row holds the link path and the expected activity class name; the path doubles as
        // the assertion message.
        String[][] paths = {
            {"/store", "com.garsafen.chat.ui.personalsetting.PersonalSettingActivity"},
            {"/intimacy", "com.garsafen.chat.ui.intimacy.IntimacySettingActivity"},
            {"/persona", "com.garsafen.chat.ui.mykeyboard.MyKeyboardActivity"},
            {"/exclusive", "com.garsafen.chat.ui.custom.GoCustomActivity"},
            {"/settings", "com.garsafen.chat.ui.settings.SettingsActivity"},
            {"/tryKeyboard", "com.garsafen.chat.ui.guide.GuideExperienceActivity"},
            {"/activitySubscribe", "com.garsafen.chat.ui.subscribe.SubscribeColdBootActivity"},
        };
        for (String[] path : paths) {
            Intent screen = open("lovekeyboard://com.zenroro.keyboard" + path[0]);
            assertEquals(path[0], path[1], screen.getComponent().getClassName());
            starts(screen);
        }
    }

    @Test
    public void subscribeCarriesItsPositionAndSource() throws Exception {
        // Both query values must arrive as ints inside the "extra_bundle" extra, under
        // SchemeUtil's keys.
        Intent screen = open("lovekeyboard://com.zenroro.keyboard/subscribe?selectedPos=1&sourceIsKey=1");
        assertEquals("com.garsafen.chat.ui.subscribe.SubscribeActivity", screen.getComponent().getClassName());
        Bundle bundle = screen.getBundleExtra("extra_bundle");
        assertEquals(1, bundle.getInt(SchemeUtil.BUNDLE_SUBSCRIBE_SELECT_POS));
        assertEquals(1, bundle.getInt(SchemeUtil.BUNDLE_SOURCE_IS_KEY));
        starts(screen);
        // a trailing "&" leaves an empty pair, which is skipped
        screen = open("lovekeyboard://com.zenroro.keyboard/subscribe?selectedPos=1&sourceIsKey=1&");
        assertEquals(1, screen.getBundleExtra("extra_bundle").getInt(SchemeUtil.BUNDLE_SUBSCRIBE_SELECT_POS));
    }

    @Test
    public void anAgreementLinkOpensTheMembershipExplanation() throws Exception {
        // The expected URL is read from GlobalConfig, so the config must be fetched and stored
        // before the link is opened.
        new SplashModel().getGlobalConfig(0);
        PlatformSetup.waitFor(() -> GlobalConfig.INSTANCE.getConfigBean() != null);
        Intent screen = open("lovekeyboard://com.zenroro.keyboard/webView_path?agreement_type=1");
        assertEquals("com.garsafen.chat.ui.WebViewActivity", screen.getComponent().getClassName());
        assertEquals(GlobalConfig.INSTANCE.getConfigBean().getVipExplainUrl(), screen.getStringExtra(WebViewActivity.PARAM_URL));
        starts(screen);
    }

    @Test
    public void mainForumAndUnpaidLinksTurnMainToTheirTab() throws Exception {
        assertNull(open("lovekeyboard://com.zenroro.keyboard/forum"));
        // Only this first main intent is built into an activity; the later opens do not start it
        // again, yet its pager is expected to move. The order forum, noPayAlert, forum, main makes
        // every step change the tab, between 2 and 0.
        MainActivity shown = (MainActivity) starts(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown.getMDataBinding().viewPage.getCurrentItem());
        assertNull(open("lovekeyboard://com.zenroro.keyboard/noPayAlert"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown.getMDataBinding().viewPage.getCurrentItem());
        assertNull(open("lovekeyboard://com.zenroro.keyboard/forum"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown.getMDataBinding().viewPage.getCurrentItem());
        assertNull(open("lovekeyboard://com.zenroro.keyboard/main"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown.getMDataBinding().viewPage.getCurrentItem());
    }
}
