/*
 * Gives typed access to five views of the item_token_market row: an image, the top LinearLayout,
 * and the price, rise and symbol text views. No bindable variable is declared, so callers write to
 * these views directly. The static methods either inflate item_token_market or wrap a view already
 * inflated from it, and ViewDataBinding picks the concrete binding for that layout.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class ItemTokenMarketBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rise;

  @NonNull
  public final TextView symbol;

  /**
   * Views come in name order. price, rise and symbol are all TextViews, so their argument order
   * alone decides which field holds which view.
   */
  protected ItemTokenMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, LinearLayout llRoot, TextView price, TextView rise, TextView symbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.llRoot = llRoot;
    this.price = price;
    this.rise = rise;
    this.symbol = symbol;
  }

  @NonNull
  public static ItemTokenMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is not added to root, but root still gives it layout
    // parameters.
    return ViewDataBinding.<ItemTokenMarketBinding>inflateInternal(inflater, R.layout.item_token_market, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTokenMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the top view's layout parameters are applied only once the row is
    // added to a parent.
    return ViewDataBinding.<ItemTokenMarketBinding>inflateInternal(inflater, R.layout.item_token_market, null, false, component);
  }

  public static ItemTokenMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTokenMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of item_token_market.
    return (ItemTokenMarketBinding)bind(component, view, R.layout.item_token_market);
  }
}
