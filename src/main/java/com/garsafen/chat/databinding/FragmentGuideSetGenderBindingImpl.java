/*
 * Binds the gender guide layout and swaps four images according to the isMale choice. setIsMale,
 * or setVariable, stores the value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object's lock. If bit 0x1 (from setIsMale) or bit 0x2 (from
 * invalidateAll) was set, it picks selected or unselected drawables for the boy and girl icons and
 * for the two radio images.
 */
package com.garsafen.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsafen.chat.R;

public class FragmentGuideSetGenderBindingImpl extends FragmentGuideSetGenderBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 5 to 11 come from this table. Slot 0 is the root, and slots 1 to 4 hold the four image
    // views, which have no id entry here.
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.ll_gender_man, 6);
    sViewsWithIds.put(R.id.tv_gender_man, 7);
    sViewsWithIds.put(R.id.ll_gender_woman, 8);
    sViewsWithIds.put(R.id.tv_gender_woman, 9);
    sViewsWithIds.put(R.id.tv_next, 10);
    sViewsWithIds.put(R.id.tv_skip, 11);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentGuideSetGenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentGuideSetGenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, so the slots are out of sequence: for
    // example, the female radio image is slot 4 and the man image is slot 1.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.garsafen.chat.view.PressedAlphaTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
    );
    // Clears the tags on the four image views after mapping; these are the views that
    // executeBindings updates.
    this.ivGenderFemaleRadio.setTag(null);
    this.ivGenderMaleRadio.setTag(null);
    this.ivGenderMan.setTag(null);
    this.ivGenderWoman.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings tests the 0x3 mask,
      // which treats either bit alike.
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
    // Only id 12, the same id that setIsMale notifies, is accepted. The value must be a Boolean or
    // null, or the cast throws ClassCastException. Any other id returns false and leaves the state
    // unchanged.
    if (12 == variableId) {
      setIsMale((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsMale(@Nullable Boolean IsMale) {
    this.mIsMale = IsMale;
    synchronized(this) {
      // Sets bit 0x1 under the same lock that executeBindings uses to read and clear the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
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
      // Copies and then zeroes the flags in one locked step. A change that arrives during binding
      // sets a fresh bit, and its own rebind request triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isMale = mIsMale;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsMale = false;
    android.graphics.drawable.Drawable isMaleIvGenderManIconBoySelectedIconBoyUnselected = null;
    android.graphics.drawable.Drawable isMaleIvGenderMaleRadioIconRadioSelectedIconRadioNormal = null;
    android.graphics.drawable.Drawable isMaleIvGenderFemaleRadioIconRadioNormalIconRadioSelected = null;
    android.graphics.drawable.Drawable isMaleIvGenderWomanIconGirlUnselectedIconGirlSelected = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null isMale leaves the unboxed value false. Null therefore draws the female state:
        // icon_girl_selected, female radio selected, icon_boy_unselected and male radio normal.
        if (isMale != null) {
            androidxDatabindingViewDataBindingSafeUnboxIsMale = androidx.databinding.ViewDataBinding.safeUnbox(isMale);
        }
        // record which branch of isMale was taken
        if((dirtyFlags & 0x3L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxIsMale) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }

        // Example: isMale TRUE gives icon_boy_selected here, icon_radio_selected for the male
        // radio, icon_radio_normal for the female radio and icon_girl_unselected. FALSE reverses
        // each of these.
        isMaleIvGenderManIconBoySelectedIconBoyUnselected = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivGenderMan.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsMale ? R.drawable.icon_boy_selected : R.drawable.icon_boy_unselected);
        isMaleIvGenderMaleRadioIconRadioSelectedIconRadioNormal = androidxDatabindingViewDataBindingSafeUnboxIsMale ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivGenderMaleRadio.getContext(), R.drawable.icon_radio_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivGenderMaleRadio.getContext(), R.drawable.icon_radio_normal);
        isMaleIvGenderFemaleRadioIconRadioNormalIconRadioSelected = androidxDatabindingViewDataBindingSafeUnboxIsMale ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivGenderFemaleRadio.getContext(), R.drawable.icon_radio_normal) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivGenderFemaleRadio.getContext(), R.drawable.icon_radio_selected);
        isMaleIvGenderWomanIconGirlUnselectedIconGirlSelected = androidxDatabindingViewDataBindingSafeUnboxIsMale ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivGenderWoman.getContext(), R.drawable.icon_girl_unselected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivGenderWoman.getContext(), R.drawable.icon_girl_selected);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Drawables are applied only when bit 0x1 or 0x2 was pending, so a pass with neither bit
        // leaves the images as they are.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivGenderFemaleRadio, isMaleIvGenderFemaleRadioIconRadioNormalIconRadioSelected);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivGenderMaleRadio, isMaleIvGenderMaleRadioIconRadioSelectedIconRadioNormal);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivGenderMan, isMaleIvGenderManIconBoySelectedIconBoyUnselected);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivGenderWoman, isMaleIvGenderWomanIconGirlUnselectedIconGirlSelected);
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2, so the
   * first executeBindings draws all four images.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
