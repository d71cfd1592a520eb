/*
 * Base data binding class for the market tab layout: it holds final references to the layout's
 * views and two bindable variables, summary of type TabHomeViewModel and viewModel of type
 * TabMarketViewModel. A subclass passes every view to the protected constructor and implements
 * both setters. The static inflate and bind methods create or attach the binding for
 * tab_fragment_market. Overloads that take no component use DataBindingUtil's default component.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TabHomeViewModel;
import xyz.evvario.wallet.viewmodel.TabMarketViewModel;
import xyz.evvario.wallet.widgets.AexBrandMotionView;
import xyz.evvario.wallet.widgets.AexHomeCampaignStrip;
import xyz.evvario.wallet.widgets.AexHomeShortcuts;
import xyz.evvario.wallet.widgets.AexRollingAmountView;
import xyz.evvario.wallet.widgets.CImageView;

/**
 * Abstract because setSummary and setViewModel are left to a subclass; the getters just return the
 * protected fields.
 */
public abstract class TabFragmentMarketBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountName;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 assetsViewPager;

  @NonNull
  public final TextView balanceBreakdown;

  @NonNull
  public final TextView balanceCacheNotice;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout cap;

  @NonNull
  public final ImageView capIcon;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final AexHomeCampaignStrip homeCampaigns;

  @NonNull
  public final AexBrandMotionView homeNetworkMotion;

  @NonNull
  public final CollapsingToolbarLayout marketOverview;

  @NonNull
  public final ImageView neticon;

  @NonNull
  public final LinearLayout networkSwitchContainer;

  @NonNull
  public final LinearLayout pri;

  @NonNull
  public final ImageView priIcon;

  @NonNull
  public final Button right;

  @NonNull
  public final LinearLayout risk;

  @NonNull
  public final ImageView riskIcon;

  @NonNull
  public final TextView searchBoxContainer;

  @NonNull
  public final AexHomeShortcuts shortcuts;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final AexRollingAmountView tvUsd;

  @NonNull
  public final TextView txVLine;

  @NonNull
  public final LinearLayout vol;

  @NonNull
  public final ImageView volIcon;

  @NonNull
  public final TextView walletAddress;

  @NonNull
  public final ImageView walletAvatar;

  @NonNull
  public final CImageView walleticon;

  /**
   * The getSummary getter returns this field; it is protected so the subclass's setter can write
   * it.
   */
  @Bindable
  protected TabHomeViewModel mSummary;

  /**
   * Returned by getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  protected TabMarketViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots. The subclass must
   * pass the views in exactly this parameter order, because every one is stored in a final field
   * that cannot change later.
   */
  protected TabFragmentMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountName, AppBarLayout appBarLayout, ViewPager2 assetsViewPager,
      TextView balanceBreakdown, TextView balanceCacheNotice, Banner banner, LinearLayout cap,
      ImageView capIcon, ImageView copyIcon, AexHomeCampaignStrip homeCampaigns,
      AexBrandMotionView homeNetworkMotion, CollapsingToolbarLayout marketOverview,
      ImageView neticon, LinearLayout networkSwitchContainer, LinearLayout pri, ImageView priIcon,
      Button right, LinearLayout risk, ImageView riskIcon, TextView searchBoxContainer,
      AexHomeShortcuts shortcuts, LinearLayout tabContainer, TabLayout tabLayout, TextView time,
      TextView tvRmb, AexRollingAmountView tvUsd, TextView txVLine, LinearLayout vol,
      ImageView volIcon, TextView walletAddress, ImageView walletAvatar, CImageView walleticon) {
    // The superclass is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountName = accountName;
    this.appBarLayout = appBarLayout;
    this.assetsViewPager = assetsViewPager;
    this.balanceBreakdown = balanceBreakdown;
    this.balanceCacheNotice = balanceCacheNotice;
    this.banner = banner;
    this.cap = cap;
    this.capIcon = capIcon;
    this.copyIcon = copyIcon;
    this.homeCampaigns = homeCampaigns;
    this.homeNetworkMotion = homeNetworkMotion;
    this.marketOverview = marketOverview;
    this.neticon = neticon;
    this.networkSwitchContainer = networkSwitchContainer;
    this.pri = pri;
    this.priIcon = priIcon;
    this.right = right;
    this.risk = risk;
    this.riskIcon = riskIcon;
    this.searchBoxContainer = searchBoxContainer;
    this.shortcuts = shortcuts;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.time = time;
    this.tvRmb = tvRmb;
    this.tvUsd = tvUsd;
    this.txVLine = txVLine;
    this.vol = vol;
    this.volIcon = volIcon;
    this.walletAddress = walletAddress;
    this.walletAvatar = walletAvatar;
    this.walleticon = walleticon;
  }

  @NonNull
  public static TabFragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates tab_fragment_market under root; attachToRoot decides whether the
    // view is added to root, as with LayoutInflater.
    return ViewDataBinding.<TabFragmentMarketBinding>inflateInternal(inflater, R.layout.tab_fragment_market, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the view is not attached, so the caller must add the returned
    // binding's root to its own hierarchy.
    return ViewDataBinding.<TabFragmentMarketBinding>inflateInternal(inflater, R.layout.tab_fragment_market, null, false, component);
  }

  @NonNull
  public static TabFragmentMarketBinding bind(@NonNull View view) {
    // For a view that was already inflated rather than a new one; it goes through the default
    // component like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout id, and its result is cast to this type.
    return (TabFragmentMarketBinding)bind(component, view, R.layout.tab_fragment_market);
  }

  /**
   * Implemented by the subclass; getSummary returns whatever mSummary holds.
   */
  public abstract void setSummary(@Nullable TabHomeViewModel summary);

  @Nullable
  public TabHomeViewModel getSummary() {
    return mSummary;
  }

  /**
   * Implemented by the subclass; getViewModel returns the mViewModel field.
   */
  public abstract void setViewModel(@Nullable TabMarketViewModel viewModel);

  @Nullable
  public TabMarketViewModel getViewModel() {
    return mViewModel;
  }
}
