/*
 * Fills ItemPersonalBinding's fields from an inflated card. The public constructor has mapBindings
 * gather the root and the eight views with ids into a nine-slot array. The private constructor
 * casts each slot into the matching parent field. Because the layout binds nothing, invalidateAll,
 * hasPendingBindings and executeBindings only manage one dirty bit and never change a view.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

/**
 * The layout has no expressions: PersonalPageItemAdapter and the newbie guide fill the views,
 * so binding only finds them by id.
 */
@SuppressWarnings("unused")
public class ItemPersonalBindingImpl extends ItemPersonalBinding  {

    /**
     * Null because the layout has no include tags, so no child bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other views are found by id, and
        // their slot numbers must match the casts in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort, 1);
        sViewsWithIds.put(R.id.iv_personal, 2);
        sViewsWithIds.put(R.id.iv_vip_tag, 3);
        sViewsWithIds.put(R.id.iv_status, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_prompt, 6);
        sViewsWithIds.put(R.id.tv_use_count, 7);
        sViewsWithIds.put(R.id.view_space, 8);
    }

    public ItemPersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root and slots 1 to 8 for the ids above. The count must stay
        // one more than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match sViewsWithIds. For example, tv_sort is put at 1, so bindings[1]
     * goes to the tvSort parameter, which is the seventh view argument.
     */
    private ItemPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (View) bindings[8]
            );
        // clContainer is slot 0, the root. Its layout tag is dropped after mapping, and setRootTag
        // then stores this binding on the root so a later bind on the same view returns it.
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the only bit in use, 0x1, which executeBindings later
                // clears.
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
        // No observable fields are tracked, because the local field count passed up is 0. The
        // switch has no cases and every change is reported as ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The reset happens under the same lock as invalidateAll. A rebind requested after it
        // leaves the flag set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
