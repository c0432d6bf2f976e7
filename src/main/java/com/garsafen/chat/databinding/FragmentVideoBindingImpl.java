/*
 * Maps the layout's views into a slot array, then turns the three Boolean inputs into view state.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock, then updates only the views whose bits
 * are set. Bit 0x8 stands for a full refresh, so the constructor's call to invalidateAll makes the
 * first pass apply all three inputs. vipFrameShow controls whether flShadow is visible, isLike
 * picks the ivLike drawable, isCollect picks the ivCollect drawable, and a null input counts as
 * false.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsafen.chat.R;

public class FragmentVideoBindingImpl extends FragmentVideoBinding {

  /**
   * There are no included layouts, so mapBindings has nothing nested to resolve.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slots 0 to 3 are not listed because they
   * hold the root and the three views that take binding expressions: ivCollect in slot 1, ivLike
   * in slot 2 and flShadow in slot 3.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 4);
    sViewsWithIds.put(R.id.fl_video, 5);
    sViewsWithIds.put(R.id.iv_video_play, 6);
    sViewsWithIds.put(R.id.empty_view, 7);
    sViewsWithIds.put(R.id.iv_report, 8);
    sViewsWithIds.put(R.id.iv_dislike, 9);
    sViewsWithIds.put(R.id.seek_bar, 10);
    sViewsWithIds.put(R.id.tv_topic, 11);
    sViewsWithIds.put(R.id.tv_article_content, 12);
    sViewsWithIds.put(R.id.tv_article_title, 13);
    sViewsWithIds.put(R.id.ll_share, 14);
    sViewsWithIds.put(R.id.iv_share, 15);
    sViewsWithIds.put(R.id.tv_share, 16);
    sViewsWithIds.put(R.id.ll_collect, 17);
    sViewsWithIds.put(R.id.tv_collect, 18);
    sViewsWithIds.put(R.id.ll_like, 19);
    sViewsWithIds.put(R.id.tv_like, 20);
    sViewsWithIds.put(R.id.tv_vip_lock, 21);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 22 slots, one for the root and one for each of slots 1 to 21, and then delegates
    // to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observable local fields, which matches onFieldChange ignoring every id. Each
    // argument is cast from the slot assigned above; for example, emptyView comes from slot 7 and
    // videoView from slot 4.
    super(bindingComponent, root, 0
      , (com.garsafen.chat.view.EmptyView) bindings[7]
      , (android.widget.FrameLayout) bindings[3]
      , (android.widget.FrameLayout) bindings[5]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.LinearLayout) bindings[19]
      , (android.widget.LinearLayout) bindings[14]
      , (android.widget.SeekBar) bindings[10]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[11]
      , (com.garsafen.chat.view.PressedAlphaTextView) bindings[21]
      , (com.velvinor.kpler.FKerVideoView) bindings[4]
      );
    // Clears the tags on the three expression-bound views and the root once they are mapped;
    // setRootTag then tags the root with this binding.
    this.flShadow.setTag(null);
    this.ivCollect.setTag(null);
    this.ivLike.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so it replaces the all-ones start value with only the
    // full-refresh bit, and the first pass still applies every input without any setter being
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, because 0x8 alone is enough: each update branch in executeBindings
    // tests a mask that includes 0x8.
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, whether from a setter or a full refresh, means executeBindings still has work
    // to do.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // variable ids: 37 = vipFrameShow, 10 = isLike, 9 = isCollect
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the three handled here, so the caller can tell this
    // layout does not use that variable; a non-Boolean value makes the cast throw
    // ClassCastException.
    boolean variableSet = true;
    if (37 == variableId) {
      setVipFrameShow((Boolean) variable);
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
  public void setVipFrameShow(@Nullable Boolean VipFrameShow) {
    this.mVipFrameShow = VipFrameShow;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners for property id 37 are notified before the rebind is scheduled.
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setIsLike(@Nullable Boolean IsLike) {
    this.mIsLike = IsLike;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setIsCollect(@Nullable Boolean IsCollect) {
    this.mIsCollect = IsCollect;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields there is nothing observed, so every change notification is reported
    // as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public void executeBindings() {
    // Copies and zeroes the flags under the lock, so a setter that runs during this pass sets a
    // fresh bit and requests another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean vipFrameShow = mVipFrameShow;
    java.lang.Boolean isLike = mIsLike;
    java.lang.Boolean isCollect = mIsCollect;
    int vipFrameShowViewVISIBLEViewGONE = 0;
    android.graphics.drawable.Drawable ivCollectAndroidDrawableIconCollectIvCollectAndroidDrawableIconVideoUnCollect = null;
    android.graphics.drawable.Drawable ivLikeAndroidDrawableIconLikeIvLikeAndroidDrawableIconVideoUnlike = null;
    boolean vipFrameShowBoolean = false;
    boolean isLikeBoolean = false;
    boolean isCollectBoolean = false;

    // Mask 0x9 is vipFrameShow's bit plus the full-refresh bit, and safeUnbox turns a null value
    // into false, which gives View.GONE. For example, after setIsLike(true) alone the flags are
    // 0x2, so this block and the flShadow update are skipped while the 0xa blocks run.
    if ((dirtyFlags & 0x9L) != 0) {
      // read vipFrameShow
      vipFrameShowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vipFrameShow);
      if((dirtyFlags & 0x9L) != 0) {
        if(vipFrameShowBoolean) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


      // read vipFrameShow ? View.VISIBLE : View.GONE
      vipFrameShowViewVISIBLEViewGONE = ((vipFrameShowBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Mask 0xa is isLike's bit plus full refresh. A null isLike unboxes to false and selects
    // icon_video_unlike, and the drawable is loaded through AppCompatResources with ivLike's
    // context.
    if ((dirtyFlags & 0xaL) != 0) {
      // read isLike
      isLikeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLike);
      if((dirtyFlags & 0xaL) != 0) {
        if(isLikeBoolean) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }


      // read isLike ? @drawable/icon_like : @drawable/icon_video_unlike
      ivLikeAndroidDrawableIconLikeIvLikeAndroidDrawableIconVideoUnlike = isLikeBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivLike.getContext(), R.drawable.icon_like) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivLike.getContext(), R.drawable.icon_video_unlike);
    }
    // Mask 0xc is isCollect's bit plus full refresh. A null isCollect selects
    // icon_video_un_collect, loaded with ivCollect's context.
    if ((dirtyFlags & 0xcL) != 0) {
      // read isCollect
      isCollectBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isCollect);
      if((dirtyFlags & 0xcL) != 0) {
        if(isCollectBoolean) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


      // read isCollect ? @drawable/icon_collect : @drawable/icon_video_un_collect
      ivCollectAndroidDrawableIconCollectIvCollectAndroidDrawableIconVideoUnCollect = isCollectBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollect.getContext(), R.drawable.icon_collect) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollect.getContext(), R.drawable.icon_video_un_collect);
    }
    // Views are touched only after every value is computed, and only under masks that matched, so
    // a view whose input did not change keeps its current state.
    if ((dirtyFlags & 0x9L) != 0) {

      this.flShadow.setVisibility(vipFrameShowViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCollect, ivCollectAndroidDrawableIconCollectIvCollectAndroidDrawableIconVideoUnCollect);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLike, ivLikeAndroidDrawableIconLikeIvLikeAndroidDrawableIconVideoUnlike);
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
