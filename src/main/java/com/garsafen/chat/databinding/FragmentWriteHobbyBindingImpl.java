/*
 * Binds a layout whose ConstraintLayout root holds ten views found by id, and declares no binding
 * variables, so it only locates views and runs an empty rebind cycle. The public constructor has
 * mapBindings fill an 11-slot array using the sViewsWithIds table. The private constructor hands
 * slots 1 to 10 to the superclass fields and keeps slot 0 as the root. invalidateAll marks the
 * binding pending and requests a rebind. executeBindings then only clears that mark, because no
 * view has a bound value to update.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.garsafen.chat.view.AutoLinearLayout;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.PressedAlphaTextView;

public class FragmentWriteHobbyBindingImpl extends FragmentWriteHobbyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ten ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_title_tag, 2);
        sViewsWithIds.put(R.id.nested_scroll, 3);
        sViewsWithIds.put(R.id.tv_add_hobby, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.ll_select, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.tv_next, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentWriteHobbyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are the root plus the ten mapped ids. sIncludes is null because the layout
        // includes no other binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWriteHobbyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since nothing observable is bound. The
        // casts follow the superclass constructor's parameter order, not slot order. For example,
        // slot 10 (empty_view) is passed first.
        super(bindingComponent, root, 0
            , (EmptyView) bindings[10]
            , (AutoLinearLayout) bindings[6]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[8]
            , (RoundedTextView) bindings[4]
            , (TextView) bindings[5]
            , (PressedAlphaTextView) bindings[9]
            , (TextView) bindings[1]
            , (RoundedTextView) bindings[2]
            , (View) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried so that mapBindings could find it. setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables there is one reason to rebind, so a single bit is enough. Any
                // non-zero value means pending.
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
        // Returns true for every id without storing anything, because this layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the pending mark is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
