/*
 * A view that draws nothing and only reports, through one settable listener, when it leaves a
 * window. Detaching its container detaches it too, so the callback signals that the container was
 * removed.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.view.View;

/**
 * 挂在广告容器里的占位 View：随容器一起从窗口移除时通知监听
 */
public class ObservableRemoveView extends View {

    public OnRemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            // Fires on every detach, so a view that is re-added and removed again calls the
            // listener again.
            removeListener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
