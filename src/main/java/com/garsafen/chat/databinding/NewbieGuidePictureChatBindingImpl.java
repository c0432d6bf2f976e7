/*
 * Fills the NewbieGuidePictureChatBinding fields from a six-slot array of views that mapBindings
 * collects. It tracks whether a rebind is needed with a dirty-flag word guarded by the instance
 * lock. Changes to the included picture-chat binding, observed as local field 0, and calls to
 * invalidateAll both set flags. executeBindings later clears the flags and runs the included
 * binding's pending work. The layout declares no variables, so the only binding work is passed on
 * to that included binding.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public class NewbieGuidePictureChatBindingImpl extends NewbieGuidePictureChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots hold: 0 the root, 1 the RelativeLayout, 2 the item container, 3 the tip view,
        // 4 the picture-chat include and 5 the hand image. The include of item_picture_chat sits
        // inside slot 2 and lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"item_picture_chat"},
            new int[] {4},
            new int[] {R.layout.item_picture_chat});
        sViewsWithIds = new SparseIntArray();
        // These ids are collected by id and put straight into slots 3 and 5.
        sViewsWithIds.put(R.id.include_tip, 3);
        sViewsWithIds.put(R.id.iv_hand, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NewbieGuidePictureChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewbieGuidePictureChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field for includePictureChat. The tip view is turned into
        // its binding only if slot 3 was found; otherwise null is passed for it.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.garsafen.chat.databinding.ItemPictureChatBinding) bindings[4]
            , (bindings[3] != null) ? com.garsafen.chat.databinding.IncludeLayoutNewbieTipBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clearing tags removes the markers that mapBindings used to locate these views.
        this.flItemContainer.setTag(null);
        // Registers the picture-chat include as contained by this binding, which is why
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
        // it.
        setContainedBinding(this.includePictureChat);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation; the assignment also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        includePictureChat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding has any flag set or its included binding
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePictureChat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is stored and every id is reported as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includePictureChat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, and it is the picture-chat include.
                return onChangeIncludePictureChat((com.garsafen.chat.databinding.ItemPictureChatBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePictureChat(com.garsafen.chat.databinding.ItemPictureChatBinding IncludePictureChat, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 sets flag 0 (0x1) and returns true to ask for a rebind; any
            // other field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change arriving during
            // execution sets new flags and is not lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(includePictureChat);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePictureChat
        flag 1 (0x2L): null
    flag mapping end*/
}
