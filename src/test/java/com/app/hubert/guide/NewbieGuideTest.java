package com.app.hubert.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewbieGuideTest {

    private final View[] inflated = new View[1];
    private final int[] removed = new int[1];

    private Builder guide(Activity activity) {
        return NewbieGuide.with(activity)
                .setLabel("test")
                .setShowCounts(1)
                .addGuidePage(new GuidePage()
                        .setLayoutRes(android.R.layout.simple_list_item_1)
                        .setOnLayoutInflatedListener((view, controller) -> inflated[0] = view))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        removed[0]++;
                    }
                });
    }

    @Test
    public void showsItsPageOverTheWindowAndRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Controller controller = guide(activity).show();
        assertNotNull(inflated[0]);
        assertSame(activity.getWindow().getDecorView(), ((View) inflated[0].getParent()).getParent());

        controller.remove();
        assertNull(inflated[0].getParent().getParent());
        assertEquals(1, removed[0]);

        // The label has shown as often as allowed.
        inflated[0] = null;
        guide(activity).show();
        assertNull(inflated[0]);
    }
}
