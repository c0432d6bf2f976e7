package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;
import com.garsafen.chat.view.EmptyView;
import com.garsafen.chat.view.pagerlayoutmanager.NotInterceptEventRecyclerView;

/**
 * Binding for R.layout.activity_article_detail: a vertical one-article-per-page list with a back
 * button, an empty view and the included loading overlay.
 */
public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding {

    /**
     * No included layouts are declared here, so null; include_loading is instead bound by hand in
     * the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        // include_loading takes slot 4 like any other view; the constructor wraps it in its own
        // binding.
        sViewsWithIds.put(R.id.include_loading, 4);
    }
    /**
     * The root RelativeLayout has no public field, so it is held here only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * The slot count must be at least the highest slot plus one.
     */
    public ActivityArticleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the 4 views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing slot 4 gives a null includeLoading instead of a failed bind; the other slots
        // are cast directly.
        super(bindingComponent, root, 0
            , (EmptyView) bindings[3]
            , (bindings[4] != null) ? IncludeLoadingProgressBinding.bind((View) bindings[4]) : null
            , (ImageView) bindings[2]
            , (NotInterceptEventRecyclerView) bindings[1]
            );
        // The cast fails if the layout's root element stops being a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined; requestRebind then schedules executeBindings to clear
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so any id is reported as accepted.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so nothing changes on a field update.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to apply; only the pending state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
