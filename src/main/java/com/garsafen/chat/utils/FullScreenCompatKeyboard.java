/*
 * Resizes an activity's root content view so it stays above the soft keyboard in full-screen
 * layouts. The constructor hooks a global layout listener onto the first child of
 * android.R.id.content. On each layout pass, unless mLifePause is true, the listener calls
 * onLayoutChanged. That method measures the visible display frame and rewrites the child's
 * layout-params height only when that height changed since the previous pass.
 */
package com.garsafen.chat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;

import unnamed.NavigationBarUtils;

public class FullScreenCompatKeyboard {

    public Activity activity;
    public ViewGroup contentView;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Read by the layout listener; while true, layout passes leave the content height alone.
     */
    public boolean mLifePause = false;

    /**
     * Call only after the activity's content is set, because the constructor takes child 0 of
     * android.R.id.content.
     */
    public static FullScreenCompatKeyboard assistActivity (Activity activity) {
        return new FullScreenCompatKeyboard (activity);
    }

    public FullScreenCompatKeyboard(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = (ViewGroup) content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当生命周期处于onPause时，启动新的activity，当前的activity会调用该回调，然后重新设置当前的Activity的高度
                // 避免出现这个问题，这里需要进行判断
                if (mLifePause)
                    return;
                onLayoutChanged();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static boolean isShowing(Activity activity){
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        //获取View可见区域的bottom
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 计算view实际高度和当前可见高度的差值，大于200说明有键盘 (注意：手机方向为横向时屏幕高度也会发生变化)
        return (screenHeight - rect.bottom) > 200;
    }

    // 重新调整跟布局的高度
    public final void onLayoutChanged() {
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always sets a height. Later
        // passes with an unchanged frame do nothing, which also stops the requestLayout below from
        // triggering endless resizes.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDiff = rootViewHeight - visibleHeight;
            // Example: root 2000 and visible 1100 give a difference of 900, which is over 2000/4 =
            // 500. If isShowing also agrees, the height becomes 1100 plus the status bar height;
            // otherwise it becomes 2000 minus the navigation bar height.
            if (heightDiff > (rootViewHeight / 4) && isShowing(activity)) {
                // 如果高度差超过整个屏幕的1/4，则认为键盘是弹出的
                contentLayoutParams.height = rootViewHeight - heightDiff + ImmersionBar.getStatusBarHeight(activity);
            } else {
                // 否则认为键盘是收起的
                contentLayoutParams.height = rootViewHeight - NavigationBarUtils.getNavigationBarHeight(activity);
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    // 获取当前可见区域的高度
    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return  rect.height();
    }

}
