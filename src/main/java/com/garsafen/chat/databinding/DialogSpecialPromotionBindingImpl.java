/*
 * Concrete special promotion dialog binding that finds views and keeps the library's rebind
 * bookkeeping but binds no data. invalidateAll sets one dirty bit, executeBindings clears it, and
 * setVariable accepts any id without storing anything.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

public class DialogSpecialPromotionBindingImpl extends DialogSpecialPromotionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each named view gets a reference slot from 1 to 13. Slot 0 is the root, found through its
    // binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_top, 1);
    sViewsWithIds.put(R.id.tv_vip_hint, 2);
    sViewsWithIds.put(R.id.iv_lovers, 3);
    sViewsWithIds.put(R.id.iv_bg, 4);
    sViewsWithIds.put(R.id.tv_discount_dollar, 5);
    sViewsWithIds.put(R.id.tv_discount_price, 6);
    sViewsWithIds.put(R.id.tv_discount_type, 7);
    sViewsWithIds.put(R.id.iv_title_bg, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
    sViewsWithIds.put(R.id.tv_btn_ok, 11);
    sViewsWithIds.put(R.id.iv_close, 12);
    sViewsWithIds.put(R.id.tv_countdown, 13);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public DialogSpecialPromotionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots cover indices 0 through 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DialogSpecialPromotionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array slots are matched to the base constructor parameters by index. For example, slot 4
    // becomes ivBg and slot 2 becomes tvVipHint.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[12], (ImageView) bindings[3], (ImageView) bindings[8], (ImageView) bindings[1], (RecyclerView) bindings[10], (TextView) bindings[11], (RoundedTextView) bindings[13], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[2]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses, and it only marks that a pass is pending.
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for every id and ignores the value, so this binding never reports an id as
      // unknown.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag under the lock is the whole pass. After it, hasPendingBindings returns
    // false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
