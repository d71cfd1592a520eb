/*
 * Gives typed access to the market search list item: eight final view fields set once in the
 * constructor. Static factories inflate R.layout.item_market_search or bind an existing view
 * through the data binding library. The overloads without a component use the default binding
 * component and forward to the deprecated overloads, which hold the only calls that carry the
 * layout id.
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
import xyz.evvario.wallet.widgets.AexRollingAmountView;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ItemMarketSearchBinding extends ViewDataBinding {
  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final CImageView chainLogo;

  @NonNull
  public final ImageView colloct;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final AexRollingAmountView price;

  @NonNull
  public final AexRollingAmountView rise;

  @NonNull
  public final TextView subtitle;

  /**
   * Parameters are matched by position and several share a type (two CImageViews, two
   * AexRollingAmountViews, two TextViews), so swapping two of them still compiles but wires up the
   * wrong views.
   */
  protected ItemMarketSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView assetLogo, CImageView chainLogo, ImageView colloct, LinearLayout llRoot,
      TextView name, AexRollingAmountView price, AexRollingAmountView rise, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetLogo = assetLogo;
    this.chainLogo = chainLogo;
    this.colloct = colloct;
    this.llRoot = llRoot;
    this.name = name;
    this.price = price;
    this.rise = rise;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemMarketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMarketSearchBinding>inflateInternal(inflater, R.layout.item_market_search, null, false, component);
  }

  @NonNull
  public static ItemMarketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root the parent's layout params without
    // adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the layout fixed to item_market_search.
    return ViewDataBinding.<ItemMarketSearchBinding>inflateInternal(inflater, R.layout.item_market_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarketSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved for the fixed item_market_search layout id, so the view must come
    // from that layout.
    return (ItemMarketSearchBinding)bind(component, view, R.layout.item_market_search);
  }
}
