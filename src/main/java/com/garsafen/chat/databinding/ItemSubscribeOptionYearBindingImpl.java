/*
 * Binds the year subscription option item to a `SubscribeVipOptionBean`. The container background
 * and a tick icon follow the bean's selected flag, the title text comes from the bean, and a
 * prompt shows the header tag. `setBean`, or a whole-object change from the bean, raises bit 0x1
 * of `mDirtyFlags` and requests a rebind, and `invalidateAll` raises bit 0x4. `executeBindings`
 * snapshots and clears the mask under the lock, reads the bean once, and rewrites every
 * bean-driven view whenever 0x1 or 0x4 is set.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.garsafen.chat.R;

public class ItemSubscribeOptionYearBindingImpl extends ItemSubscribeOptionYearBinding {

    /**
     * No included layouts are declared for this item.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets two views be found by id, not by tag. Price goes to slot 5 and original price to slot
     * 6, matching the indices the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_original_price, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemSubscribeOptionYearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots (0 to 6) are filled by walking the inflated tree; the private constructor
        // takes views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSubscribeOptionYearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the bean.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears each captured view's locating tag before the first binding.
        this.clContainer.setTag(null);
        this.ivSelectedTick.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOptionTitle.setTag(null);
        this.tvPrompt.setTag(null);
        setRootTag(root);
        // Schedules an initial pass so the unselected, empty state is drawn before a bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x4. Since 0x4 & 0x5 is nonzero, the next pass refreshes
                // every view even with a null bean.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both pending changes and the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 7 routes to `setDiscount` and id 3 to `setBean`, each with a cast that throws on
            // a wrong type. An unknown id returns false.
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
        // Stores the value only, with no dirty bit and no rebind request.
        this.mDiscount = Discount;
    }

    @Override
    public void setBean(@Nullable com.garsafen.chat.bean.SubscribeVipOptionBean Bean) {
        // Moves observation in slot 0 from the old bean to the new one, so later changes arrive at
        // `onFieldChange` as local field 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a property change for variable 3 on this binding before asking for the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed here.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garsafen.chat.bean.SubscribeVipOptionBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.bean.SubscribeVipOptionBean Bean, int fieldId) {
        // A field id of 0 marks the bean dirty and returns true; any other field id is ignored and
        // returns false.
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
        // Zeroing inside the lock means a change that lands mid-pass sets bits for a later pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanHeaderTag = null;
        boolean beanSelected = false;
        android.graphics.drawable.Drawable beanSelectedClContainerAndroidContextContextClContainerAndroidContextContextClContainerAndroidSelected = null;
        int tvPromptHeaderTagAndroidViewVISIBLEVISIBLE = 0;
        com.garsafen.chat.bean.SubscribeVipOptionBean bean = mBean;
        int ivSelectedTickAndroidViewViewGONEVISIBLE = 0;
        boolean tvPromptHeaderTagIsEmpty = false;
        java.lang.String beanTitle = null;

        // 0x5 is the bean bit 0x1 plus the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null bean leaves `selected` false and the title and header tag null.
                if (bean != null) {
                    // read bean::selected
                    beanSelected = bean.getSelected();
                    // read bean::headerTag
                    beanHeaderTag = bean.getHeaderTag();
                    // read bean::title
                    beanTitle = bean.getTitle();
                }
            // 0x40/0x100 or 0x20/0x80 record the `selected` branch; this method never tests those
            // bits afterwards.
            if((dirtyFlags & 0x5L) != 0) {
                if(beanSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // A selected bean gets the selected background, and an unselected or null bean
                // gets the unselected one.
                if (beanSelected) {
                    beanSelectedClContainerAndroidContextContextClContainerAndroidContextContextClContainerAndroidSelected = AppCompatResources.getDrawable(clContainer.getContext(), R.drawable.bg_subscribe_option_selected);
                }
                else {
                    beanSelectedClContainerAndroidContextContextClContainerAndroidContextContextClContainerAndroidSelected = AppCompatResources.getDrawable(clContainer.getContext(), R.drawable.bg_subscribe_option_unselected);
                }
            // read bean.selected ? View.VISIBLE : View.GONE
            ivSelectedTickAndroidViewViewGONEVISIBLE = beanSelected ? android.view.View.VISIBLE : android.view.View.GONE;
            // read TextUtils.isEmpty(bean.headerTag)
            tvPromptHeaderTagIsEmpty = android.text.TextUtils.isEmpty(beanHeaderTag);
            // Bits 0x10 and 0x8 record whether the header tag was empty and are not read later.
            if((dirtyFlags & 0x5L) != 0) {
                if(tvPromptHeaderTagIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(bean.headerTag) ? View.INVISIBLE : View.VISIBLE
                tvPromptHeaderTagAndroidViewVISIBLEVISIBLE = tvPromptHeaderTagIsEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // 0xf covers bits 0x1 to 0x8. Every write inside is still gated by 0x5, so only a bean
        // change or an invalidate reaches the views.
        if ((dirtyFlags & 0x000000000000000f) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clContainer, beanSelectedClContainerAndroidContextContextClContainerAndroidContextContextClContainerAndroidSelected);
            }
            if ((dirtyFlags & 0x5L) != 0) {

                // The tick is VISIBLE only when selected and GONE otherwise, so it takes no space
                // when unselected.
                this.ivSelectedTick.setVisibility(ivSelectedTickAndroidViewViewGONEVISIBLE);
            }
            if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOptionTitle, beanTitle);
            }
            if ((dirtyFlags & 0x5L) != 0) {

                // For a header tag of null or "", the prompt becomes INVISIBLE rather than GONE,
                // keeping its space so the item height does not shift. A tag of "Best value" is
                // shown VISIBLE.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrompt, beanHeaderTag);
                this.tvPrompt.setVisibility(tvPromptHeaderTagAndroidViewVISIBLEVISIBLE);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
