/*
 * Concrete binding for the picture chat item: it keeps dirty bits and, on each rebind, copies the
 * bean's name, image URL and prompt into the title, image and subtitle views. setBean and change
 * notifications for the bean set bit 0x1, and invalidateAll sets 0x2. requestRebind then leads to
 * executeBindings, which reads and clears the bits under the lock and refreshes all three views
 * when either bit is set.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.ui.picturechat.PictureChatBean;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public class ItemPictureChatBindingImpl extends ItemPictureChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.garsafen.base.view.rounded.RoundedLinearLayout mboundView0;

    public ItemPictureChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views of the layout into an array by binding index. The
        // layout has no included layouts and no id-only views, so sIncludes and sViewsWithIds are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPictureChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which setBean uses to observe the bean. Index 3 is the
        // subtitle and index 2 is the title, so these casts must match the layout's binding order.
        super(bindingComponent, root, 1
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.ivImg.setTag(null);
        this.mboundView0 = (com.garsafen.base.view.rounded.RoundedLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first bind fills every view even before any bean is
        // set. With no bean, both texts and the image URL are bound as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setBean((PictureChatBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable PictureChatBean Bean) {
        // Registers the new bean in slot 0 in place of the old one. Any notifications it sends
        // then arrive at onFieldChange with localFieldId 0.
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
                return onChangeBean((PictureChatBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(PictureChatBean Bean, int fieldId) {
        // Only fieldId 0 marks the bean dirty. Any other id returns false and schedules nothing.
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
        synchronized(this) {
            // The bits are copied and cleared together inside the lock. A setBean that arrives
            // while the views are updating sets new bits and requests another pass, so it is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanImgUrl = null;
        com.garsafen.chat.ui.picturechat.PictureChatBean bean = mBean;
        java.lang.String beanName = null;
        java.lang.String beanPrompt = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                    // read bean.imgUrl
                    beanImgUrl = bean.getImgUrl();
                    // read bean.prompt
                    beanPrompt = bean.getPrompt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.garsafen.base.adapter.CommonBindingAdapters.loadImage(this.ivImg, beanImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, beanPrompt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
