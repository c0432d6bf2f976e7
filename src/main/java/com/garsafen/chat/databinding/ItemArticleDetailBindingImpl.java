/*
 * Locates the article item's views once, keeps a bit set recording which inputs changed, and
 * applies those changes to visibility and icons in a single pass. Setters and the included
 * bindings' change callbacks OR bits into mDirtyFlags under the object's lock and then request a
 * rebind. executeBindings later takes and clears the bits, and touches only the views whose inputs
 * are dirty. invalidateAll sets a catch-all bit so every branch runs, and the constructor calls it
 * so that the first pass binds everything. Invalidation, pending checks, the lifecycle owner and
 * binding passes are all forwarded to the two included shadow layouts.
 */
package com.garsafen.chat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.BR;
import com.garsafen.chat.R;
import com.garsafen.chat.view.PressedAlphaTextView;
import com.youth.banner.Banner;

@SuppressWarnings("unused")
public class ItemArticleDetailBindingImpl extends ItemArticleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 26 slots match the count passed to mapBindings: the root is slot 0 and clContainer
        // is slot 1. The first call places the shadow layout at slot 11 under the root. The second
        // places another copy at slot 10 under slot 1, so the two include fields come from
        // different parents.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"include_article_bottom_vip_shadow"},
            new int[] {11},
            new int[] {R.layout.include_article_bottom_vip_shadow});
        sIncludes.setIncludes(1, 
            new String[] {"include_article_bottom_vip_shadow"},
            new int[] {10},
            new int[] {R.layout.include_article_bottom_vip_shadow});
        // Views that have ids but no expressions get the fixed slots 12 to 25. The views that
        // carry expressions fill slots 2 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll, 12);
        sViewsWithIds.put(R.id.tv_vip_lock_title, 13);
        sViewsWithIds.put(R.id.tv_vip_lock, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.tv_topic_tag, 16);
        sViewsWithIds.put(R.id.webView, 17);
        sViewsWithIds.put(R.id.rl_bottom, 18);
        sViewsWithIds.put(R.id.tv_pre, 19);
        sViewsWithIds.put(R.id.tv_next, 20);
        sViewsWithIds.put(R.id.ll_collect, 21);
        sViewsWithIds.put(R.id.tv_cols_num, 22);
        sViewsWithIds.put(R.id.ll_like, 23);
        sViewsWithIds.put(R.id.tv_like_num, 24);
        sViewsWithIds.put(R.id.iv_up, 25);
    }
    /**
     * The root view is kept so its tag can be cleared; it is not exposed to callers.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemArticleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 26-entry array indexed as in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local field slots are 0 for includeWebVipShadow and 1 for includeContentVipShadow,
        // matching onFieldChange. The casts follow the order of the superclass constructor's
        // parameters, not slot order: for example, ivUp is slot 25 but the eighth view argument.
        super(bindingComponent, root, 2
            , (Banner) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (IncludeArticleBottomVipShadowBinding) bindings[11]
            , (IncludeArticleBottomVipShadowBinding) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[23]
            , (NestedScrollView) bindings[12]
            , (RelativeLayout) bindings[18]
            , (RoundedTextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (RoundedTextView) bindings[20]
            , (RoundedTextView) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (PressedAlphaTextView) bindings[14]
            , (TextView) bindings[13]
            , (WebView) bindings[17]
            );
        // Clears the tags that were used to find these views during mapping.
        this.banner.setTag(null);
        this.clContainer.setTag(null);
        this.frameVipShadow.setTag(null);
        // Links each included binding to this one as its containing binding.
        setContainedBinding(this.includeContentVipShadow);
        setContainedBinding(this.includeWebVipShadow);
        this.ivCollect.setTag(null);
        this.ivLike.setTag(null);
        this.llIndicator.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBannerIndex.setTag(null);
        this.tvBottomReadNum.setTag(null);
        this.tvTopReadNum.setTag(null);
        // Marks the root so that a later lookup of the binding on this view finds this instance.
        setRootTag(root);
        // Forces a full first pass; without it, no view would get its initial visibility or icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x40 alone matches every mask tested in executeBindings
        // and any earlier bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included layouts are invalidated too, since this binding's flags do not cover their
        // views.
        includeWebVipShadow.invalidateAll();
        includeContentVipShadow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock and then each child, so the result is
        // true if any of the three has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeWebVipShadow.hasPendingBindings()) {
            return true;
        }
        if (includeContentVipShadow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are the variable constants; for example, 23 routes to setShowBanner. A value of
        // the wrong type fails at the cast with ClassCastException, and an unknown id returns
        // false and changes nothing.
        boolean variableSet = true;
        if (23 == variableId) {
            setShowBanner((Boolean) variable);
        }
        else if (24 == variableId) {
            setShowBannerShadow((Boolean) variable);
        }
        else if (10 == variableId) {
            setIsLike((Boolean) variable);
        }
        else if (9 == variableId) {
            setIsCollect((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBanner(@Nullable Boolean ShowBanner) {
        // Every setter follows the same steps: store the value, OR in its bit, notify observers
        // with the matching id, and request a rebind. The rebind is requested even when the new
        // value equals the old one.
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setShowBannerShadow(@Nullable Boolean ShowBannerShadow) {
        this.mShowBannerShadow = ShowBannerShadow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setIsLike(@Nullable Boolean IsLike) {
        this.mIsLike = IsLike;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setIsCollect(@Nullable Boolean IsCollect) {
        this.mIsCollect = IsCollect;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Forwarded so that the included layouts observe with the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeWebVipShadow.setLifecycleOwner(lifecycleOwner);
        includeContentVipShadow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot reserved in the superclass. Any slot other than 0 or 1 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeWebVipShadow((IncludeArticleBottomVipShadowBinding) object, fieldId);
            case 1 :
                return onChangeIncludeContentVipShadow((IncludeArticleBottomVipShadowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeContentVipShadow(IncludeArticleBottomVipShadowBinding IncludeContentVipShadow, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty. A specific field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWebVipShadow(IncludeArticleBottomVipShadowBinding IncludeWebVipShadow, int fieldId) {
        if (fieldId == BR._all) {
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
        // Taking and clearing the flags under the lock means a setter that runs during the pass
        // sets fresh bits for the next pass instead of being lost. The inputs are read after the
        // lock is released, so a value set in between is applied now and applied again on the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showBanner = mShowBanner;
        Boolean showBannerShadow = mShowBannerShadow;
        Boolean isLike = mIsLike;
        Boolean isCollect = mIsCollect;
        int showBannerViewVISIBLEViewGONE = 0;
        int showBannerViewGONEViewVISIBLE = 0;
        int showBannerShadowViewVISIBLEViewGONE = 0;
        boolean booleanShowBanner = false;
        boolean booleanShowBannerShadow = false;
        boolean booleanIsLike = false;
        boolean booleanIsCollect = false;
        Drawable ivLikeAndroidDrawableIconLikeIvLikeContextAndroidDrawableIconUnlike = null;
        Drawable ivCollectAndroidDrawableIconCollectIvCollectContextAndroidDrawableIconUnCollect = null;

        // 0x44 is the showBanner bit plus the invalidate-all bit, and safeUnbox maps null to
        // false. For example, true makes banner, llIndicator, tvBannerIndex and tvBottomReadNum
        // VISIBLE and tvTopReadNum GONE; false or null swaps them.
        if ((dirtyFlags & 0x44L) != 0) {
                    booleanShowBanner = ViewDataBinding.safeUnbox(showBanner);
            if((dirtyFlags & 0x44L) != 0) {
                if(booleanShowBanner) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
                showBannerViewVISIBLEViewGONE = booleanShowBanner ? View.VISIBLE : View.GONE;
                showBannerViewGONEViewVISIBLE = booleanShowBanner ? View.GONE : View.VISIBLE;
        }
        // Same pattern for the shadow with mask 0x48: null or false makes frameVipShadow GONE,
        // true makes it VISIBLE.
        if ((dirtyFlags & 0x48L) != 0) {
                    booleanShowBannerShadow = ViewDataBinding.safeUnbox(showBannerShadow);
            if((dirtyFlags & 0x48L) != 0) {
                if(booleanShowBannerShadow) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                showBannerShadowViewVISIBLEViewGONE = booleanShowBannerShadow ? View.VISIBLE : View.GONE;
        }
        // The like state (mask 0x50) picks icon_like or icon_unlike, loaded through ivLike's own
        // context. Null counts as not liked.
        if ((dirtyFlags & 0x50L) != 0) {
                    booleanIsLike = ViewDataBinding.safeUnbox(isLike);
            if((dirtyFlags & 0x50L) != 0) {
                if(booleanIsLike) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                ivLikeAndroidDrawableIconLikeIvLikeContextAndroidDrawableIconUnlike = booleanIsLike ? (AppCompatResources.getDrawable(this.ivLike.getContext(), R.drawable.icon_like)) : (AppCompatResources.getDrawable(this.ivLike.getContext(), R.drawable.icon_unlike));
        }
        // The collect state (mask 0x60) picks icon_collect or icon_un_collect. Null counts as not
        // collected.
        if ((dirtyFlags & 0x60L) != 0) {
                    booleanIsCollect = ViewDataBinding.safeUnbox(isCollect);
            if((dirtyFlags & 0x60L) != 0) {
                if(booleanIsCollect) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                ivCollectAndroidDrawableIconCollectIvCollectContextAndroidDrawableIconUnCollect = booleanIsCollect ? (AppCompatResources.getDrawable(this.ivCollect.getContext(), R.drawable.icon_collect)) : (AppCompatResources.getDrawable(this.ivCollect.getContext(), R.drawable.icon_un_collect));
        }
        // Each view is written only when its input's bit is set. For example, a pass triggered
        // only by setIsLike leaves the banner visibility untouched.
        if ((dirtyFlags & 0x44L) != 0) {
            this.banner.setVisibility(showBannerViewVISIBLEViewGONE);
            this.llIndicator.setVisibility(showBannerViewVISIBLEViewGONE);
            this.tvBannerIndex.setVisibility(showBannerViewVISIBLEViewGONE);
            this.tvBottomReadNum.setVisibility(showBannerViewVISIBLEViewGONE);
            this.tvTopReadNum.setVisibility(showBannerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.frameVipShadow.setVisibility(showBannerShadowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCollect, ivCollectAndroidDrawableIconCollectIvCollectContextAndroidDrawableIconUnCollect);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivLike, ivLikeAndroidDrawableIconLikeIvLikeContextAndroidDrawableIconUnlike);
        }
        // The included layouts run their own pending bindings last, each using its own dirty
        // flags.
        executeBindingsOn(includeWebVipShadow);
        executeBindingsOn(includeContentVipShadow);
    }
    // dirty flag bits: 0x1 includeWebVipShadow, 0x2 includeContentVipShadow, 0x4 showBanner,
    // 0x8 showBannerShadow, 0x10 isLike, 0x20 isCollect, 0x40 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
