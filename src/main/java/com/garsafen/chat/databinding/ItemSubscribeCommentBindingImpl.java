/*
 * Fills the comment row from a SubscribeCommentBean. setBean stores the bean, registers it in
 * observable slot 0, sets dirty bit 0x1 and asks for a rebind. When executeBindings later runs, it
 * reads the bean's evaluate, title and contents and writes them to the rating bar and the two text
 * views. A change reported by the bean goes through onFieldChange and onChangeBean, which set the
 * same bit so the next pass reads the bean again.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public class ItemSubscribeCommentBindingImpl extends ItemSubscribeCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar is found by id, at index 4; indexes 1 to 3 come from the tags of views
        // that carry binding expressions.
        sViewsWithIds.put(R.id.iv_avatar, 4);
    }
    // views
    @NonNull
    private final com.garsafen.base.view.rounded.RoundedConstraintLayout rootLayout;

    public ItemSubscribeCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSubscribeCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which setBean fills through updateRegistration and
        // onFieldChange matches in its switch.
        super(bindingComponent, root, 1
            , (com.garsafen.chat.view.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.RatingBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (com.garsafen.base.view.rounded.RoundedConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingbar.setTag(null);
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x2 & 0x3 is non-zero, so the next pass rewrites
                // every bound view even when no bean is set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same id setBean passes to notifyPropertyChanged; any other id is refused
        // with false.
        if (3 == variableId) {
            setBean((com.garsafen.chat.bean.SubscribeCommentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.garsafen.chat.bean.SubscribeCommentBean Bean) {
        // Points observable slot 0 at the new bean, replacing any earlier registration, so the
        // bean's change callbacks reach onFieldChange; null clears the slot.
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
                return onChangeBean((com.garsafen.chat.bean.SubscribeCommentBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.bean.SubscribeCommentBean Bean, int fieldId) {
        // Only field id 0, the library's all-properties id, marks the row dirty; a single-property
        // change returns false and causes no rebind.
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
        // The flags are copied and cleared under the lock, so a setBean call that arrives during
        // the pass sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanEvaluate = 0;
        java.lang.String beanTitle = null;
        java.lang.String beanContents = null;
        com.garsafen.chat.bean.SubscribeCommentBean bean = mBean;

        // 0x3 covers the bean bit and the full-refresh bit. With a null bean the defaults stay, so
        // the rating is set to 0 and both texts to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.evaluate
                    beanEvaluate = bean.getEvaluate();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.contents
                    beanContents = bean.getContents();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingbar, beanEvaluate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, beanContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
