/*
 * Implements the search screen binding, where one nullable Boolean, showRecommend, switches
 * between the recommendation container and the result container. The constructor maps seven views
 * by index, clears the tags of the root and both containers, then marks everything dirty. Calling
 * setShowRecommend, or setVariable with id 30, sets bit 0x1 and asks for a rebind. executeBindings
 * then takes and clears the flags under the lock and writes both visibilities from the same value.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedLinearLayout;
import com.garsafen.chat.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 6 hold views that only have ids. Slots 0 to 2 are the root ConstraintLayout
        // and the two containers whose visibility is bound.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.iv_search, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each index from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (RoundedLinearLayout) bindings[4]
            );
        this.flSearchCommendContainer.setTag(null);
        this.flSearchResultContainer.setTag(null);
        // The abstract class has no field for the root, so it is kept here and its tag is cleared
        // like the containers' tags.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x2 drops any pending 0x1 bit. No update is missed, because
                // executeBindings tests both bits with the same 0x3 mask.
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
        // Any id other than 30 leaves the binding unchanged and returns false.
        if (30 == variableId) {
            setShowRecommend((Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setShowRecommend(@Nullable Boolean ShowRecommend) {
        // Setting the same value again still marks the binding dirty and triggers a rebind, since
        // no equality check is made.
        this.mShowRecommend = ShowRecommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked block lets a setter that races with
            // binding queue another pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        Boolean showRecommend = mShowRecommend;
        boolean showRecommendBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null showRecommend unboxes to false. For example, with null, the
                    // recommendation container becomes GONE and the result container VISIBLE.
                    showRecommendBoolean = ViewDataBinding.safeUnbox(showRecommend);
                if((dirtyFlags & 0x3L) != 0) {
                    if(showRecommendBoolean) {
                            dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x10L;
                    }
                }
        }
        // Runs on the first bind and after each setShowRecommend, because those set bit 0x2 or bit
        // 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            // recommendations and search results are shown alternately
            this.flSearchCommendContainer.setVisibility(showRecommendBoolean ? View.VISIBLE : View.GONE);
            this.flSearchResultContainer.setVisibility(showRecommendBoolean ? View.GONE : View.VISIBLE);
        }
    }

    // 0x1: showRecommend changed, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
