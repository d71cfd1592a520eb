/*
 * Gives typed inflate and bind entry points for the skeleton_search layout. Each overload without
 * a component supplies DataBindingUtil.getDefaultComponent() and calls its deprecated counterpart.
 * That counterpart passes R.layout.skeleton_search to ViewDataBinding, so every route resolves the
 * same layout id.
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
 * Binding for R.layout.skeleton_search: a placeholder row shown while a search loads.
 */
public abstract class SkeletonSearchBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields a subclass watches; SkeletonSearchBindingImpl
   * uses 0.
   */
  protected SkeletonSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SkeletonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only supplies layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Object component is forwarded to inflateInternal as is.
    return ViewDataBinding.<SkeletonSearchBinding>inflateInternal(inflater, R.layout.skeleton_search, root, attachToRoot, component);
  }

  @NonNull
  public static SkeletonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce an unattached root with no parent layout parameters.
    return ViewDataBinding.<SkeletonSearchBinding>inflateInternal(inflater, R.layout.skeleton_search, null, false, component);
  }

  public static SkeletonSearchBinding bind(@NonNull View view) {
    // If the view already has a binding stored, that binding is returned; otherwise it is mapped
    // for skeleton_search.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SkeletonSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the skeleton_search id resolves to a subclass of this type.
    return (SkeletonSearchBinding)bind(component, view, R.layout.skeleton_search);
  }
}
