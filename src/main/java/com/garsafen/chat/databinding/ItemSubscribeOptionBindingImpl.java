/*
 * Renders one subscription option row from two inputs, a discount Integer and a
 * SubscribeVipOptionBean. Each input has its own dirty bit: 0x1 for the bean, 0x2 for the discount
 * and 0x4 for a full refresh. The setters store the value, set their bit and request a rebind;
 * bean changes reported through onFieldChange set the bean bit as well. executeBindings then
 * redoes only the views whose mask matches: the sale label from the discount, and the background,
 * icon and title from the bean.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public class ItemSubscribeOptionBindingImpl extends ItemSubscribeOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The price views carry no binding expressions, so they are found by id at indexes 4 and 5
        // and executeBindings never writes to them.
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_original_price, 5);
    }

    public ItemSubscribeOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSubscribeOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root is the container itself, so bindings[0] becomes clContainer; the one local
        // field slot holds the bean registration.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.clContainer.setTag(null);
        this.ivSelect.setTag(null);
        this.tvOnSale.setTag(null);
        this.tvOptionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x5 and 0x6, so a full refresh rewrites every bound view.
                mDirtyFlags = 0x4L;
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
        // Id 7 goes to setDiscount and id 3 to setBean, the same ids each setter notifies; any
        // other id returns false.
        if (7 == variableId) {
            setDiscount((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setBean((com.garsafen.chat.bean.SubscribeVipOptionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscount(@Nullable java.lang.Integer Discount) {
        this.mDiscount = Discount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.garsafen.chat.bean.SubscribeVipOptionBean Bean) {
        // Moves observable slot 0 to the new bean so its change events reach onFieldChange;
        // passing null drops the registration.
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
                return onChangeBean((com.garsafen.chat.bean.SubscribeVipOptionBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.bean.SubscribeVipOptionBean Bean, int fieldId) {
        // Field id 0 is the library's all-properties id; any other field id is ignored and causes
        // no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer discount = mDiscount;
        android.graphics.drawable.Drawable beanSelectedIvSelectAndroidDrawableBgSubscribeOptionSelectedIvSelectAndroidDrawableBgSubscribeOptionUnselected = null;
        int beanSelectedIvSelectVISIBLIVSELECTVISIBLEIvSelectGONE = 0;
        java.lang.String onSaleText = null;
        java.lang.String beanTitle = null;
        boolean beanSelected = false;
        com.garsafen.chat.bean.SubscribeVipOptionBean bean = mBean;

        // Example: after setDiscount(5) alone the flags are 0x2. 0x2 & 0x6 is non-zero, so the
        // label is rebuilt as the fixed prefix followed by 5; 0x2 & 0x5 is zero, so the bean views
        // are left alone. A null discount is appended as the text null.
        if ((dirtyFlags & 0x6L) != 0) {
                // discount label
                onSaleText = "\u7acb\u51cf\u00a5" + discount;
        }
        if ((dirtyFlags & 0x5L) != 0) {



                // A null bean leaves selected false and the title null, which gives the unselected
                // background and a hidden icon.
                if (bean != null) {
                    // read bean.selected
                    beanSelected = bean.getSelected();
                    // read bean.title
                    beanTitle = bean.getTitle();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(beanSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read bean.selected ? @drawable/bg_subscribe_option_selected : @drawable/bg_subscribe_option_unselected
                beanSelectedIvSelectAndroidDrawableBgSubscribeOptionSelectedIvSelectAndroidDrawableBgSubscribeOptionUnselected = beanSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(clContainer.getContext(), R.drawable.bg_subscribe_option_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(clContainer.getContext(), R.drawable.bg_subscribe_option_unselected);
                // read bean.selected ? View.VISIBLE : View.GONE
                beanSelectedIvSelectVISIBLIVSELECTVISIBLEIvSelectGONE = beanSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // When selected, the container gets the selected background and the icon is VISIBLE.
        // Otherwise it gets the unselected drawable and the icon is GONE, so the icon takes no
        // space.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clContainer, beanSelectedIvSelectAndroidDrawableBgSubscribeOptionSelectedIvSelectAndroidDrawableBgSubscribeOptionUnselected);
            this.ivSelect.setVisibility(beanSelectedIvSelectVISIBLIVSELECTVISIBLEIvSelectGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOptionTitle, beanTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnSale, onSaleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): discount
        flag 2 (0x4L): null
    flag mapping end*/
}
