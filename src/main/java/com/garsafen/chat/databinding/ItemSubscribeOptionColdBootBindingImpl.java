/*
 * Binds one subscription-option item to a `SubscribeVipOptionBean`. The item's container
 * background follows the bean's selected flag, and its three text views show the title and two
 * header tags. A header-tag view is hidden when its tag is empty. `setBean`, and any whole-object
 * change the bean reports, raise bit 0x1 of `mDirtyFlags` and request a rebind. `invalidateAll`
 * raises bit 0x4 instead. `executeBindings` later takes and clears the mask under the lock, reads
 * the bean once, and writes every view in one pass. A mask of 0x5 gates the reads and the writes,
 * so either trigger refreshes all views together.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.garsafen.chat.R;

public class ItemSubscribeOptionColdBootBindingImpl extends ItemSubscribeOptionColdBootBinding {

    /**
     * No included layouts, so `mapBindings` resolves only this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps two view ids to fixed slots in the bindings array, so those views are found by id and
     * not by layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // `tv_price` goes to slot 5 and `tv_original_price` to slot 6, the indices the private
        // constructor reads for the price and original-price views.
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_original_price, 6);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemSubscribeOptionColdBootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the inflated tree into a 7-element array (slots 0 to 6), and the
        // private constructor picks each view out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSubscribeOptionColdBootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves a single observable slot, index 0, which `setBean` uses for the
        // bean.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Once each view has been captured, the tag used to locate it is cleared.
        this.clContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOnSale.setTag(null);
        this.tvOptionTitle.setTag(null);
        this.tvPrompt.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so a fresh item shows the empty state before any bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits. Because 0x4 & 0x5 is
                // nonzero, the next `executeBindings` rewrites all views even when the bean is
                // null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 7 is cast to `Integer` and id 3 to the bean type; a value of the wrong type
            // throws `ClassCastException`. Any other id returns false, so the caller knows this
            // binding has no such variable.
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
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mDiscount = Discount;
    }

    @Override
    public void setBean(@Nullable com.garsafen.chat.bean.SubscribeVipOptionBean Bean) {
        // Makes slot 0 observe the new bean in place of the previous one, so the new bean's change
        // notifications reach `onFieldChange` with local field id 0. A null bean clears the slot.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 3 changed, before the rebind request.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the bean, is the only observed field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.garsafen.chat.bean.SubscribeVipOptionBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.garsafen.chat.bean.SubscribeVipOptionBean Bean, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; a change reported for any other field id
        // leaves the mask untouched and returns false.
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
        // The mask is copied and zeroed inside the lock, so a change arriving during this pass
        // sets fresh bits for the next pass and is not wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanHeaderTag2 = null;
        java.lang.String beanHeaderTag = null;
        java.lang.String beanTitle = null;
        com.garsafen.chat.bean.SubscribeVipOptionBean bean = mBean;
        int tvOnSaleHeaderTag2AndroidViewViewGONE = 0;
        boolean beanSelected = false;
        android.graphics.drawable.Drawable beanSelectedClContainerBackground = null;
        boolean tvOnSaleHeaderTag2IsEmpty = false;
        boolean tvPromptHeaderTagIsEmpty = false;
        int tvPromptAndroidViewViewGONE = 0;

        // 0x5 combines the bean bit 0x1 and the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean the defaults stand: `selected` false and every string null.
                if (bean != null) {
                    // read bean::selected
                    beanSelected = bean.getSelected();
                    // read bean::headerTag2
                    beanHeaderTag2 = bean.getHeaderTag2();
                    // read bean::headerTag
                    beanHeaderTag = bean.getHeaderTag();
                    // read bean::title
                    beanTitle = bean.getTitle();
                }
            // Bits 0x100 and 0x80 record which branch of `selected` was taken; nothing later in
            // this method tests them.
            if((dirtyFlags & 0x5L) != 0) {
                if(beanSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // For example, `selected` true loads the select drawable, while false or a null
                // bean loads the normal drawable.
                if (beanSelected) {
                    beanSelectedClContainerBackground = AppCompatResources.getDrawable(clContainer.getContext(), R.drawable.bg_cold_boot_subscribe_pay_option_select);
                }
                else {
                    beanSelectedClContainerBackground = AppCompatResources.getDrawable(clContainer.getContext(), R.drawable.bg_cold_boot_subscribe_pay_option_normal);
                }
            // read TextUtils.isEmpty(bean.headerTag2)
            tvOnSaleHeaderTag2IsEmpty = android.text.TextUtils.isEmpty(beanHeaderTag2);
            // read TextUtils.isEmpty(bean.headerTag)
            tvPromptHeaderTagIsEmpty = android.text.TextUtils.isEmpty(beanHeaderTag);
            // 0x40 and 0x20 record whether `headerTag2` was empty, and 0x10 and 0x8 do the same
            // for `headerTag`; these bits too are not read afterwards.
            if((dirtyFlags & 0x5L) != 0) {
                if(tvOnSaleHeaderTag2IsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tvPromptHeaderTagIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(bean.headerTag2) ? View.GONE : View.VISIBLE
                tvOnSaleHeaderTag2AndroidViewViewGONE = tvOnSaleHeaderTag2IsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;


                // read TextUtils.isEmpty(bean.headerTag) ? View.GONE : View.VISIBLE
                tvPromptAndroidViewViewGONE = tvPromptHeaderTagIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // `TextUtils.isEmpty` is true for both null and "". So a `headerTag2` of "" sets empty
        // text on `tvOnSale` and makes it GONE, freeing its layout space, while "50%" shows it as
        // VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clContainer, beanSelectedClContainerBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnSale, beanHeaderTag2);
            this.tvOnSale.setVisibility(tvOnSaleHeaderTag2AndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOptionTitle, beanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrompt, beanHeaderTag);
            this.tvPrompt.setVisibility(tvPromptAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
