/*
 * Renders a RoundedLinearLayout with a blue child into a bitmap and reads single pixels to check
 * that the corners are cut away. Native graphics mode makes Robolectric draw real pixels.
 */
package com.garsafen.base.view.rounded;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedViewTest {

    @Test
    public void childrenAreClippedToTheRoundedCorners() {
        // No background on the layout itself: only its child paints, and the child must be clipped too.
        RoundedLinearLayout layout = new RoundedLinearLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.BLUE);
        layout.addView(child, new ViewGroup.LayoutParams(100, 100));
        // With radius 30, each corner's arc is centred 30 px in from both edges.
        layout.setRoundedRadius(30);
        // Drawn through a parent, as on screen, where a layout without background skips its own draw().
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(layout, new ViewGroup.LayoutParams(100, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));

        // (2, 2) lies about 39.6 px from the arc centre (30, 30), beyond the radius, so it must be
        // empty; likewise (97, 97) lies about 38.2 px from (70, 70).
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(97, 97));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
        // (50, 1) lies on the straight top edge between the corners, so a pixel one row from the
        // border stays painted.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 1));
    }
}
