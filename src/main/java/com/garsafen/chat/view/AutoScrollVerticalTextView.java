/*
 * Rotates through a list of HTML strings one line at a time, in a TextSwitcher that swaps its text
 * every three seconds with a vertical slide or flip. setDataList copies the strings and starts a
 * self-rescheduling task through scheduleSwitch. Each run shows the entry at currentIndex, posts
 * the next run and advances the index, wrapping to 0. next and previous only choose which pair of
 * Rotate3dAnimation instances the following text change uses; the constructor starts with the next
 * pair.
 */
package com.garsafen.chat.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollVerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public Animation nextInAnimation;
    public Animation nextOutAnimation;
    public Animation previousInAnimation;
    public Animation previousOutAnimation;

    /**
     * Read only in makeView, which setFactory runs from the constructor, so changing this later
     * does not resize existing children.
     */
    public float textSize = 10;
    public Context context;
    public List<String> dataList = new ArrayList<>();
    /**
     * setDataList does not reset this, so a new list continues from the old position and wraps to
     * 0 when that position is out of range.
     */
    public int currentIndex = 0;
    private Runnable switchTask;

    public AutoScrollVerticalTextView(Context context){
        this(context, null);
    }

    public AutoScrollVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    public final void initAnimations() {
        setFactory(this);

        // The next pair goes from 0 to 0 degrees, so it only slides. The previous pair also turns
        // 90 degrees about the X axis, and its scrollUp of false flips the slide direction.
        nextInAnimation = createAnimation(0, 0, true, true);
        nextOutAnimation = createAnimation(0, 0, false, true);
        previousInAnimation = createAnimation(90, 0, true, false);
        previousOutAnimation = createAnimation(0, -90, false, false);

        setInAnimation(this.nextInAnimation);
        setOutAnimation(this.nextOutAnimation);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(this.context);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTextSize(textSize);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setMaxLines(1);
        return t;
    }

    public void next() {
        if (getOutAnimation() != this.nextOutAnimation) {
            setOutAnimation(this.nextOutAnimation);
        }

        if (getInAnimation() != this.nextInAnimation) {
            setInAnimation(this.nextInAnimation);
        }
    }

    public void previous() {
        if (getInAnimation() != this.previousInAnimation) {
            setInAnimation(this.previousInAnimation);
        }

        if (getOutAnimation() != this.previousOutAnimation) {
            setOutAnimation(this.previousOutAnimation);
        }
    }

    /**
     * turnIn becomes the animation's reverse flag. Each animation runs 1000 ms with accelerating
     * speed and does not keep its end transform.
     */
    public final Animation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        Animation rotation = new Rotate3dAnimation(start, end, turnIn, turnUp);
        rotation.setDuration(1000);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    public class Rotate3dAnimation extends Animation {

        public final float fromDegrees;
        public final float toDegrees;
        public final boolean reverse;
        public final boolean scrollUp;
        public Camera camera;

        public float pivotX;
        public float pivotY;

        public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean reverse, boolean scrollUp) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverse = reverse;
            this.scrollUp = scrollUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The pivot is the switcher's bottom edge at half its width; getWidth() / 2 is integer
            // division before the float store.
            this.pivotY = AutoScrollVerticalTextView.this.getHeight();
            this.pivotX = AutoScrollVerticalTextView.this.getWidth() / 2;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            final float fromDegrees = this.fromDegrees;
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
            final float pivotX = this.pivotX;
            final float pivotY = this.pivotY;
            final Camera camera = this.camera;
            int dir = this.scrollUp ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();

            camera.save();
            // Incoming views move from an offset of one height back to 0, and outgoing views move
            // from 0 to one height. Example: height 40, scrollUp true and t = 0.5 give -20 for
            // incoming and 20 for outgoing, negated when scrollUp is false.
            if (this.reverse) {
                camera.translate(0.0f, dir * this.pivotY * (interpolatedTime - 1), 0.0f);
            } else {
                camera.translate(0.0f, dir * this.pivotY * interpolatedTime, 0.0f);
            }

            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting by the pivot before and back after makes the rotation and translation act
            // about the bottom-centre point rather than the view's origin.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
    }


    public void setDataList(List<String> data){
        // data must be non-null. Its elements are copied, so later edits to the caller's list do
        // not show. Every child gets text size 12 and the current view's LayoutParams object, with
        // gravity set to centre vertical.
        dataList.clear();
        dataList.addAll(data);
        for(int i = 0; i < this.getChildCount(); i++){
            TextView textView = (TextView) this.getChildAt(i);
            textView.setTextSize(12);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getCurrentView().getLayoutParams();
            lp.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(lp);
        }

        // A repeated call replaces the pending switch, so one chain keeps running.
        scheduleSwitch(0);
    }

    public final void scheduleSwitch(long delay) {
        removeCallbacks(switchTask);
        postDelayed(switchTask = new Runnable() {
            @Override
            public void run() {
                // Wraps to the start; an empty list ends the chain instead of throwing on get(0).
                if (dataList.isEmpty()) return;
                if (currentIndex >= dataList.size()) {
                    currentIndex = 0;
                }
                setText(Html.fromHtml(dataList.get(currentIndex)));
                // The next run is posted before the increment, but it only starts after this run
                // returns, so it sees the advanced index. Example with three strings: it shows 0,
                // 1 and 2, then index 3 wraps to 0.
                scheduleSwitch(DateUtils.SECOND_IN_MILLIS * 3);
                currentIndex++;
            }
        }, delay);
    }
}
