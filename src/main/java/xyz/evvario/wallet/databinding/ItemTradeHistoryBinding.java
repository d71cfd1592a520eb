/*
 * Gives typed access to fourteen views of the item_trade_history row. These are the assetLogo and
 * chainLogo images, the rightIconView icon, and text views for name, price, type, status, time and
 * the gas, pay and recive title and value pairs. No bindable variable is declared, so callers fill
 * these views directly. The static methods inflate item_trade_history or wrap an already inflated
 * view, always through ViewDataBinding.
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
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ItemTradeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final CImageView chainLogo;

  @NonNull
  public final TextView gasTitle;

  @NonNull
  public final TextView gasValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final TextView payValue;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView reciveTitle;

  @NonNull
  public final TextView reciveValue;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Views arrive in name order. Eleven are TextViews, so a swapped argument, such as payTitle with
   * payValue, would still compile but fill the wrong field.
   */
  protected ItemTradeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView assetLogo, CImageView chainLogo, TextView gasTitle, TextView gasValue, TextView name,
      TextView payTitle, TextView payValue, TextView price, TextView reciveTitle,
      TextView reciveValue, ImageView rightIconView, TextView status, TextView time, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetLogo = assetLogo;
    this.chainLogo = chainLogo;
    this.gasTitle = gasTitle;
    this.gasValue = gasValue;
    this.name = name;
    this.payTitle = payTitle;
    this.payValue = payValue;
    this.price = price;
    this.reciveTitle = reciveTitle;
    this.reciveValue = reciveValue;
    this.rightIconView = rightIconView;
    this.status = status;
    this.time = time;
    this.type = type;
  }

  @NonNull
  public static ItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row stays detached, and root only supplies layout parameters.
    return ViewDataBinding.<ItemTradeHistoryBinding>inflateInternal(inflater, R.layout.item_trade_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The top view's layout_ attributes wait until the row is added to
    // one.
    return ViewDataBinding.<ItemTradeHistoryBinding>inflateInternal(inflater, R.layout.item_trade_history, null, false, component);
  }

  public static ItemTradeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTradeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of item_trade_history. The result is cast to this type.
    return (ItemTradeHistoryBinding)bind(component, view, R.layout.item_trade_history);
  }
}
