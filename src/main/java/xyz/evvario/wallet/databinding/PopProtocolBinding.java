/*
 * Abstract data-binding base for the pop_protocol layout, exposing close and ok buttons plus
 * content and title texts. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or static bind with R.layout.pop_protocol. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the binding component. Subclasses hand the views in
 * through the protected constructor, and this class only stores them.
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

public abstract class PopProtocolBinding extends ViewDataBinding {
  @NonNull
  public final Button close;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it as the number of local fields
   * it can observe.
   */
  protected PopProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button close, @NonNull TextView content, @NonNull Button ok,
      @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public static PopProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes here, attachToRoot is passed on to inflation rather than
    // handled by a separate addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopProtocolBinding>inflateInternal(inflater, R.layout.pop_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static PopProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach give a detached view with no parent layout params.
    return ViewDataBinding.<PopProtocolBinding>inflateInternal(inflater, R.layout.pop_protocol, null, false, component);
  }

  @NonNull
  public static PopProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind, which finds the binding for R.layout.pop_protocol
    // on this view; the cast narrows its general ViewDataBinding result.
    return (PopProtocolBinding)bind(component, view, R.layout.pop_protocol);
  }
}
