/*
 * Gives typed ways to create or attach the binding for the skeleton_common layout. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to their
 * deprecated twins. Those twins pass R.layout.skeleton_common to ViewDataBinding, so every path
 * resolves its binding by that one layout id.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for R.layout.skeleton_common: a placeholder row shown while a list loads.
 */
public abstract class SkeletonCommonBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; SkeletonCommonBindingImpl
   * passes 0.
   */
  protected SkeletonCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SkeletonCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout parameters, as with
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as an Object and handed on unchanged.
    return ViewDataBinding.<SkeletonCommonBinding>inflateInternal(inflater, R.layout.skeleton_common, root, attachToRoot, component);
  }

  @NonNull
  public static SkeletonCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.<SkeletonCommonBinding>inflateInternal(inflater, R.layout.skeleton_common, null, false, component);
  }

  public static SkeletonCommonBinding bind(@NonNull View view) {
    // If a binding is already stored on the view, that binding is returned; otherwise the view is
    // mapped as skeleton_common.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SkeletonCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the skeleton_common id resolves to a subclass of this type.
    return (SkeletonCommonBinding)bind(component, view, R.layout.skeleton_common);
  }
}
