/*
 * Declares the typed view handles and two bindable values for the feedback layout, plus the static
 * entry points that create a binding from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_feedback, and bind ends in
 * ViewDataBinding.bind with the same layout id, so the library builds the concrete subclass and
 * this type is what callers get back. The two values are stored here but written only through the
 * abstract setters, which a subclass implements so that a change reaches the views.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContact;
    @NonNull
    public final EditText etFeedbackContent;
    @NonNull
    public final EditText etOrder;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RecyclerView recycleViewUpload;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final RoundedTextView tvBtn;
    @NonNull
    public final TextView tvInputContentLength;
    @NonNull
    public final TextView tvLimit;
    /**
     * Read back by getOrderSelectHint; the subclass setter assigns it and then schedules a rebind,
     * so a direct write to this public field does not schedule one.
     */
    @Bindable
    public String mOrderSelectHint;
    /**
     * Boxed so it can be null; the subclass unboxes it with safeUnbox, which treats null as false.
     */
    @Bindable
    public Boolean mShowOrderLayout;

    /**
     * Each view argument is kept in a final field exactly as given; the subclass casts each one
     * from its slot in the mapped array and passes them in this parameter order.
     */
    public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContact,
                                      EditText etFeedbackContent, EditText etOrder, RecyclerView recycleView,
                                      RecyclerView recycleViewUpload, BaseTitleBar titleBar, RoundedTextView tvBtn,
                                      TextView tvInputContentLength, TextView tvLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContact = etContact;
        this.etFeedbackContent = etFeedbackContent;
        this.etOrder = etOrder;
        this.recycleView = recycleView;
        this.recycleViewUpload = recycleViewUpload;
        this.titleBar = titleBar;
        this.tvBtn = tvBtn;
        this.tvInputContentLength = tvInputContentLength;
        this.tvLimit = tvLimit;
    }

    /**
     * Implementations store the hint, mark it dirty and request a rebind; the value reaches a view
     * only when the bindings execute.
     */
    public abstract void setOrderSelectHint(@Nullable String OrderSelectHint);

    @Nullable
    public String getOrderSelectHint() {
        return mOrderSelectHint;
    }

    public abstract void setShowOrderLayout(@Nullable Boolean ShowOrderLayout);

    @Nullable
    public Boolean getShowOrderLayout() {
        return mShowOrderLayout;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component; attachToRoot decides whether the new tree
        // is added to root, and root can still supply layout parameters when it is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return (ActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_feedback, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return (ActivityFeedbackBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_feedback, root, attachToRoot, component);
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_feedback; the layout id tells the library
        // which binding class to build for it before the cast.
        return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
    }
}
