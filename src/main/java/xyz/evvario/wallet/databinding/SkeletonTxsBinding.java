/*
 * Gives typed inflate and bind methods for the skeleton_txs layout. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * Object-component overloads. Those pass R.layout.skeleton_txs to ViewDataBinding, so each method
 * resolves that one layout.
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
 * Binding for R.layout.skeleton_txs: a placeholder transaction row shown while history loads.
 */
public abstract class SkeletonTxsBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observables the subclass watches; SkeletonTxsBindingImpl passes
   * 0.
   */
  protected SkeletonTxsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SkeletonTxsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent provides layout parameters and receives the view only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonTxsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component straight through to inflateInternal.
    return ViewDataBinding.<SkeletonTxsBinding>inflateInternal(inflater, R.layout.skeleton_txs, root, attachToRoot, component);
  }

  @NonNull
  public static SkeletonTxsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SkeletonTxsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives an unattached root without parent layout parameters.
    return ViewDataBinding.<SkeletonTxsBinding>inflateInternal(inflater, R.layout.skeleton_txs, null, false, component);
  }

  public static SkeletonTxsBinding bind(@NonNull View view) {
    // Returns any binding already stored on the view; otherwise the view is mapped for
    // skeleton_txs.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SkeletonTxsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects skeleton_txs to resolve to a subclass of this type.
    return (SkeletonTxsBinding)bind(component, view, R.layout.skeleton_txs);
  }
}
