/*
 * Gives the item_trade_record row layout a binding type that has no view fields, only ways to
 * inflate or attach. The overloads without a component add DataBindingUtil's default component and
 * delegate to the deprecated Object-taking overloads. Those overloads pass
 * R.layout.item_trade_record to ViewDataBinding, which builds the concrete instance. Callers reach
 * the row only through getRoot, because the superclass constructor stores no views.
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
 * Binding for R.layout.item_trade_record: one trade record row.
 */
public abstract class ItemTradeRecordBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because the layout exposes no views by id.
   */
  protected ItemTradeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so ordinary callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only provides layout params; with true the row is added
    // to root.
    return ViewDataBinding.<ItemTradeRecordBinding>inflateInternal(inflater, R.layout.item_trade_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemTradeRecordBinding>inflateInternal(inflater, R.layout.item_trade_record, null, false, component);
  }

  public static ItemTradeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ItemTradeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an item_trade_record layout.
    return (ItemTradeRecordBinding)bind(component, view, R.layout.item_trade_record);
  }
}
