/*
 * Binds the permission item to a `SubscribePermissionBean`, showing its icon in the logo and its
 * title and description in two text views. `setBean`, or a whole-object change from the bean,
 * raises bit 0x1 of `mDirtyFlags` and requests a rebind, and `invalidateAll` raises bit 0x2.
 * `executeBindings` takes and clears the mask under the lock. When either bit is set, it reads the
 * bean and rewrites all three views.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSubscribePermissionBindingImpl extends ItemSubscribePermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no id map, so every view in the bindings array is located
        // through layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.garsafen.base.view.rounded.RoundedConstraintLayout mboundView0;

    public ItemSubscribePermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the rounded root, 1 the title, 2 the description, 3 the logo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSubscribePermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is kept for the bean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the locating tags on all captured views.
        this.ivLogo.setTag(null);
        this.mboundView0 = (com.garsafen.base.view.rounded.RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit here. Since 0x2 & 0x3 is nonzero, the next pass
                // rewrites all views even with no bean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial mask, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 3 is the only accepted variable; anything else returns false.
            if (3 == variableId) {
                setBean((com.garsafen.chat.bean.SubscribePermissionBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.garsafen.chat.bean.SubscribePermissionBean Bean) {
        // Observation in slot 0 moves from the previous bean to this one, so its change events
        // reach `onFieldChange` as local field 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garsafen.chat.bean.SubscribePermissionBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.bean.SubscribePermissionBean Bean, int fieldId) {
        // Only field id 0 marks the bean dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so changes during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garsafen.chat.bean.SubscribePermissionBean bean = mBean;
        java.lang.String beanIcon = null;
        java.lang.String beanTitle = null;
        java.lang.String beanDesc = null;

        // 0x3 combines the bean bit 0x1 and the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the icon, title and description as null.
                if (bean != null) {
                    // read bean::icon
                    beanIcon = bean.getIcon();
                    // read bean::title
                    beanTitle = bean.getTitle();
                    // read bean::desc
                    beanDesc = bean.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon string is handed to `CommonBindingAdapters.loadImage` as is, even when
            // null, along with the logo view.
            com.garsafen.base.adapter.CommonBindingAdapters.loadImage(this.ivLogo, beanIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
