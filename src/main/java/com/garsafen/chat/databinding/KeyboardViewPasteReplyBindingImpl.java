/*
 * Concrete binding for the paste-and-reply keyboard layout: it maps each named view to a slot in a
 * 22-entry array and hands those slots to the superclass constructor. It has no variables and no
 * expressions, so setVariable ignores its input, onFieldChange never asks for a rebind and
 * executeBindings only clears the dirty flags. The single flag bit 0x1 exists so that
 * invalidateAll still leaves a binding pending.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;

public class KeyboardViewPasteReplyBindingImpl extends KeyboardViewPasteReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is not listed because it holds the root view; the 21 IDs here take slots 1 to 21,
        // which is why mapBindings is given 22.
        sViewsWithIds.put(R.id.candidates_view, 1);
        sViewsWithIds.put(R.id.rl_paste_container, 2);
        sViewsWithIds.put(R.id.rl_paste, 3);
        sViewsWithIds.put(R.id.tv_paste_tip, 4);
        sViewsWithIds.put(R.id.iv_paste, 5);
        sViewsWithIds.put(R.id.tv_paste, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.ll_topics, 8);
        sViewsWithIds.put(R.id.rl_right_container, 9);
        sViewsWithIds.put(R.id.iv_delete, 10);
        sViewsWithIds.put(R.id.tv_clear, 11);
        sViewsWithIds.put(R.id.tv_send, 12);
        sViewsWithIds.put(R.id.fl_viewpager, 13);
        sViewsWithIds.put(R.id.vp_reply, 14);
        sViewsWithIds.put(R.id.vp_topics, 15);
        sViewsWithIds.put(R.id.ll_indicator, 16);
        sViewsWithIds.put(R.id.tv_toast, 17);
        sViewsWithIds.put(R.id.cl_login, 18);
        sViewsWithIds.put(R.id.tv_login, 19);
        sViewsWithIds.put(R.id.tv_login_hint, 20);
        sViewsWithIds.put(R.id.fl_guide_container, 21);
    }

    public KeyboardViewPasteReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot plus the 21 mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private KeyboardViewPasteReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? IncludeCandidatesViewBinding.bind((View) bindings[1]) : null
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[18]
            , (FrameLayout) bindings[21]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[16]
            , (AutoLinearLayout) bindings[8]
            , (RoundedRelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (HorizontalScrollView) bindings[7]
            , (TextView) bindings[11]
            , (RoundedTextView) bindings[19]
            , (TextView) bindings[20]
            , (RoundedTextView) bindings[6]
            , (RoundedTextView) bindings[4]
            , (TextView) bindings[12]
            , (RoundedTextView) bindings[17]
            , (ViewPager) bindings[14]
            , (ViewPager) bindings[15]
            );
        // Only the root's tag is cleared, since no other view in this binding carries an
        // expression.
        this.clKeyboardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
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
        // No variable fields exist here, so both arguments are ignored and true is returned for
        // every ID.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push to the views; clearing the flags is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
