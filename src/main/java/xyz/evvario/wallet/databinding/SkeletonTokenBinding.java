/*
 * Gives typed ways to inflate or bind the skeleton_token layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take an Object
 * component. Those hand R.layout.skeleton_token to ViewDataBinding, so every entry point resolves
 * the same layout.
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
 * Binding for R.layout.skeleton_token: a placeholder token row shown while tokens load.
 */
public abstract class SkeletonTokenBinding extends ViewDataBinding {
  /**
   * The count is how many observable fields the subclass tracks; SkeletonTokenBindingImpl passes
   * 0.
   */
  protected SkeletonTokenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SkeletonTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the view is added to the parent; otherwise the parent gives
    // only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed to inflateInternal without change.
    return ViewDataBinding.<SkeletonTokenBinding>inflateInternal(inflater, R.layout.skeleton_token, root, attachToRoot, component);
  }

  @NonNull
  public static SkeletonTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean no attachment and no parent layout parameters.
    return ViewDataBinding.<SkeletonTokenBinding>inflateInternal(inflater, R.layout.skeleton_token, null, false, component);
  }

  public static SkeletonTokenBinding bind(@NonNull View view) {
    // A binding already stored on the view is returned; otherwise the view is mapped as
    // skeleton_token.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SkeletonTokenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if skeleton_token resolves to a subclass of this type.
    return (SkeletonTokenBinding)bind(component, view, R.layout.skeleton_token);
  }
}
