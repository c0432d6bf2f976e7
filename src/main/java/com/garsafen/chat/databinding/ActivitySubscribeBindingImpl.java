/*
 * Implements the activity_subscribe binding. Static tables tell mapBindings how to fill a 32-slot
 * array from the view tree, and the private constructor casts each slot into its field.
 * setWxSelected and setShowComment write the value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, forwards wxSelected to the included
 * pay-model binding, and shows or hides the comment list and its text from showComment. The
 * included binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this one.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garsafen.chat.R;

public class ActivitySubscribeBindingImpl extends ActivitySubscribeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 32 slots: 0 is the root, 1 to 3 are the views found by tag (tvUserComment,
    // recyclerViewComment, llBottomContainer), 4 is the included binding, and 5 to 31 are the
    // views listed by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(32);
    // The include sitting inside the view at slot 3 (llBottomContainer) is built from
    // include_subscribe_pay_model and stored at slot 4, which the constructor casts to
    // IncludeSubscribePayModelBinding.
    sIncludes.setIncludes(3, 
            new String[] {"include_subscribe_pay_model"},
            new int[] {4},
            new int[] {R.layout.include_subscribe_pay_model});
    // Each id maps to its array slot; an id added to the layout needs an entry here and a slot
    // below the 32 passed to mapBindings, or its field stays null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nested_scroll, 5);
    sViewsWithIds.put(R.id.iv_top_bg, 6);
    sViewsWithIds.put(R.id.iv_close, 7);
    sViewsWithIds.put(R.id.iv_service, 8);
    sViewsWithIds.put(R.id.fl_open_vip_users, 9);
    sViewsWithIds.put(R.id.asv_view, 10);
    sViewsWithIds.put(R.id.cl_user_info, 11);
    sViewsWithIds.put(R.id.tv_vip_title, 12);
    sViewsWithIds.put(R.id.iv_avatar, 13);
    sViewsWithIds.put(R.id.tv_nick_name, 14);
    sViewsWithIds.put(R.id.tv_vip_desc, 15);
    sViewsWithIds.put(R.id.iv_vip_label, 16);
    sViewsWithIds.put(R.id.tv_vip_label, 17);
    sViewsWithIds.put(R.id.recycler_view_buy_option, 18);
    sViewsWithIds.put(R.id.tv_price_option_tip, 19);
    sViewsWithIds.put(R.id.iv_permission_title, 20);
    sViewsWithIds.put(R.id.recycle_view_permissions, 21);
    sViewsWithIds.put(R.id.tv_subscribe, 22);
    sViewsWithIds.put(R.id.vw_assists_line1, 23);
    sViewsWithIds.put(R.id.rl_countdown, 24);
    sViewsWithIds.put(R.id.tv_countdown_font, 25);
    sViewsWithIds.put(R.id.ct_view, 26);
    sViewsWithIds.put(R.id.rl_agree, 27);
    sViewsWithIds.put(R.id.cb_agree, 28);
    sViewsWithIds.put(R.id.tv_vip_agreement, 29);
    sViewsWithIds.put(R.id.view_agree, 30);
    sViewsWithIds.put(R.id.empty_view, 31);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivitySubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's hierarchy and returns the filled slot array, which the private
    // constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  private ActivitySubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one local observable field, which onFieldChange handles as id 0 for the
    // included binding.
    super(bindingComponent, root, 1
      , (com.garsafen.chat.view.AutoScrollVerticalView) bindings[10]
      , (android.widget.CheckBox) bindings[28]
      , (com.garsafen.base.view.rounded.RoundedConstraintLayout) bindings[11]
      , (com.garsafen.chat.view.CustomCountdownTimeView) bindings[26]
      , (com.garsafen.chat.view.EmptyView) bindings[31]
      , (com.garsafen.base.view.rounded.RoundedFrameLayout) bindings[9]
      , (com.garsafen.chat.databinding.IncludeSubscribePayModelBinding) bindings[4]
      , (com.garsafen.chat.view.roundedimageview.RoundedImageView) bindings[13]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.core.widget.NestedScrollView) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[21]
      , (androidx.recyclerview.widget.RecyclerView) bindings[18]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.RelativeLayout) bindings[27]
      , (android.widget.RelativeLayout) bindings[24]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[12]
      , (android.view.View) bindings[30]
      , (android.view.View) bindings[23]
      );
    // These views were looked up by tag, so their tags are reset to null once the lookup is done.
    this.llBottomContainer.setTag(null);
    // Links the included binding to this one, which executeBindingsOn below then drives on each
    // pass.
    setContainedBinding(this.inPayModel);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerViewComment.setTag(null);
    this.tvUserComment.setTag(null);
    // Stores this binding on the root view so a later lookup on that view can find it.
    setRootTag(root);
    // Runs an initial full pass so views match the current variable values even if no setter is
    // ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 3 forces every branch of executeBindings: 0x8 & 0xc and 0x8 & 0xa are both nonzero,
        // so wxSelected is forwarded and comment visibility is set. The plain assignment is enough
        // because this bit alone covers every branch.
        mDirtyFlags = 0x8L;
    }
    // The included binding is refreshed too, so a full invalidation covers both layouts.
    inPayModel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work counts in either this binding or the included one.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (inPayModel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 38 and 26 are the same property ids the setters pass to notifyPropertyChanged. Any other id
    // returns false, and a non-Boolean value for a known id fails the cast.
    if (38 == variableId) {
      setWxSelected((java.lang.Boolean) variable);
    }
    else if (26 == variableId) {
      setShowComment((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWxSelected(@Nullable java.lang.Boolean WxSelected) {
    // The field is written before the dirty bit is set, so the pass triggered by requestRebind
    // reads the new value.
    this.mWxSelected = WxSelected;
    synchronized(this) {
        // Flag 1 makes executeBindings forward wxSelected to the included layout.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  @Override
  public void setShowComment(@Nullable java.lang.Boolean ShowComment) {
    this.mShowComment = ShowComment;
    synchronized(this) {
        // Flag 2 makes executeBindings recompute comment visibility.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner to the included binding as well, so it follows the same lifecycle as this
    // one.
    super.setLifecycleOwner(lifecycleOwner);
    inPayModel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the included binding, is observed; other ids report no change.
        return onChangeInPayModel((com.garsafen.chat.databinding.IncludeSubscribePayModelBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInPayModel(IncludeSubscribePayModelBinding InPayModel, int fieldId) {
    // Only fieldId 0 sets flag 0x1 and returns true; other field ids on the included binding are
    // ignored here.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Bits are copied and cleared under the lock, so setter calls made during this pass set fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read once, after the snapshot, and used throughout this pass.
    java.lang.Boolean wxSelected = mWxSelected;
    java.lang.Boolean showComment = mShowComment;
    int recyclerViewCommentVISIBLEVISIBLEGONE = 0;
    boolean showCommentBoolean = false;

    // 0xc is showComment changed (0x4) or a full refresh (0x8).
    if ((dirtyFlags & 0xcL) != 0) {

        // safeUnbox turns a null showComment into false, so a null value hides both comment views.
        showCommentBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showComment);
      if((dirtyFlags & 0xcL) != 0) {
        if(showCommentBoolean) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
        // read !showComment ? View.GONE : View.VISIBLE
        recyclerViewCommentVISIBLEVISIBLEGONE = ((showCommentBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0xa is wxSelected changed (0x2) or a full refresh (0x8). After setWxSelected(true) alone the
    // bits are 0x2: 0x2 & 0xa is nonzero, so the value is forwarded, and 0x2 & 0xc is zero, so
    // visibility is left as is.
    if ((dirtyFlags & 0xaL) != 0) {

      this.inPayModel.setWxSelected(wxSelected);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // The comment list and tvUserComment share one computed value, so they always show or hide
      // together.
      this.recyclerViewComment.setVisibility(recyclerViewCommentVISIBLEVISIBLEGONE);
      this.tvUserComment.setVisibility(recyclerViewCommentVISIBLEVISIBLEGONE);
    }
    // Runs after wxSelected is forwarded, so the included layout applies the new value in this
    // same pass.
    executeBindingsOn(inPayModel);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): inPayModel
      flag 1 (0x2L): wxSelected
      flag 2 (0x4L): showComment
      flag 3 (0x8L): null
      flag 4 (0x10L): showComment ? View.VISIBLE : View.GONE
      flag 5 (0x20L): showComment ? View.VISIBLE : View.GONE
    flag mapping end*/
}
