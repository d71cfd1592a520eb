/*
 * Declares typed fields for the item_market layout's eight views: two CImageView logos, a
 * LinearLayout, three text views and two AexRollingAmountView widgets. The abstract class extends
 * ViewDataBinding and leaves inflating and binding to the data binding library through
 * inflateInternal and bind for R.layout.item_market. The two-argument and four-argument inflate
 * overloads and the two bind overloads pair up. In each pair the short form only adds
 * DataBindingUtil's default component.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.AexRollingAmountView;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ItemMarketBinding extends ViewDataBinding {
  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final CImageView chainLogo;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final AexRollingAmountView price;

  @NonNull
  public final TextView quoteVenue;

  @NonNull
  public final AexRollingAmountView rise;

  @NonNull
  public final TextView subtitle;

  /**
   * Only assigns the child views it is handed; the component and local field count are kept by
   * ViewDataBinding.
   */
  protected ItemMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView assetLogo, CImageView chainLogo, LinearLayout llRoot, TextView name,
      AexRollingAmountView price, TextView quoteVenue, AexRollingAmountView rise,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetLogo = assetLogo;
    this.chainLogo = chainLogo;
    this.llRoot = llRoot;
    this.name = name;
    this.price = price;
    this.quoteVenue = quoteVenue;
    this.rise = rise;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload with DataBindingUtil.getDefaultComponent() filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes to the library unchanged, so attaching to root is decided there, not here.
    return ViewDataBinding.<ItemMarketBinding>inflateInternal(inflater, R.layout.item_market, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached: the parent is null and attaching is off.
    return ViewDataBinding.<ItemMarketBinding>inflateInternal(inflater, R.layout.item_market, null, false, component);
  }

  public static ItemMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ItemMarketBinding relies on the view having been inflated from item_market.
    return (ItemMarketBinding)bind(component, view, R.layout.item_market);
  }
}
