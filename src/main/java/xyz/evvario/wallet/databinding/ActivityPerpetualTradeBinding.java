/*
 * Abstract binding for the perpetual trade layout, exposing a single FrameLayout field and static
 * factories. inflate builds the views from R.layout.activity_perpetual_trade and returns a
 * binding; bind wraps a root that already exists. Overloads without a component fill in
 * DataBindingUtil's default and delegate to the deprecated ones, which call into ViewDataBinding.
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
 * Binding for R.layout.activity_perpetual_trade: the host of the perpetual trade fragment.
 */
public abstract class ActivityPerpetualTradeBinding extends ViewDataBinding {
  /**
   * Final and set once, so it refers to the same container for the binding's life.
   */
  public final FrameLayout perpetualTradeHost;

  /**
   * The subclass passes the container taken from its bindings array.
   */
  protected ActivityPerpetualTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout perpetualTradeHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.perpetualTradeHost = perpetualTradeHost;
  }

  @NonNull
  public static ActivityPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; the default component may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPerpetualTradeBinding>inflateInternal(inflater, R.layout.activity_perpetual_trade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPerpetualTradeBinding>inflateInternal(inflater, R.layout.activity_perpetual_trade, null, false, component);
  }

  public static ActivityPerpetualTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityPerpetualTradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_perpetual_trade hierarchy; the cast assumes the
    // layout id maps to a subclass of this type.
    return (ActivityPerpetualTradeBinding)bind(component, view, R.layout.activity_perpetual_trade);
  }
}
