/*
 * Keeps the feedback layout's views in step with two values: an order hint string and a flag that
 * shows or hides the order section. Setters, called directly or through setVariable, store the
 * value, set its bit in a shared dirty mask and request a rebind. executeBindings later takes and
 * clears that mask under the object's lock and updates only the views whose bits are set. Bit 0x1
 * marks the hint, 0x2 the flag and 0x4 a full refresh from invalidateAll.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the views with no expressions are listed, in slots 4 to 12; slots 1 to 3, the views
        // the expressions update, do not appear in this table.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.recycle_view, 5);
        sViewsWithIds.put(R.id.et_feedback_content, 6);
        sViewsWithIds.put(R.id.tv_input_content_length, 7);
        sViewsWithIds.put(R.id.tv_limit, 8);
        sViewsWithIds.put(R.id.recycle_view_upload, 9);
        sViewsWithIds.put(R.id.et_order, 10);
        sViewsWithIds.put(R.id.et_contact, 11);
        sViewsWithIds.put(R.id.tv_btn, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.garsafen.base.view.rounded.RoundedRelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.garsafen.base.view.BaseTitleBar) bindings[4]
            , (com.garsafen.base.view.rounded.RoundedTextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root LinearLayout; it and the three expression-driven views are held
        // privately because only executeBindings changes them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.garsafen.base.view.rounded.RoundedRelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 set, so the first executeBindings passes both the 0x6 and 0x5 tests and
        // applies both values, even if neither setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The ids 20 and 28 are the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, so a caller can tell the variable was not taken. A value of the wrong
        // type fails at the cast with ClassCastException.
        if (20 == variableId) {
            setOrderSelectHint((String) variable);
        }
        else if (28 == variableId) {
            setShowOrderLayout((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderSelectHint(@Nullable String OrderSelectHint) {
        this.mOrderSelectHint = OrderSelectHint;
        synchronized(this) {
            // Marks the hint alone; the mask is changed under the lock because executeBindings
            // reads and clears it under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 20 are told at once, but the views change only when the requested
        // rebind runs.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShowOrderLayout(@Nullable Boolean ShowOrderLayout) {
        this.mShowOrderLayout = ShowOrderLayout;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a setter called during the updates
        // below sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderSelectHint = mOrderSelectHint;
        java.lang.Boolean showOrderLayout = mShowOrderLayout;
        int showOrderLayoutViewVISIBLEViewGONE = 0;
        boolean unboxShowOrderLayout = false;

        // Bits 0x2 and 0x4 share the mask 0x6. For example, setShowOrderLayout(null) leaves 0x2
        // set, safeUnbox turns null into false, and all three order views become GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read unbox(showOrderLayout)
            unboxShowOrderLayout = androidx.databinding.ViewDataBinding.safeUnbox(showOrderLayout);
            if((dirtyFlags & 0x6L) != 0) {
                if(unboxShowOrderLayout) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read unbox(showOrderLayout) ? View.VISIBLE : View.GONE
            showOrderLayoutViewVISIBLEViewGONE = ((unboxShowOrderLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same visibility value goes to all three order views, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(showOrderLayoutViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(showOrderLayoutViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(showOrderLayoutViewVISIBLEViewGONE);
        }
        // 0x5 covers the hint and the full refresh; after only setShowOrderLayout, dirtyFlags is
        // 0x2, 0x2 & 0x5 is 0, and the text is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderSelectHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks anything dirty.
        return false;
    }
}
