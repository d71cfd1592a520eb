/*
 * Gives typed access to the single name text view of the item_trade row, with no bindable
 * variable. The inflate methods build the layout with or without a parent, and bind wraps a view
 * already inflated from it. Each path goes through ViewDataBinding using the item_trade layout id.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class ItemTradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Only name is stored. The top view is reached through getRoot.
   */
  protected ItemTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given with attachToRoot false, only lends layout parameters.
    return ViewDataBinding.<ItemTradeBinding>inflateInternal(inflater, R.layout.item_trade, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row stays detached until the caller adds it.
    return ViewDataBinding.<ItemTradeBinding>inflateInternal(inflater, R.layout.item_trade, null, false, component);
  }

  public static ItemTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTradeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of item_trade.
    return (ItemTradeBinding)bind(component, view, R.layout.item_trade);
  }
}
