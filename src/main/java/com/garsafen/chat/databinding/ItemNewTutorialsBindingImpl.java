package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedConstraintLayout;
import com.garsafen.base.view.rounded.RoundedRelativeLayout;
import com.garsafen.chat.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

/**
 * Applies item_new_tutorials' two variables: isRecommend shows the title over the cover (llShadow)
 * instead of the title and read count below it, and isVideo shows the play mark on the cover.
 */
@SuppressWarnings("unused")
public class ItemNewTutorialsBindingImpl extends ItemNewTutorialsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the views the variables change, found by their binding tags; 5 to 10
        // are found by id. The numbers must match the casts in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.tv_recommend_title, 6);
        sViewsWithIds.put(R.id.tv_recommend_content, 7);
        sViewsWithIds.put(R.id.fl_read_count, 8);
        sViewsWithIds.put(R.id.iv_read_count, 9);
        sViewsWithIds.put(R.id.tv_recommend_read_count, 10);
    }

    public ItemNewTutorialsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root, the four tagged views and the six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemNewTutorialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is clContainer in slot 0. ivVideo, llShadow, tvTitle and tvReadCount take slots
        // 1 to 4.
        super(bindingComponent, root, 0
            , (RoundedConstraintLayout) bindings[0]
            , (FrameLayout) bindings[8]
            , (RoundedImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (RoundedRelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // The binding tags are cleared once mapped, so a later bind does not take these views for
        // unmapped ones.
        this.clContainer.setTag(null);
        this.ivVideo.setTag(null);
        this.llShadow.setTag(null);
        this.tvReadCount.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all bit; it overlaps both masks in executeBindings, so the first pass
                // applies both variables even when neither was set.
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
        // 14 and 18 are BR.isRecommend and BR.isVideo; any other id is not declared here.
        if (14 == variableId) {
            // A non-Boolean value fails the cast with ClassCastException. Null is stored and later
            // shows as false.
            setIsRecommend((Boolean) variable);
        }
        else if (18 == variableId) {
            setIsVideo((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsRecommend(@Nullable Boolean IsRecommend) {
        // The value is stored before its bit is set, so the pass that reads the bit sees the new
        // value.
        this.mIsRecommend = IsRecommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // requestRebind schedules executeBindings rather than running it, so setting both
        // variables in a row usually gives one pass.
        super.requestRebind();
    }

    @Override
    public void setIsVideo(@Nullable Boolean IsVideo) {
        this.mIsVideo = IsVideo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A setter that runs after this
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isRecommend = mIsRecommend;
        Boolean isVideo = mIsVideo;
        // These defaults are never applied, because each value is written to a view only under the
        // same mask that computes it.
        int isRecommendViewVISIBLEViewGONE = 0;
        int isRecommendViewGONEViewVISIBLE = 0;
        int isVideoViewVISIBLEViewGONE = 0;

        // 0x5 is the isRecommend bit 0x1 plus the all bit 0x4. After only setIsVideo the flags are
        // 0x2; since 0x2 & 0x5 is 0, the recommend views keep their state.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns null into false, so an unset isRecommend gives the plain style.
            boolean booleanIsRecommend = ViewDataBinding.safeUnbox(isRecommend);
            isRecommendViewVISIBLEViewGONE = booleanIsRecommend ? View.VISIBLE : View.GONE;
            isRecommendViewGONEViewVISIBLE = booleanIsRecommend ? View.GONE : View.VISIBLE;
        }
        // 0x6 is the isVideo bit 0x2 plus the all bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean booleanIsVideo = ViewDataBinding.safeUnbox(isVideo);
            isVideoViewVISIBLEViewGONE = booleanIsVideo ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.llShadow.setVisibility(isRecommendViewVISIBLEViewGONE);
            this.tvReadCount.setVisibility(isRecommendViewGONEViewVISIBLE);
            // The title and read count always share one visibility, the opposite of llShadow's.
            this.tvTitle.setVisibility(isRecommendViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivVideo.setVisibility(isVideoViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isRecommend
        flag 1 (0x2L): isVideo
        flag 2 (0x4L): null
    flag mapping end*/
}
