/*
 * Declares the data-binding class for the pop_confrim layout, with two buttons and two text views
 * as public final fields. Unlike the view bindings beside it, it extends ViewDataBinding, so
 * inflation, lookup and the choice of concrete instance belong to the data binding library; the
 * overloads without a component just forward DataBindingUtil's default component.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class PopConfrimBinding extends ViewDataBinding {
  @NonNull
  public final Button close;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  /**
   * Protected on an abstract class, so instances come only from the static factories below;
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected PopConfrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button close, TextView content, Button ok, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public static PopConfrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopConfrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library, which performs any attaching itself.
    return ViewDataBinding.<PopConfrimBinding>inflateInternal(inflater, R.layout.pop_confrim, root, attachToRoot, component);
  }

  @NonNull
  public static PopConfrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopConfrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopConfrimBinding>inflateInternal(inflater, R.layout.pop_confrim, null, false, component);
  }

  @NonNull
  public static PopConfrimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopConfrimBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.pop_confrim through ViewDataBinding's static bind, then
    // casts the result to this type.
    return (PopConfrimBinding)bind(component, view, R.layout.pop_confrim);
  }
}
