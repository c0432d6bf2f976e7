/*
 * Title bar view that inflates its own layout into itself and wraps a back icon, a title and a
 * submit text. Setters go straight to those child views, and only the title colour resource and
 * the text size are also kept in fields so that their getters can return them. By default the back
 * icon finishes the activity it is in, found by unwrapping the context, until setBackOnClick
 * replaces that listener.
 */
package com.garsafen.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.garsafen.base.R;

/**
 * 标题栏：左边返回图标，中间标题，右边提交按钮（设置文字后才显示）
 */
public class BaseTitleBar extends RelativeLayout {
    private final ImageView backImageView;
    private final TextView titleView;
    private final TextView submitButtonText;
    /**
     * Holds only a resource id from setTitleTextColor(int); setting a colour string leaves it
     * unchanged, so it can fall out of date.
     */
    private int titleTextColor;
    /**
     * Set to 18 at construction rather than read from the layout, so it matches the view only
     * after setTitleTextSize has been called.
     */
    private float titleTextSize;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes this RelativeLayout the parent of the inflated views, so the
        // findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.base_layout_title_bar, this, true);
        backImageView = findViewById(R.id.iv_title_bar_back);
        titleView = findViewById(R.id.tv_title_bar_title);
        submitButtonText = findViewById(R.id.tv_title_bar_submit);
        titleTextSize = 18f;
        // Until a screen sets its own, back closes the activity that holds the bar.
        backImageView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) activity.finish();
        });
    }

    private static Activity findActivity(Context context) {
        // A view's context may wrap the activity, for example in a ContextThemeWrapper, so
        // wrappers are peeled until an Activity appears. The application context, or any context
        // that is not a wrapper, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleBarBackgroundColor(@ColorRes int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * color is "#RRGGBB" or "#AARRGGBB", as Color.parseColor reads it.
     */
    public void setTitleBarBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setBackgroundColor(Color.parseColor(color));
    }

    /**
     * The colour resource last set with setTitleTextColor(int), 0 before that.
     */
    @ColorRes
    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(@ColorRes int colorRes) {
        titleTextColor = colorRes;
        // The colour is resolved with this view's context, so a theme-dependent colour resource
        // follows the screen's theme.
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleTextColor(String color) {
        // titleTextColor is left as it was, so getTitleTextColor still returns the last resource
        // id.
        titleView.setTextColor(Color.parseColor(color));
    }

    /**
     * In sp.
     */
    public float getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(float size) {
        titleTextSize = size;
        // TextView.setTextSize(float) takes sp, the same unit as the field.
        titleView.setTextSize(size);
    }

    public void setBackImageView(@DrawableRes int resId) {
        backImageView.setImageResource(resId);
    }

    public void setBackOnClick(View.OnClickListener listener) {
        // This replaces the default listener, so the activity is no longer finished unless the new
        // listener does it.
        backImageView.setOnClickListener(listener);
    }

    public TextView getSubmitButtonText() {
        return submitButtonText;
    }

    /**
     * The submit button shows once it has text; an empty text hides it again.
     */
    public void setSubmitButtonText(String text) {
        submitButtonText.setText(text);
        submitButtonText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setSubmitOnClick(View.OnClickListener listener) {
        // A GONE view takes no clicks, so this listener fires only after setSubmitButtonText has
        // given the button text.
        submitButtonText.setOnClickListener(listener);
    }

    public void setSubmitTextColor(@ColorRes int colorRes) {
        // Resolved the same way as the title colour, but no field keeps it.
        submitButtonText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
