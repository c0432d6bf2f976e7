/*
 * Wires the home layout's views to the two visibility variables. The static block maps view ids to
 * slots of a 38-entry array. The constructor fills that array from the view tree and passes each
 * slot, cast, to the parent constructor. executeBindings turns isShowFloat and isShowUnpaid into
 * VISIBLE or GONE on three views. All change tracking lives in mDirtyFlags, a bit mask guarded by
 * synchronized(this). Setters OR in a bit and request a rebind; executeBindings takes and clears
 * the mask and updates only the views whose inputs are flagged.
 */
package com.garsafen.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  /**
   * Null, so no include goes through the include mechanism; the tutorials include is instead found
   * by id as slot 5 and wrapped in the constructor.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each resource id to its index in the bindings array; indexes must be unique and below 38,
   * the size passed to mapBindings. Slots 0 to 4 have no entry here and are located by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Example: the view with id in_tutorials lands in bindings[5], which the constructor wraps as
    // inTutorials.
    sViewsWithIds.put(R.id.in_tutorials, 5);
    sViewsWithIds.put(R.id.nested_scroll, 6);
    sViewsWithIds.put(R.id.iv_home_top, 7);
    sViewsWithIds.put(R.id.iv_become_vip, 8);
    sViewsWithIds.put(R.id.tv_intimacy, 9);
    sViewsWithIds.put(R.id.pag_view, 10);
    sViewsWithIds.put(R.id.tv_intimacy_percent, 11);
    sViewsWithIds.put(R.id.tv_set_intimacy, 12);
    sViewsWithIds.put(R.id.tv_experience_keyboard, 13);
    sViewsWithIds.put(R.id.rl_to_wechat, 14);
    sViewsWithIds.put(R.id.iv_to_wechat, 15);
    sViewsWithIds.put(R.id.ll_setting_container, 16);
    sViewsWithIds.put(R.id.iv_to_personal_settings, 17);
    sViewsWithIds.put(R.id.rl_personal_setting, 18);
    sViewsWithIds.put(R.id.tv_hint_left, 19);
    sViewsWithIds.put(R.id.iv_title_left_bg, 20);
    sViewsWithIds.put(R.id.rl_custom_setting, 21);
    sViewsWithIds.put(R.id.tv_hint_right, 22);
    sViewsWithIds.put(R.id.iv_title_right_bg, 23);
    sViewsWithIds.put(R.id.iv_stream_guidance, 24);
    sViewsWithIds.put(R.id.iv_title_pink, 25);
    sViewsWithIds.put(R.id.tv_title_keyboard, 26);
    sViewsWithIds.put(R.id.tv_modify_keyboard_sort, 27);
    sViewsWithIds.put(R.id.rv_grid_key, 28);
    sViewsWithIds.put(R.id.tv_unpaid_title, 29);
    sViewsWithIds.put(R.id.tv_unpaid_price, 30);
    sViewsWithIds.put(R.id.tv_countdown_font, 31);
    sViewsWithIds.put(R.id.tv_unpaid_countdown, 32);
    sViewsWithIds.put(R.id.tv_use, 33);
    sViewsWithIds.put(R.id.iv_gift, 34);
    sViewsWithIds.put(R.id.iv_gift_dialog, 35);
    sViewsWithIds.put(R.id.tv_gift_title, 36);
    sViewsWithIds.put(R.id.tv_countdown, 37);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * The root (slot 0) and slot 1 have no ids, so they are held privately only so their tags can be
   * cleared; they are not exposed as fields.
   */
  @NonNull
  private final ConstraintLayout mboundView1;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and returns 38 slots; a slot stays null when no
    // matching view is found.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast pulls a slot in the parent constructor's parameter order, e.g. slot 8 becomes
    // ivBecomeVip and slot 2, which has no id, becomes viewSpace. A layout change that moves a
    // view to another slot must be mirrored in both the id map and this list.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.garsafen.chat.view.floatview.FloatingViewMagnet) bindings[4]
        , (bindings[5] != null) ? IncludeTvTyroTutorialsBinding.bind((android.view.View) bindings[5]) : null
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[7]
        , (com.garsafen.chat.view.roundedimageview.RoundedImageView) bindings[24]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , (org.libpag.PAGView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[28]
        , (com.garsafen.chat.view.CustomCountdownTimeView) bindings[37]
        , (android.widget.TextView) bindings[31]
        , (com.garsafen.chat.view.PressedAlphaTextView) bindings[13]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[26]
        , (com.garsafen.chat.view.CustomCountdownTimeView) bindings[32]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[29]
        , (com.garsafen.base.view.rounded.RoundedTextView) bindings[33]
        , (android.view.View) bindings[2]
        );
    // Clears the layout tags on slots 0 to 4 now that mapBindings has used them to find those
    // views.
    this.clUnpaid.setTag(null);
    this.floatingMx.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.viewSpace.setTag(null);
    // Stores this binding on the root so a later lookup from the root view returns this same
    // object.
    setRootTag(root);
    // Forces a first pass so views start in a known state: with both variables null, both branches
    // compute false and all three views become GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside both masks tested in executeBindings (0x5 and 0x6), so it makes
        // both visibility blocks run.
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
    // 16 and 17 are the same ids the setters pass to notifyPropertyChanged. A value that is not a
    // Boolean fails the cast with ClassCastException; unknown ids return false so the caller
    // learns the variable does not belong to this layout.
    if (16 == variableId) {
      setIsShowFloat((Boolean) variable);
    }
    else if (17 == variableId) {
      setIsShowUnpaid((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsShowFloat(@Nullable Boolean IsShowFloat) {
    // The value is stored before the dirty bit is set, so a pass that sees the bit also reads the
    // new value.
    this.mIsShowFloat = IsShowFloat;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    // Only schedules executeBindings; the view does not change inside this call.
    super.requestRebind();
  }
  @Override
  public void setIsShowUnpaid(@Nullable Boolean IsShowUnpaid) {
    this.mIsShowUnpaid = IsShowUnpaid;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is tracked (the parent was given 0 local fields), so no field change ever
    // triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setter racing with this pass sets a fresh bit for
    // the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isShowFloat = mIsShowFloat;
    java.lang.Boolean isShowUnpaid = mIsShowUnpaid;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsShowFloat = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsShowUnpaid = false;
    int isShowFloatViewVISIBLEViewGONE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsShowUnpaid1 = false;

    // 0x5 is the isShowFloat bit 0x1 plus the invalidate-all bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {



          // read androidx.databinding.ViewDataBinding.safeUnbox(isShowFloat)
          androidxDatabindingViewDataBindingSafeUnboxIsShowFloat = androidx.databinding.ViewDataBinding.safeUnbox(isShowFloat);
        if((dirtyFlags & 0x5L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxIsShowFloat) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


          // read androidx.databinding.ViewDataBinding.safeUnbox(isShowFloat) ? View.VISIBLE : View.GONE
          isShowFloatViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowFloat) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x6 is the isShowUnpaid bit 0x2 plus the invalidate-all bit 0x4.
    if ((dirtyFlags & 0x6L) != 0) {



          // read androidx.databinding.ViewDataBinding.safeUnbox(isShowUnpaid)
          androidxDatabindingViewDataBindingSafeUnboxIsShowUnpaid = androidx.databinding.ViewDataBinding.safeUnbox(isShowUnpaid);
        if((dirtyFlags & 0x6L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxIsShowUnpaid) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isShowUnpaid)
            androidxDatabindingViewDataBindingSafeUnboxIsShowUnpaid1 = androidx.databinding.ViewDataBinding.safeUnbox(isShowUnpaid);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The unpaid panel and the spacer share one condition, so the spacer shows only together
      // with the panel.
      this.clUnpaid.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsShowUnpaid1 ? android.view.View.VISIBLE : android.view.View.GONE);
      this.viewSpace.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsShowUnpaid1 ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Applied only when the float input or invalidate-all is flagged, so setting isShowUnpaid
      // alone leaves floatingMx untouched.
      this.floatingMx.setVisibility(isShowFloatViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isShowFloat
      flag 1 (0x2L): isShowUnpaid
      flag 2 (0x4L): null
      flag 3 (0x8L): safeUnbox(isShowUnpaid) is false
      flag 4 (0x10L): safeUnbox(isShowUnpaid) is true
      flag 5 (0x20L): safeUnbox(isShowFloat) is false
      flag 6 (0x40L): safeUnbox(isShowFloat) is true
    flag mapping end*/
}
