/*
 * Binds the picture chat result list layout, where one nullable Boolean, allSelected, picks the
 * drawable set as the background of ivRadio. The constructor maps nine views by index, clears two
 * tags and invalidates everything. Calling setAllSelected, or setVariable with id 2, records bit
 * 0x1 in mDirtyFlags and asks for a rebind, while invalidateAll records bit 0x2 instead.
 * executeBindings later takes and clears the flags under the instance lock, and touches ivRadio
 * only when one of those two bits was pending.
 */
package com.garsafen.chat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.BaseTitleBar;
import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityPictureChatResultListBindingImpl extends ActivityPictureChatResultListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no binding expression get fixed slots 2 to 8. The constructor's
        // casts put the root layout in slot 0 and ivRadio in slot 1.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.cl_del, 5);
        sViewsWithIds.put(R.id.tv_select, 6);
        sViewsWithIds.put(R.id.vw_radio, 7);
        sViewsWithIds.put(R.id.tv_del, 8);
    }

    public ActivityPictureChatResultListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPictureChatResultListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange just returns
        // false.
        super(bindingComponent, root, 0
            , (RoundedConstraintLayout) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (BaseTitleBar) bindings[2]
            , (RoundedTextView) bindings[8]
            , (TextView) bindings[6]
            , (View) bindings[7]
            );
        // Once ivRadio and the root have been mapped into their slots, their tags are cleared.
        this.ivRadio.setTag(null);
        this.llRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets a radio drawable even if
        // allSelected is never assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, but 0x2 alone still passes the 0x3
                // mask in executeBindings, so the variable is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused with false, so the caller can tell that the variable is not
        // handled here.
        if (2 == variableId) {
            setAllSelected((Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAllSelected(@Nullable Boolean AllSelected) {
        // Only the dirty bit is written under the lock. The field itself is assigned before it,
        // and with no equality check.
        this.mAllSelected = AllSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Reading and zeroing the flags in one locked block means a setter that runs during
            // binding leaves a fresh bit and a new request, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean allSelected = mAllSelected;
        Drawable ivRadioAndroidDrawableIconRadioNormalIvRadioAndroidDrawableIconRadioSelected = null;
        boolean allSelectedBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns a null allSelected into false, so an unset value shows
                    // icon_radio_normal. For example, true with flags 0x1 gives 0x1 & 0x3 = 1,
                    // which is nonzero, so icon_radio_selected is loaded.
                    allSelectedBoolean = ViewDataBinding.safeUnbox(allSelected);
                if((dirtyFlags & 0x3L) != 0) {
                    if(allSelectedBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // allSelected ? @drawable/icon_radio_selected : @drawable/icon_radio_normal
                    ivRadioAndroidDrawableIconRadioNormalIvRadioAndroidDrawableIconRadioSelected = allSelectedBoolean ? AppCompatResources.getDrawable(ivRadio.getContext(), R.drawable.icon_radio_selected) : AppCompatResources.getDrawable(ivRadio.getContext(), R.drawable.icon_radio_normal);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable is applied as the view background through ViewBindingAdapter, not as
            // the image source.
            ViewBindingAdapter.setBackground(this.ivRadio, ivRadioAndroidDrawableIconRadioNormalIvRadioAndroidDrawableIconRadioSelected);
        }
    }

    // 0x1: allSelected changed, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
