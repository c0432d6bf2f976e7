package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

/**
 * The layout has no expressions: GuideTryOutAdapter picks the bubble and fills it, so binding
 * only finds the views by id.
 */
@SuppressWarnings("unused")
public class ItemTryOutLeftMessageBindingImpl extends ItemTryOutLeftMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other views are found by id, and
        // their slot numbers must match the casts in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // There are six ids at slots 1 to 6 and the root at slot 0. Every slot needs a matching
        // cast below.
        sViewsWithIds.put(R.id.iv_ai_avatar, 1);
        sViewsWithIds.put(R.id.tv_one_message, 2);
        sViewsWithIds.put(R.id.ll_more_message, 3);
        sViewsWithIds.put(R.id.tv_message_title, 4);
        sViewsWithIds.put(R.id.tv_message_prompt, 5);
        sViewsWithIds.put(R.id.ll_tips, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemTryOutLeftMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus six ids. A higher slot number would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTryOutLeftMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. The order is alphabetical by field, so slots run 1, 3, 6, 5, 4,
        // 2 rather than in sequence.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // The root is reached only through this field and getRoot(). The avatar and both bubbles
        // are children of it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is cleared and then replaced by this binding's own tag, so a later bind()
        // on this view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves bit 0 set and schedules a pass, so the binding reports pending until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The layout declares no variables, so nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data. Tips added to llTips are untouched by a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
