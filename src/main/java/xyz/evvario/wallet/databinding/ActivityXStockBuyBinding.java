/*
 * Abstract binding for the stock buy layout with one FrameLayout field, xBuyHost, and static
 * factories. inflate builds the tree from R.layout.activity_x_stock_buy and returns the binding;
 * bind wraps a root that was inflated elsewhere. Overloads without a component use
 * DataBindingUtil's default and call the deprecated ones, which go through ViewDataBinding.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for R.layout.activity_x_stock_buy: the host of the stock buy fragment.
 */
public abstract class ActivityXStockBuyBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  public final FrameLayout xBuyHost;

  /**
   * The subclass supplies the container from slot 1 of its bindings array.
   */
  protected ActivityXStockBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout xBuyHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xBuyHost = xBuyHost;
  }

  @NonNull
  public static ActivityXStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityXStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXStockBuyBinding>inflateInternal(inflater, R.layout.activity_x_stock_buy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXStockBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityXStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityXStockBuyBinding>inflateInternal(inflater, R.layout.activity_x_stock_buy, null, false, component);
  }

  public static ActivityXStockBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityXStockBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes activity_x_stock_buy maps to a subclass of this type.
    return (ActivityXStockBuyBinding)bind(component, view, R.layout.activity_x_stock_buy);
  }
}
