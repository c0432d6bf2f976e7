package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;

/**
 * The layout has no expressions: TutorialsAdapter fills the step, so binding only finds the
 * views by id.
 */
@SuppressWarnings("unused")
public class ItemTutorialsBindingImpl extends ItemTutorialsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other views are found by id, and
        // their slot numbers must match the casts in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title and hint take slots 1 and 2, and the two rows take slots 3 and 4. The root is
        // slot 0.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.ll_images, 3);
        sViewsWithIds.put(R.id.ll_videos, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemTutorialsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTutorialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. The order is alphabetical, images then videos then hint then
        // title, so slots are passed as 3, 4, 2, 1.
        super(bindingComponent, root, 0
            , (AutoLinearLayout) bindings[3]
            , (AutoLinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root is a plain LinearLayout held only here. Callers reach it through getRoot().
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is cleared and the root is tagged with this binding, so bind() on the
        // view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0 is set and a pass is scheduled. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
