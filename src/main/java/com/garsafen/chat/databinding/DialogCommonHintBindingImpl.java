package com.garsafen.chat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garsafen.chat.R;

/**
 * Binding for R.layout.dialog_common_hint: title, description, hint and two buttons. The hint and
 * the cancel button hide while their texts are empty, so a dialog with no cancel text has one
 * button.
 */
public class DialogCommonHintBindingImpl extends DialogCommonHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slots 1 to 4
        // are the tagged views.
        sViewsWithIds = new SparseIntArray();
        // tv_description has no expression, so it is found only by id and takes the slot after the
        // four tagged views.
        sViewsWithIds.put(R.id.tv_description, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogCommonHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the 5 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCommonHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameters are in field name order (cancel, description, hint, ok, title), so
        // the slots are read as 3, 5, 2, 4, 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four views with expressions carried binding tags used to find them; those tags are
        // cleared once mapped.
        this.tvTitle.setTag(null);
        this.tvHint.setTag(null);
        this.tvCancelBtn.setTag(null);
        this.tvOkBtn.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit. Every mask in executeBindings includes it, so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 35 = title, 8 = hint, 34 = sureBtnText, 4 = cancelBtnText
        if (35 == variableId) {
            // A value that is not a String throws ClassCastException here; null is accepted.
            setTitle((String) variable);
        }
        else if (8 == variableId) {
            setHint((String) variable);
        }
        else if (34 == variableId) {
            setSureBtnText((String) variable);
        }
        else if (4 == variableId) {
            setCancelBtnText((String) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable is not in this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The value is stored before its bit is set, so a pass that sees the bit reads this value
        // or a newer one.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 35 is the title id from setVariable. Listeners are notified even when the value did not
        // change.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            // Hint uses bit 0x2, and executeBindings refreshes its text and visibility together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSureBtnText(@Nullable String SureBtnText) {
        this.mSureBtnText = SureBtnText;
        synchronized(this) {
            // Sure button text uses bit 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setCancelBtnText(@Nullable String CancelBtnText) {
        this.mCancelBtnText = CancelBtnText;
        synchronized(this) {
            // Cancel text uses bit 0x8, and executeBindings refreshes its text and visibility
            // together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets a
        // new bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every view in this pass uses one consistent
        // snapshot.
        java.lang.String title = mTitle;
        java.lang.String hint = mHint;
        java.lang.String sureBtnText = mSureBtnText;
        java.lang.String cancelBtnText = mCancelBtnText;
        // 0 is View.VISIBLE. These defaults are never applied, because each is used only under the
        // same mask that computes it.
        int textUtilsIsEmptyHintViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyCancelBtnTextViewGONEViewVISIBLE = 0;

        // 0x12 = hint bit (2) plus all bit (0x10).
        if ((dirtyFlags & 0x12L) != 0) {

                // read TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyHintViewGONEViewVISIBLE = ((TextUtils.isEmpty(hint)) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x18 = cancelBtnText bit (8) plus all bit: a dialog with no cancel text has one button.
        if ((dirtyFlags & 0x18L) != 0) {

                // read TextUtils.isEmpty(cancelBtnText) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyCancelBtnTextViewGONEViewVISIBLE = ((TextUtils.isEmpty(cancelBtnText)) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // 0x11 = title bit plus all bit.
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.tvHint, hint);
            // TextUtils.isEmpty treats null and "" alike, so either hides the hint with GONE and
            // it takes no space.
            this.tvHint.setVisibility(textUtilsIsEmptyHintViewGONEViewVISIBLE);
        }
        // 0x14 = sure button bit plus all bit; this code never changes the ok button's visibility.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.tvOkBtn, sureBtnText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.tvCancelBtn, cancelBtnText);
            this.tvCancelBtn.setVisibility(textUtilsIsEmptyCancelBtnTextViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): hint
        flag 2 (0x4L): sureBtnText
        flag 3 (0x8L): cancelBtnText
        flag 4 (0x10L): null
    flag mapping end*/
}
