/*
 * Gives typed access to the seventeen id'd views of the fragment_kline2 layout, plus a slot for a
 * KLine2ViewModel. The views are a logo image, name and symbol text, a row of figure TextViews
 * (holder, liquidity, market, FDV, 24h volume, supply, contract) and several LinearLayout rows.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * fragment_kline2 id. Those calls return the concrete subclass, which passes each view into the
 * protected constructor and implements setViewModel. Callers read the public final fields directly
 * to fill text or attach listeners.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.KLine2ViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class FragmentKline2Binding extends ViewDataBinding {
  @NonNull
  public final TextView into;

  @NonNull
  public final LinearLayout llSearchCa;

  @NonNull
  public final LinearLayout llSearchName;

  @NonNull
  public final LinearLayout llSocial;

  @NonNull
  public final LinearLayout llTg;

  @NonNull
  public final LinearLayout llTwitter;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final CImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView tv24Vol;

  @NonNull
  public final TextView tvCa;

  @NonNull
  public final TextView tvFdv;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvLqd;

  @NonNull
  public final TextView tvMkp;

  @NonNull
  public final TextView tvSupply;

  /**
   * Read back by getViewModel. The subclass's setViewModel stores it and also schedules a rebind,
   * unlike a plain field write.
   */
  @Bindable
  protected KLine2ViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass must pick the
   * matching bindings slot for each one; swapping two TextView arguments would compile but fill
   * the wrong fields.
   */
  protected FragmentKline2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView into, LinearLayout llSearchCa, LinearLayout llSearchName, LinearLayout llSocial,
      LinearLayout llTg, LinearLayout llTwitter, LinearLayout llWebsite, CImageView logo,
      TextView name, TextView symbol, TextView tv24Vol, TextView tvCa, TextView tvFdv,
      TextView tvHolder, TextView tvLqd, TextView tvMkp, TextView tvSupply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.into = into;
    this.llSearchCa = llSearchCa;
    this.llSearchName = llSearchName;
    this.llSocial = llSocial;
    this.llTg = llTg;
    this.llTwitter = llTwitter;
    this.llWebsite = llWebsite;
    this.logo = logo;
    this.name = name;
    this.symbol = symbol;
    this.tv24Vol = tv24Vol;
    this.tvCa = tvCa;
    this.tvFdv = tvFdv;
    this.tvHolder = tvHolder;
    this.tvLqd = tvLqd;
    this.tvMkp = tvMkp;
    this.tvSupply = tvSupply;
  }

  public abstract void setViewModel(@Nullable KLine2ViewModel viewModel);

  @Nullable
  public KLine2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component set through DataBindingUtil, which may be null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // view is not added to it.
    return ViewDataBinding.<FragmentKline2Binding>inflateInternal(inflater, R.layout.fragment_kline2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKline2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the root view gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKline2Binding>inflateInternal(inflater, R.layout.fragment_kline2, null, false, component);
  }

  public static FragmentKline2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKline2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_kline2 inflation, and the cast assumes the
    // returned binding has this type.
    return (FragmentKline2Binding)bind(component, view, R.layout.fragment_kline2);
  }
}
