/*
 * Typed base of the binding for the permission explanation dialog layout, exposing the four text
 * views found in the layout and the two bound strings, title and description. inflate and bind go
 * through the data binding runtime, which builds DialogPermissionExplainBindingImpl through the
 * module's mapper. The setters are abstract so that the implementation can mark the matching dirty
 * flag and schedule a rebind.
 */
package com.garsafen.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.R;

public abstract class DialogPermissionExplainBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOkBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * getTitle returns the value last set, even before executeBindings has pushed it into tvTitle.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  protected DialogPermissionExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancelBtn, TextView tvDescription, TextView tvOkBtn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancelBtn = tvCancelBtn;
    this.tvDescription = tvDescription;
    this.tvOkBtn = tvOkBtn;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static DialogPermissionExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default binding component, so any binding adapters registered there
    // apply to this layout.
    return ViewDataBinding.<DialogPermissionExplainBinding>inflateInternal(inflater, R.layout.dialog_permission_explain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPermissionExplainBinding bind(@NonNull View view) {
    // The cast holds because the mapper creates the implementation for this layout, and the mapper
    // throws when the root's tag does not match.
    return (DialogPermissionExplainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permission_explain);
  }
}
