/*
 * Binds a video list item's layout to three nullable Boolean variables: whether a shadow frame is
 * shown, and whether the like and collect icons show their active or inactive drawables. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later reads and clears those bits under the instance lock. It then updates only the views whose
 * own bit, or the shared invalidate-all bit 0x8, is set. The views come from the bindings array
 * built by mapBindings, and the constructor passes them to the superclass in a fixed order.
 */
package com.garsafen.chat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.garsafen.chat.R;

public class ItemVideoBindingImpl extends ItemVideoBinding {

    /**
     * No included layouts are declared, so no nested bindings are created for this item.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the 21-entry bindings array. Slots 0 to 3 are absent
        // here because they hold the root and the three views driven by expressions, which are
        // found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.fl_video, 5);
        sViewsWithIds.put(R.id.iv_video_play, 6);
        sViewsWithIds.put(R.id.iv_report, 7);
        sViewsWithIds.put(R.id.iv_dislike, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
        sViewsWithIds.put(R.id.tv_topic, 10);
        sViewsWithIds.put(R.id.tv_article_content, 11);
        sViewsWithIds.put(R.id.tv_article_title, 12);
        sViewsWithIds.put(R.id.ll_share, 13);
        sViewsWithIds.put(R.id.iv_share, 14);
        sViewsWithIds.put(R.id.tv_share, 15);
        sViewsWithIds.put(R.id.ll_collect, 16);
        sViewsWithIds.put(R.id.tv_collect, 17);
        sViewsWithIds.put(R.id.ll_like, 18);
        sViewsWithIds.put(R.id.tv_like, 19);
        sViewsWithIds.put(R.id.tv_vip_lock, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 must be the highest slot here (20) plus one, or mapBindings would have no
        // room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example slot 3 is passed first and is later used here as flShadow. The 0 is the number
        // of observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.garsafen.chat.view.PressedAlphaTextView) bindings[20]
            , (com.velvinor.kpler.FKerVideoView) bindings[4]
            );
        // The root and the three expression views have their tags cleared once their slots are
        // filled.
        this.flShadow.setTag(null);
        this.ivCollect.setTag(null);
        this.ivLike.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a full first bind so all three views receive values even if no setter is ever
        // called. With every variable still null, the shadow is GONE and both icons show their
        // inactive drawables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 is part of all three masks in executeBindings
                // (0x9, 0xa, 0xc), so this one bit refreshes every bound view and replaces the
                // all-ones starting value.
                mDirtyFlags = 8L;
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

    /**
     * Dispatches on the same numeric IDs that the setters pass to notifyPropertyChanged. A
     * non-Boolean value for a known ID fails the cast with ClassCastException; an unknown ID
     * changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setVipFrameShow((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setIsLike((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setIsCollect((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipFrameShow(@Nullable java.lang.Boolean VipFrameShow) {
        // Bit 0x1 tells the next executeBindings to recompute only the shadow visibility; the
        // change is then reported under ID 37, the same one setVariable accepts.
        this.mVipFrameShow = VipFrameShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setIsLike(@Nullable java.lang.Boolean IsLike) {
        // Bit 0x2 limits the next pass to the like icon; the change is reported under ID 10.
        this.mIsLike = IsLike;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsCollect(@Nullable java.lang.Boolean IsCollect) {
        // Bit 0x4 limits the next pass to the collect icon; the change is reported under ID 9.
        this.mIsCollect = IsCollect;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter called while views are being
        // updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vipFrameShow = mVipFrameShow;
        java.lang.Boolean isLike = mIsLike;
        java.lang.Boolean isCollect = mIsCollect;
        int flShadowVisibility = 0;
        Drawable ivLikeDrawable = null;
        Drawable ivCollectDrawable = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Boolean into false, so null behaves like an explicit false:
            // the shadow becomes GONE.
            boolean vipFrameShowUnboxed = ViewDataBinding.safeUnbox(vipFrameShow);
            if ((dirtyFlags & 0x9L) != 0) {
                if (vipFrameShowUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read vipFrameShow ? View.VISIBLE : View.GONE
            flShadowVisibility = ((vipFrameShowUnboxed) ? (View.VISIBLE)
                    : (View.GONE));
        }
        // Example: after only setIsLike(true), dirtyFlags is 0x2. Both 0x2 & 0x9 and 0x2 & 0xc are
        // 0, but 0x2 & 0xa is 0x2, so only ivLike is given icon_like.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean isLikeUnboxed = ViewDataBinding.safeUnbox(isLike);
            if ((dirtyFlags & 0xaL) != 0) {
                if (isLikeUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read isLike ? @drawable/icon_like : @drawable/icon_video_unlike
            ivLikeDrawable = ((isLikeUnboxed) ? (AppCompatResources.getDrawable(ivLike.getContext(), R.drawable.icon_like))
                    : (AppCompatResources.getDrawable(ivLike.getContext(), R.drawable.icon_video_unlike)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean isCollectUnboxed = ViewDataBinding.safeUnbox(isCollect);
            if ((dirtyFlags & 0xcL) != 0) {
                if (isCollectUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read isCollect ? @drawable/icon_collect : @drawable/icon_video_un_collect
            ivCollectDrawable = ((isCollectUnboxed) ? (AppCompatResources.getDrawable(ivCollect.getContext(), R.drawable.icon_collect))
                    : (AppCompatResources.getDrawable(ivCollect.getContext(), R.drawable.icon_video_un_collect)));
        }
        // Views are updated only after all values are computed, each behind the same mask that
        // computed its value, so a value left at its default is never applied.
        if ((dirtyFlags & 0x9L) != 0) {
            this.flShadow.setVisibility(flShadowVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCollect, ivCollectDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, ivLikeDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipFrameShow
        flag 1 (0x2L): isLike
        flag 2 (0x4L): isCollect
        flag 3 (0x8L): null
        flag 4 (0x10L): isCollect ? @drawable/icon_collect : @drawable/icon_video_un_collect
        flag 5 (0x20L): isCollect ? @drawable/icon_collect : @drawable/icon_video_un_collect
        flag 6 (0x40L): vipFrameShow ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vipFrameShow ? View.VISIBLE : View.GONE
        flag 8 (0x100L): isLike ? @drawable/icon_like : @drawable/icon_video_unlike
        flag 9 (0x200L): isLike ? @drawable/icon_like : @drawable/icon_video_unlike
    flag mapping end*/
}
