// Stand-in for the NewbieGuide coach-mark library (no registry serves it): shows a guide's pages over the activity's window and takes them away.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private FrameLayout layer;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /**
     * Lays the first page over the window, unless the guide has already shown as often as allowed.
     */
    public void show() {
        if (layer != null || builder.pages.isEmpty() || builder.activity.isFinishing()) return;
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = String.valueOf(builder.label);
        int shown = prefs.getInt(key, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) return;
        prefs.edit().putInt(key, shown + 1).apply();

        // The window's decor view, so the page shares the window coordinates the app places its
        // views by.
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        layer = new FrameLayout(builder.activity);
        layer.setClickable(true);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    /**
     * Replaces the shown page with the page at index.
     */
    public void showPage(int index) {
        if (layer == null || index < 0 || index >= builder.pages.size()) return;
        current = index;
        GuidePage page = builder.pages.get(index);
        layer.removeAllViews();
        layer.setBackgroundColor(page.getBackgroundColor());
        View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), layer, false);
        layer.addView(view);
        layer.setOnClickListener(page.isEverywhereCancelable() ? v -> next() : null);
        // Taps on the page's own empty space move on as well as taps on the background.
        view.setOnClickListener(page.isEverywhereCancelable() ? v -> next() : null);
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
    }

    private void next() {
        if (current + 1 < builder.pages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    /**
     * Takes the guide away.
     */
    public void remove() {
        if (layer == null) return;
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) parent.removeView(layer);
        layer = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }
}
