/*
 * Data binding base type for the pop_loading layout. Every inflate and bind overload funnels into
 * the data binding library with the pop_loading layout id. The component is the process default
 * unless one is passed to a deprecated overload. The library returns the concrete subclass, which
 * does the view work.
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

public abstract class PopLoadingBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable local fields the subclass tracks; the subclass passes
   * 0.
   */
  protected PopLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through to the library's
    // inflation.
    return ViewDataBinding.<PopLoadingBinding>inflateInternal(inflater, R.layout.pop_loading, root, attachToRoot, component);
  }

  @NonNull
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopLoadingBinding>inflateInternal(inflater, R.layout.pop_loading, null, false, component);
  }

  public static PopLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library built a binding for pop_loading from this view.
    return (PopLoadingBinding)bind(component, view, R.layout.pop_loading);
  }
}
