/*
 * Wraps the single chip view of one feedback question type cell, a RoundedTextView from the base
 * view package. The inflate overloads create the cell from adapter_feecback_question_type, and the
 * bind overloads recover the binding of a cell inflated earlier. Each form without a component
 * uses DataBindingUtil's default one. The Impl subclass maps the chip to slot 1 under a
 * FrameLayout root at slot 0, takes no variables and sets nothing when bindings run.
 */
package com.garsafen.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsafen.base.view.rounded.RoundedTextView;
import com.garsafen.chat.R;

/**
 * Binding for adapter_feecback_question_type, one feedback category chip.
 */
public abstract class AdapterFeecbackQuestionTypeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedTextView tvQuestionType;

  /**
   * The Impl subclass passes 0 local fields because the layout observes no objects; the chip must
   * be present, since the field is NonNull.
   */
  public AdapterFeecbackQuestionTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedTextView tvQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestionType = tvQuestionType;
  }

  @NonNull
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with other list cells, pass the parent list with attachToRoot false, so the cell takes
    // its size from the parent's layout params without being added twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterFeecbackQuestionTypeBinding>inflateInternal(inflater, R.layout.adapter_feecback_question_type, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's size attributes yield no layout params until the cell is
    // added to a container.
    return ViewDataBinding.<AdapterFeecbackQuestionTypeBinding>inflateInternal(inflater, R.layout.adapter_feecback_question_type, null, false, component);
  }

  public static AdapterFeecbackQuestionTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated adapter_feecback_question_type layout: the binding is looked up by that
   * layout id and cast to this type.
   */
  @Deprecated
  public static AdapterFeecbackQuestionTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterFeecbackQuestionTypeBinding)bind(component, view, R.layout.adapter_feecback_question_type);
  }
}
