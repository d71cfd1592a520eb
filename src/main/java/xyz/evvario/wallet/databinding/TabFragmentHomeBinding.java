/*
 * Declares the binding for the tab_fragment_home layout: non-null references to its views with ids
 * and a bindable TabHomeViewModel. Those views cover the wallet header, balance display, backup
 * notice, asset tabs and pager, shortcuts and network switch. The static inflate and bind
 * factories pass the layout resource to the data binding library, which creates the concrete
 * subclass, fills these fields through the constructor and returns it typed as this class. Callers
 * create the binding first and then call setViewModel; getViewModel stays null until then.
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
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TabHomeViewModel;
import xyz.evvario.wallet.widgets.AexBrandMotionView;
import xyz.evvario.wallet.widgets.AexEcosystemEntry;
import xyz.evvario.wallet.widgets.AexHomeShortcuts;
import xyz.evvario.wallet.widgets.AexRollingAmountView;
import xyz.evvario.wallet.widgets.CImageView;
import xyz.evvario.wallet.widgets.HoppMotionView;

public abstract class TabFragmentHomeBinding extends ViewDataBinding {

  @NonNull
  public final TextView accountName;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 assetsViewPager;

  @NonNull
  public final TextView backupMessage;

  @NonNull
  public final LinearLayout backupNotice;

  @NonNull
  public final Button backupNow;

  @NonNull
  public final TextView backupTitle;

  @NonNull
  public final TextView balanceBreakdown;

  @NonNull
  public final TextView balanceCacheNotice;

  @NonNull
  public final HoppMotionView balanceSparkles;

  @NonNull
  public final AexEcosystemEntry banner;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView manageTokens;

  /**
   * Typed AexBrandMotionView here, while the dapp binding's neticon is a CImageView, so code
   * shared by both tabs cannot treat the two fields alike.
   */
  @NonNull
  public final AexBrandMotionView neticon;

  @NonNull
  public final LinearLayout networkSwitchContainer;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView searchBoxContainer;

  @NonNull
  public final AexHomeShortcuts shortcuts;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvRmb;

  /**
   * A custom view, unlike its sibling tvRmb, which is a plain TextView, so the two amounts are not
   * updated through one TextView path.
   */
  @NonNull
  public final AexRollingAmountView tvUsd;

  @NonNull
  public final TextView txVLine;

  @NonNull
  public final TextView walletAddress;

  /**
   * A plain ImageView here but a CImageView in the dapp binding, despite the shared name.
   */
  @NonNull
  public final ImageView walletAvatar;

  @NonNull
  public final LinearLayout walletSelector;

  @NonNull
  public final CImageView walleticon;

  /**
   * Set by the subclass's setViewModel and exposed through getViewModel; null until a model is
   * given.
   */
  @Bindable
  protected TabHomeViewModel mViewModel;

  /**
   * Parameters and assignments run in sorted name order, and the subclass must pass views in
   * exactly that order. Many share a type (TextViews, ImageViews, LinearLayouts, two Buttons), so
   * a swap would compile but wire the wrong view.
   */
  protected TabFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountName, AppBarLayout appBarLayout, ViewPager2 assetsViewPager,
      TextView backupMessage, LinearLayout backupNotice, Button backupNow, TextView backupTitle,
      TextView balanceBreakdown, TextView balanceCacheNotice, HoppMotionView balanceSparkles,
      AexEcosystemEntry banner, ImageView copyIcon, ImageView manageTokens, AexBrandMotionView neticon,
      LinearLayout networkSwitchContainer, Button right, TextView searchBoxContainer,
      AexHomeShortcuts shortcuts, TabLayout tabLayout, TextView tvRmb, AexRollingAmountView tvUsd,
      TextView txVLine, TextView walletAddress, ImageView walletAvatar, LinearLayout walletSelector,
      CImageView walleticon) {
    // _localFieldCount is the number of observable fields the subclass registers for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountName = accountName;
    this.appBarLayout = appBarLayout;
    this.assetsViewPager = assetsViewPager;
    this.backupMessage = backupMessage;
    this.backupNotice = backupNotice;
    this.backupNow = backupNow;
    this.backupTitle = backupTitle;
    this.balanceBreakdown = balanceBreakdown;
    this.balanceCacheNotice = balanceCacheNotice;
    this.balanceSparkles = balanceSparkles;
    this.banner = banner;
    this.copyIcon = copyIcon;
    this.manageTokens = manageTokens;
    this.neticon = neticon;
    this.networkSwitchContainer = networkSwitchContainer;
    this.right = right;
    this.searchBoxContainer = searchBoxContainer;
    this.shortcuts = shortcuts;
    this.tabLayout = tabLayout;
    this.tvRmb = tvRmb;
    this.tvUsd = tvUsd;
    this.txVLine = txVLine;
    this.walletAddress = walletAddress;
    this.walletAvatar = walletAvatar;
    this.walletSelector = walletSelector;
    this.walleticon = walleticon;
  }

  /**
   * Implementations store the model and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable TabHomeViewModel viewModel);

  @Nullable
  public TabHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return ViewDataBinding.<TabFragmentHomeBinding>inflateInternal(inflater, R.layout.tab_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout params are not resolved against a
    // container.
    return ViewDataBinding.<TabFragmentHomeBinding>inflateInternal(inflater, R.layout.tab_fragment_home, null, false, component);
  }

  public static TabFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated tab_fragment_home for the library to map its bindings.
    return (TabFragmentHomeBinding)bind(component, view, R.layout.tab_fragment_home);
  }
}
