/*
 * Declares typed fields for the item_new_trades layout: a link image and five text views. The
 * class is abstract and extends ViewDataBinding, and the data binding library does the inflating
 * and binding through inflateInternal and bind keyed by R.layout.item_new_trades. The
 * non-deprecated overloads only add DataBindingUtil's default component before calling their
 * deprecated forms.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class ItemNewTradesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsd;

  /**
   * Stores the six child views passed in; the component and local field count belong to
   * ViewDataBinding.
   */
  protected ItemNewTradesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLink, TextView tvAmt, TextView tvFlag, TextView tvPrice, TextView tvTime,
      TextView tvUsd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLink = ivLink;
    this.tvAmt = tvAmt;
    this.tvFlag = tvFlag;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvUsd = tvUsd;
  }

  @NonNull
  public static ItemNewTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, and the library attaches the view to root when it is
    // true.
    return ViewDataBinding.<ItemNewTradesBinding>inflateInternal(inflater, R.layout.item_new_trades, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent fixed to null and attaching off, so the view always comes back detached.
    return ViewDataBinding.<ItemNewTradesBinding>inflateInternal(inflater, R.layout.item_new_trades, null, false, component);
  }

  public static ItemNewTradesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewTradesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_new_trades; a view from another layout
    // fails here.
    return (ItemNewTradesBinding)bind(component, view, R.layout.item_new_trades);
  }
}
