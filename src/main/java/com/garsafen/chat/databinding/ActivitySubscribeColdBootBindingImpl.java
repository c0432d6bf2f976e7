/*
 * Binds the subscribe cold-boot screen's view tree and passes one Boolean variable, wxSelected,
 * down to the included pay-model layout. The constructor maps twenty slots: the root, the bottom
 * container, the included binding, and seventeen views found by id. It hands them to the
 * superclass and links the included binding to this one. A three-bit dirty mask records what
 * changed: bit 0x1 when the included layout reports a change, 0x2 when wxSelected is set, and 0x4
 * for a full invalidation. Setters and field callbacks set bits and request a rebind, and
 * executeBindings takes and clears the mask under the lock before pushing values.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySubscribeColdBootBindingImpl extends ActivitySubscribeColdBootBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included-layouts table is sized for all 20 slots; its entry says the view in slot 1,
        // the bottom LinearLayout, hosts include_item_cold_boot_pay_model, whose binding lands in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"include_item_cold_boot_pay_model"},
            new int[] {2},
            new int[] {com.garsafen.chat.R.layout.include_item_cold_boot_pay_model});
        // Ids map to slots 3 through 19; slots 0, 1 and 2 are the root, the bottom container and
        // the include, so no id may reuse those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garsafen.chat.R.id.pag_view, 3);
        sViewsWithIds.put(com.garsafen.chat.R.id.fv_player, 4);
        sViewsWithIds.put(com.garsafen.chat.R.id.recycler_view_buy_option, 5);
        sViewsWithIds.put(com.garsafen.chat.R.id.cl_countdown_timer, 6);
        sViewsWithIds.put(com.garsafen.chat.R.id.tv_countdown_font, 7);
        sViewsWithIds.put(com.garsafen.chat.R.id.tv_countdown, 8);
        sViewsWithIds.put(com.garsafen.chat.R.id.tv_price_option_tip, 9);
        sViewsWithIds.put(com.garsafen.chat.R.id.tv_subscribe, 10);
        sViewsWithIds.put(com.garsafen.chat.R.id.iv_light, 11);
        sViewsWithIds.put(com.garsafen.chat.R.id.rl_agree, 12);
        sViewsWithIds.put(com.garsafen.chat.R.id.cb_agree, 13);
        sViewsWithIds.put(com.garsafen.chat.R.id.tv_vip_agreement, 14);
        sViewsWithIds.put(com.garsafen.chat.R.id.view_agree, 15);
        sViewsWithIds.put(com.garsafen.chat.R.id.rl_close, 16);
        sViewsWithIds.put(com.garsafen.chat.R.id.iv_close, 17);
        sViewsWithIds.put(com.garsafen.chat.R.id.iv_sound_switch, 18);
        sViewsWithIds.put(com.garsafen.chat.R.id.empty_view, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySubscribeColdBootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 passed to mapBindings must equal the highest slot index plus one, or slot
        // 19 (the empty view) would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySubscribeColdBootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which onFieldChange
        // routes. The casts follow the superclass parameter order, not slot order; for example,
        // bindings[13] is the CheckBox passed first.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.garsafen.chat.view.EmptyView) bindings[19]
            , (com.velvinor.kpler.FKerVideoView) bindings[4]
            , (com.garsafen.chat.databinding.IncludeItemColdBootPayModelBinding) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (org.libpag.PAGView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.garsafen.chat.view.CustomCountdownTimeView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Links the included binding to this one as its container, so the two are refreshed
        // together through invalidateAll, hasPendingBindings and executeBindings.
        setContainedBinding(this.inPayModelLayout);
        // Clears the tags that mapBindings used to find these views, after both have been
        // captured.
        this.llBottomContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind pushes wxSelected (still null) to the included layout once
        // every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x4, replacing any earlier bits; executeBindings tests
                // 0x6, so this bit alone is enough to push wxSelected again.
                mDirtyFlags = 0x4L;
        }
        inPayModelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so this returns true even when this
        // binding's own mask is zero.
        if (inPayModelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is handled; any other id returns false and changes nothing. A
        // non-Boolean value makes the cast throw, while null is stored as is.
        if (38 == variableId) {
            setWxSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWxSelected(@Nullable java.lang.Boolean WxSelected) {
        // The value is stored before the bit is set, so a rebind triggered by the flag always
        // reads the new value; listeners for id 38 are then told, and a rebind is scheduled.
        this.mWxSelected = WxSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the only field reserved by the constructor's
        // count of 1; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInPayModelLayout((com.garsafen.chat.databinding.IncludeItemColdBootPayModelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInPayModelLayout(com.garsafen.chat.databinding.IncludeItemColdBootPayModelBinding InPayModelLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field id from the include is
        // ignored and schedules nothing.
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
            // Taking and clearing the mask in one locked step means a setter that runs during this
            // pass sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean wxSelected = mWxSelected;

        // 0x6 covers the wxSelected bit and the invalidate bit. After invalidateAll the mask is
        // 0x4, and 0x4 & 0x6 = 4, so the value is pushed. A mask of only 0x1 gives 0, so it is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.inPayModelLayout.setWxSelected(wxSelected);
        }
        // Runs on every pass, whatever the mask, so changes inside the include are applied even
        // when no bit here was set.
        executeBindingsOn(inPayModelLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inPayModelLayout
        flag 1 (0x2L): wxSelected
        flag 2 (0x4L): null
    flag mapping end*/
}
