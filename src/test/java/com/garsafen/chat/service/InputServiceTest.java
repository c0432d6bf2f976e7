/*
 * Robolectric tests that drive the app's InputService as the system would, inside another app's
 * text field. Before each test a new device with a random user id is written to MMKV and
 * JsonUtils, and the user, keyboard and topics data in GlobalConfig is cleared. showKeyboard
 * creates the service, waits until it has loaded that data, starts input on an EditText of a plain
 * Activity and shows the window. key and tap wait between clicks on wall and looper time before
 * clicking the keyboard's views. The tests follow replies, polishing, topics and the free-use
 * count until refusals bring up the VIP panel and its deep links, then cover config refresh and
 * the topics callback.
 */
package com.garsafen.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garsafen.base.ActivityManager;
import com.garsafen.base.const_.JsonUtils;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.R;
import com.garsafen.chat.bean.CategoryBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.garsafen.chat.ui.subscribe.SubscribeActivity;
import com.garsafen.chat.utils.SchemeUtil;
import com.talratra.guang.PlatformSetup;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import stubs.backend.KeyboardBackend;
import stubs.platform.SdkPlatform;

/**
 * The AI keyboard as the system runs it: Robolectric creates the manifest's input method for a user past the start
 * and the keyboard guide, another app's text field starts input on it and the keyboard window is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class InputServiceTest {
    /**
     * Set only by showKeyboard, and destroyed after each test.
     */
    private ServiceController<InputService> controller;
    private EditText field;
    /**
     * The decor view of the keyboard's window, where every findViewById in the tests looks.
     */
    private View root;

    @BeforeClass
    public static void standIns() {
        // Started once for the whole class, before any test creates the service.
        KeyboardBackend.start();
        SdkPlatform.start();
    }

    /** A device of its own for each test: the ids its sign-in stores, which the requests' payload caches. */
    @Before
    public void signedInDevice() {
        // The MMKV store is set up before the ids below are written into it.
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        // A fresh id from 0 to 99,999,999 for each test. For example, bits -1234567890123 %
        // 100000000 give -67890123, and abs makes 67890123.
        JsonUtils.userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000));
        JsonUtils.deviceId = "device-" + JsonUtils.userId;
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", JsonUtils.userId);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", JsonUtils.deviceId);
        // The stored flags mark the device as past the agreement, the profile setup and the
        // newcomer guide.
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        MMKVUtil.INSTANCE.setInformation("key_new_bie_experience_showed", true);
        // With the cached data gone, showKeyboard's wait can end only on data fetched for this
        // device.
        forgetUser();
    }

    @After
    public void forgetDevice() {
        // controller stays null in a test that never shows the keyboard, such as the topics fetch.
        if (controller != null) controller.destroy();
        JsonUtils.userId = null;
        JsonUtils.deviceId = null;
        forgetUser();
    }

    private static void forgetUser() {
        GlobalConfig.INSTANCE.setUserBean(null);
        GlobalConfig.INSTANCE.setKeyboardInfoList(null);
        GlobalConfig.INSTANCE.setTopicsList(null);
    }

    /** The keyboard window shown for a text field of another app, once the service has the user's data. */
    private void showKeyboard() throws Exception {
        controller = Robolectric.buildService(InputService.class).create();
        InputService service = controller.get();
        // The test goes on only after the new service has filled in the user, the keyboards and
        // the topics.
        PlatformSetup.waitFor(() -> GlobalConfig.INSTANCE.getUserBean() != null
                && GlobalConfig.INSTANCE.getKeyboardInfoList() != null && GlobalConfig.INSTANCE.getTopicsList() != null);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.INSTANCE.removeActivity(other); // another app's screen, none of this app's open
        field = new EditText(other);
        other.setContentView(field);
        EditorInfo editor = new EditorInfo();
        // what the system does for the focused field: the window's token, input started, the window shown
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        // Input is started on the field's own connection, so whatever the keyboard writes lands in
        // field.
        service.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editor), editor);
        service.showWindow(true);
        // Runs the work posted on the main looper, so the window's views exist before root is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // service.getWindow() is the dialog, and its platform window's decor view holds the
        // keyboard layout.
        root = service.getWindow().getWindow().getDecorView();
    }

    private static void copy(String text) {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // A null clears the clipboard, for the empty-paste case.
        if (text == null) clipboard.clearPrimaryClip();
        else clipboard.setPrimaryClip(ClipData.newPlainText("chat", text));
    }

    /** What the user typed in the field, the cursor after it. */
    private void type(String text) {
        field.setText(text);
        // Puts the cursor at the end, as after typing.
        field.setSelection(text.length());
    }

    /** The key named {@code name} (or the first) on the pager's shown page; keys take one tap a second. */
    private View key(int pager, String name) throws InterruptedException {
        // The one-second gap between key taps is waited out in real time, then pending main-looper
        // work runs.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager vp = root.findViewById(pager);
        for (int p = 0; p < vp.getChildCount(); p++) {
            RecyclerView page = (RecyclerView) vp.getChildAt(p);
            // Only the page whose left edge matches the pager's scroll is on screen. With pages
            // 1080 wide, the second page (left 1080) is the one shown at scrollX 1080.
            if (page.getLeft() != vp.getScrollX()) continue;
            for (int i = 0; i < page.getChildCount(); i++) {
                View item = page.getChildAt(i);
                // With a null name, the first item on the shown page is returned.
                if (name == null || name.contentEquals(((TextView) item.findViewById(R.id.tv_key_name)).getText())) return item;
            }
        }
        // The message names the key that was not found.
        throw new AssertionError("no key " + name);
    }

    private static void tap(View v) {
        // Moves the looper clock two seconds so delayed work from earlier steps is done before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
    }

    /**
     * Reads the keyboard's own toast view inside its window, not a system toast.
     */
    private String toast() {
        return ((TextView) root.findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The VIP panel is in front: its price cards and unlock button. */
    private void waitForVipPanel() throws Exception {
        PlatformSetup.waitFor(() -> root.findViewById(R.id.tv_unlock_now) != null && root.findViewById(R.id.tv_unlock_now).isShown());
        ViewGroup cards = root.findViewById(R.id.all_vip_price);
        // The panel must show four price cards. The first card carries the annual title, and its
        // daily text holds a price with exactly two decimals.
        assertEquals(4, cards.getChildCount());
        assertEquals("年度会员", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_vip_title)).getText().toString());
        String daily = ((TextView) cards.getChildAt(0).findViewById(R.id.tv_daily_desc)).getText().toString();
        assertTrue(daily, daily.matches("每天仅需\\d+\\.\\d\\d元"));
    }

    @Test
    public void theKeyboardRepliesPolishesAndOpensTopicsUntilTheFreeUsesRunOut() throws Exception {
        showKeyboard();
        String persona = GlobalConfig.INSTANCE.getKeyboardInfoList().get(0).getName();
        int free = GlobalConfig.INSTANCE.getUserBean().getFree();
        // The reply pager's first key is the config's first keyboard persona.
        assertEquals(persona, ((TextView) key(R.id.vp_reply, null).findViewById(R.id.tv_key_name)).getText().toString());

        copy("周末一起去看电影吗？");
        type("哈哈");
        tap(key(R.id.vp_reply, persona));
        // The reply is added after the typed text on a new line, and it quotes the copied message
        // in 「」 without its question mark.
        PlatformSetup.waitFor(() -> field.getText().toString().startsWith("哈哈\n"));
        assertTrue(field.getText().toString(), field.getText().toString().contains("「周末一起去看电影吗」"));

        type("今天好累不想出门");
        copy("今天好累不想出门");
        // Polish mode, then the paste area, then a persona: the field's text is replaced by one
        // line that holds the typed sentence with more after it.
        tap(root.findViewById(R.id.tv_polish));
        tap(root.findViewById(R.id.rl_paste));
        tap(key(R.id.vp_reply, persona));
        PlatformSetup.waitFor(() -> !field.getText().toString().equals("今天好累不想出门"));
        assertTrue(field.getText().toString(), field.getText().toString().matches("[^\n]*今天好累不想出门[^\n]+"));

        type("");
        // With the field empty, topics mode's first key fills the field.
        tap(root.findViewById(R.id.iv_switch_topics));
        tap(key(R.id.vp_topics, null));
        PlatformSetup.waitFor(() -> field.getText().length() > 0);
        // The reply, the polish and the topic each took one free use.
        assertEquals(free - 3, GlobalConfig.INSTANCE.getUserBean().getFree());

        // the rest of the free uses spent elsewhere in the app: the backend refuses with 201
        AtomicInteger code = new AtomicInteger();
        while (code.get() != 201) {
            // -1 marks "no answer yet" for each call, so the wait ends on that call's code.
            code.set(-1);
            UserInfoManage.INSTANCE.getPasteReply("在吗", 1, (c, e, reply) -> {
                code.set(c);
                return kotlin.Unit.INSTANCE;
            });
            PlatformSetup.waitFor(() -> code.get() != -1);
        }
        tap(root.findViewById(R.id.iv_switch_paste_reply));
        tap(key(R.id.vp_reply, persona));
        // The reply key is now refused with the no-free-uses message, and the VIP panel opens.
        PlatformSetup.waitFor(() -> toast().equals("无免费赠送次数"));
        waitForVipPanel();

        tap(root.findViewById(R.id.tv_unlock_now));
        // A short looper step lets the unlock click start its activity before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The unlock link asks for the subscribe page with sourceIsKey=0 and selectedPos=0.
        assertEquals("lovekeyboard://com.zenroro.keyboard/subscribe?sourceIsKey=0&selectedPos=0", link.getDataString());
        // the deep link's route ends in the subscription page
        AppCompatActivity routed = Robolectric.buildActivity(AppCompatActivity.class, link).get();
        // parseScheme routes by the data of the intent the routed activity was built with, and its
        // next started activity is the route's target.
        SchemeUtil.INSTANCE.parseScheme(routed);
        assertEquals(SubscribeActivity.class.getName(), shadowOf(routed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyClipboardIsRefusedAnEndedMembershipLeadsToTheVipPanelAndSettingsOpenTheAppsLinks() throws Exception {
        showKeyboard();
        int free = GlobalConfig.INSTANCE.getUserBean().getFree();
        copy(null);
        tap(root.findViewById(R.id.rl_paste));
        // An empty clipboard is refused at once with a prompt to copy the other person's words
        // first.
        assertEquals("先复制TA说的话", toast());
        tap(key(R.id.vp_reply, null));
        // Two seconds after the reply key, the field is still empty and the free count is
        // unchanged, so nothing was asked for and no use was spent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", field.getText().toString());
        assertEquals(free, GlobalConfig.INSTANCE.getUserBean().getFree());

        // This user's membership ends on the backend, so the next reply is refused with the
        // expired-membership message.
        KeyboardBackend.endMembership(JsonUtils.userId);
        copy("今晚吃什么？");
        tap(key(R.id.vp_reply, null));
        PlatformSetup.waitFor(() -> toast().equals("您的会员已到期，可进行续订会员继续使用"));
        assertEquals("", field.getText().toString());
        waitForVipPanel();

        // closed, the settings panel's items open the persona market and the custom persona through the app's links
        tap(root.findViewById(R.id.iv_close));
        tap(root.findViewById(R.id.iv_switch_setting));
        ViewGroup items = root.findViewById(R.id.all_setting);
        // The first and third settings items (indexes 0 and 2) are checked, and each opens its
        // link through the app.
        tap(items.getChildAt(0));
        assertEquals("lovekeyboard://com.zenroro.keyboard/store", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        tap(items.getChildAt(2));
        assertEquals("lovekeyboard://com.zenroro.keyboard/exclusive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theConfigIsFetchedAgainWhenInputStartsFiveHoursAfterTheLastFetch() throws Exception {
        showKeyboard();
        // The MMKV key holding the time of the last config fetch.
        String stamp = "key_keyboard_view_config_bean_update_time";
        long fetched = MMKVUtil.INSTANCE.getInformation(stamp, 0L);
        Object config = GlobalConfig.INSTANCE.getConfigBean();
        EditorInfo editor = new EditorInfo();
        controller.get().onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editor), editor);
        // Input starting right after a fetch leaves the stamp alone, so no new fetch happened.
        assertEquals(fetched, MMKVUtil.INSTANCE.getInformation(stamp, 0L));

        // Moves the stamp five hours back, which this test expects to be old enough to make the
        // next input start fetch again.
        MMKVUtil.INSTANCE.setInformation(stamp, System.currentTimeMillis() - 5 * 3600 * 1000L);
        controller.get().onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editor), editor);
        // A new config object, compared by identity, shows the fetch finished.
        PlatformSetup.waitFor(() -> GlobalConfig.INSTANCE.getConfigBean() != config);
        assertTrue(MMKVUtil.INSTANCE.getInformation(stamp, 0L) >= fetched);
    }

    @Test
    public void aTopicsFetchHandsItsCallerTheTopicsJustFetched() throws Exception {
        // With the cached topics cleared, the callback can only see the list this fetch stored.
        GlobalConfig.INSTANCE.setTopicsList(null);
        AtomicReference<List<CategoryBean>> seen = new AtomicReference<>();
        UserInfoManage.INSTANCE.getTopicsInfo(() -> {
            // Reading GlobalConfig inside the callback shows the topics are stored before the
            // caller is told.
            seen.set(GlobalConfig.INSTANCE.getTopicsList());
            return kotlin.Unit.INSTANCE;
        });
        PlatformSetup.waitFor(() -> seen.get() != null);
        assertTrue(seen.get().size() > 0);
    }
}
