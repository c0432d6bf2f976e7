/*
 * Binds a layout whose LinearLayout root holds two views found by id, and declares no binding
 * variables. mapBindings fills three slots. The root in slot 0 is the superclass field llShadow,
 * and the two text views take slots 1 and 2. invalidateAll marks a rebind pending, and
 * executeBindings only clears it, since no view takes a bound value.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;

public class IncludeArticleBottomVipShadowBindingImpl extends IncludeArticleBottomVipShadowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title TextView takes slot 1 and the PressedAlphaTextView takes slot 2. The
        // superclass constructor takes them in the opposite order.
        sViewsWithIds.put(R.id.tv_vip_lock_title_shadow, 1);
        sViewsWithIds.put(R.id.tv_vip_lock_shadow, 2);
    }

    public IncludeArticleBottomVipShadowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeArticleBottomVipShadowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (PressedAlphaTextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root is exposed as llShadow, so its mapping tag is cleared through that field rather
        // than through a separate root field.
        this.llShadow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding as pending. Any non-zero value makes
                // hasPendingBindings true.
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
        // Reports every variable id as set, without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to views, so resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
