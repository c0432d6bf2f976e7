package probe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garsafen.base.utils.MMKVUtil;
import com.garsafen.chat.MainActivity;
import com.garsafen.chat.datasupply.UserInfoManage;
import com.talratra.guang.PlatformSetup;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Probe13 {
    public static void signIn() throws Exception {
        stubs.backend.KeyboardBackend.start();
        stubs.platform.SdkPlatform.start();
        MMKVUtil.INSTANCE.init(RuntimeEnvironment.getApplication(), "", false);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_complete_set_info", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", "200013");
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_devices_id", "device-200013");
        AtomicInteger result = new AtomicInteger(-1);
        UserInfoManage.INSTANCE.getUserInfo(code -> { result.set(code); return kotlin.Unit.INSTANCE; });
        PlatformSetup.waitFor(() -> result.get() != -1);
    }

    public static void idle(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (view.getId() > 0) id = " #" + view.getResources().getResourceEntryName(view.getId()); } catch (RuntimeException e) { }
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    static java.util.List<View> find(View v, Class<?> c, java.util.List<View> out) {
        if (c.isInstance(v) && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    @Test
    public void courses() throws Exception {
        signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        a.getMDataBinding().tabLayout.setCurrentTab(2);
        a.getMDataBinding().viewPage.setCurrentItem(2);
        idle(3000);
        androidx.fragment.app.Fragment nf = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.garsafen.chat.ui.newtutorials.NewTutorialsFragment).findFirst().get();
        print(nf.getView(), "");
        androidx.viewpager.widget.ViewPager vp = nf.getView().findViewById(com.garsafen.chat.R.id.view_page);
        vp.setCurrentItem(1);
        idle(3000);
        for (View rv : find(nf.getView(), androidx.recyclerview.widget.RecyclerView.class, new java.util.ArrayList<>()))
            { androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) rv; if (r.getAdapter() != null) System.out.println("RV count " + r.getAdapter().getItemCount()); }
        for (View rl : find(nf.getView(), com.scwang.smart.refresh.layout.SmartRefreshLayout.class, new java.util.ArrayList<>())) { com.scwang.smart.refresh.layout.SmartRefreshLayout r = (com.scwang.smart.refresh.layout.SmartRefreshLayout) rl; System.out.println("auto " + r.autoLoadMore() + " " + r.getState() + " h=" + r.getHeight()); }
        idle(3000);
        for (View rl : find(nf.getView(), com.scwang.smart.refresh.layout.SmartRefreshLayout.class, new java.util.ArrayList<>())) System.out.println("state " + ((com.scwang.smart.refresh.layout.SmartRefreshLayout) rl).getState());
        for (View rv : find(nf.getView(), androidx.recyclerview.widget.RecyclerView.class, new java.util.ArrayList<>()))
            { androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) rv; if (r.getAdapter() != null) System.out.println("RV count after more " + r.getAdapter().getItemCount()); }
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) find(nf.getView(), androidx.recyclerview.widget.RecyclerView.class, new java.util.ArrayList<>()).get(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); rv.layout(0,0,1080,1920);
        System.out.println("children " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        idle(500);
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("next: " + next);
    }
}
