package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Run by {@link Start}: launches the manifest's launcher activity, lets it work, prints and draws what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // the stand-in servers the app reaches (stubs/)
        stubs.platform.AdConfigApi.start();
        stubs.backend.KeyboardBackend.start();
        stubs.platform.SdkPlatform.start();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out before the looper loop begins.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        long seconds = Long.getLong("start.seconds", 8);
        for (long end = System.currentTimeMillis() + seconds * 1000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("activity on top: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("started next: " + next.getComponent());
        List<View> windows = windows();
        // The bitmap is as large as the widest and the tallest root. For example, a 1080x1920
        // activity window with an 800x600 dialog gives 1080x1920.
        int width = 0, height = 0;
        for (View root : windows) {
            System.out.println("== window " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            print(root, "  ");
            width = Math.max(width, root.getWidth());
            height = Math.max(height, root.getHeight());
        }
        // When no window has been laid out there is nothing to draw and no PNG is written.
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View root : windows) {
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                // save/restore keeps one root's translation from carrying over into the next
                // root's drawing.
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/start-screen.png");
        }
    }

    /**
     * Reads the hidden WindowManagerGlobal singleton's mViews field by reflection; it holds the
     * root view of each added window, activities and dialogs alike.
     */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(instance);
    }

    private static void print(View view, String indent) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree. Children
        // are indented two more spaces per level.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? " #" + name(view) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Falls back to the id in hex when the resource lookup throws, as for ids with no resource
     * entry.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
