package com.garsafen.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.R;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.talratra.guang.PlatformSetup;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import stubs.backend.KeyboardBackend;
import stubs.platform.SdkPlatform;

/**
 * The AI keyboard as the system runs it: Robolectric creates the manifest's input method, another app's text field
 * starts input on it and the keyboard window is shown; the user's state is what the start leaves stored.
 */
@RunWith(RobolectricTestRunner.class)
public class InputServiceTest {
    private InputService service;
    private EditText field;

    @BeforeClass
    public static void standIns() {
        KeyboardBackend.start();
        SdkPlatform.start();
    }

    /** The keyboard shown for a text field of another app, for a user past the start and the keyboard guide. */
    private View showKeyboard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MMKVUtil.INSTANCE.init(app, "", false);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        MMKVUtil.INSTANCE.setInformation("key_new_bie_experience_showed", true);
        service = Robolectric.setupService(InputService.class);
        PlatformSetup.waitFor(() -> GlobalConfig.INSTANCE.getUserBean() != null
                && !GlobalConfig.INSTANCE.getKeyboardInfoList().isEmpty() && GlobalConfig.INSTANCE.getTopicsList() != null);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(other);
        other.setContentView(field);
        EditorInfo editor = new EditorInfo();
        // what the system does for the focused field: the window's token, input started, the window shown
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        service.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editor), editor);
        service.showWindow(true);
        shadowOf(Looper.getMainLooper()).idle();
        return service.getWindow().getWindow().getDecorView();
    }

    private static void copy(String text) {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", text));
    }

    /** The persona key named {@code name} on the shown page (a second after the last key tap, as the keys ignore faster taps). */
    private static View key(View root, int pager, String name) throws InterruptedException {
        Thread.sleep(1500);
        ViewPager vp = root.findViewById(pager);
        RecyclerView page = (RecyclerView) vp.getChildAt(vp.getCurrentItem());
        for (int i = 0; i < page.getChildCount(); i++) {
            View item = page.getChildAt(i);
            if (name == null || name.contentEquals(((TextView) item.findViewById(R.id.tv_key_name)).getText())) return item;
        }
        throw new AssertionError("no key " + name);
    }

    /** What the user typed in the field, the cursor after it. */
    private void type(String text) {
        field.setText(text);
        field.setSelection(text.length());
    }

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
    }

    @Test
    public void theKeyboardRepliesPolishesAndOpensTopicsWithTheUsersPersonas() throws Exception {
        View root = showKeyboard();
        String persona = GlobalConfig.INSTANCE.getKeyboardInfoList().get(0).getName();
        int free = GlobalConfig.INSTANCE.getUserBean().getFree();

        copy("周末一起去看电影吗？");
        type("哈哈");
        tap(key(root, R.id.vp_reply, persona));
        PlatformSetup.waitFor(() -> field.getText().toString().startsWith("哈哈\n"));
        String reply = field.getText().toString();
        System.out.println("REPLY " + reply);
        assertTrue(reply, reply.contains("周末一起去看电影吗"));
        assertEquals(free - 1, GlobalConfig.INSTANCE.getUserBean().getFree());

        type("今天好累不想出门");
        copy("今天好累不想出门");
        tap(root.findViewById(R.id.tv_polish));
        tap(root.findViewById(R.id.rl_paste));
        tap(key(root, R.id.vp_reply, persona));
        try { PlatformSetup.waitFor(() -> !field.getText().toString().equals("今天好累不想出门")); } catch (AssertionError e) {
        System.out.println("FIELD [" + field.getText() + "] toast [" + ((TextView) root.findViewById(R.id.tv_toast)).getText() + "] tip " + ((TextView) root.findViewById(R.id.tv_paste_tip)).getText() + " polish " + root.findViewById(R.id.tv_polish).isSelected() + " free " + GlobalConfig.INSTANCE.getUserBean().getFree());  throw e; }
        System.out.println("POLISH " + field.getText());
        assertTrue(field.getText().toString().contains("今天好累不想出门"));

        field.setText("");
        tap(root.findViewById(R.id.iv_switch_topics));
        shadowOf(Looper.getMainLooper()).idle();
        tap(key(root, R.id.vp_topics, null));
        PlatformSetup.waitFor(() -> field.getText().length() > 0);
        System.out.println("TOPIC " + field.getText());
        assertEquals(free - 3, GlobalConfig.INSTANCE.getUserBean().getFree());
    }
}
