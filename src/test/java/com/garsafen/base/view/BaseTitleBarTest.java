/*
 * Checks that tapping the back icon of a BaseTitleBar with no listener of its own finishes the
 * Activity hosting it.
 */
package com.garsafen.base.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsafen.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTitleBarTest {

    @Test
    public void backWithoutOwnListenerClosesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseTitleBar titleBar = new BaseTitleBar(activity);
        // Set as the content view so the bar sits in this Activity's window.
        activity.setContentView(titleBar);

        titleBar.findViewById(R.id.iv_title_bar_back).performClick();

        assertTrue(activity.isFinishing());
    }
}
