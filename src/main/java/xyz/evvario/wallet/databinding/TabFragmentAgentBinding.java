/*
 * Exposes typed handles for the agent tab layout's views plus a view-model slot, and provides
 * static factories that inflate that layout or attach to an existing view. Each inflate overload
 * without a component argument forwards to the one taking DataBindingUtil's default component.
 * Those overloads end in inflateInternal with R.layout.tab_fragment_agent. The two bind overloads
 * follow the same default-component pattern. Concrete subclasses supply the view instances through
 * the constructor and implement setViewModel, and getViewModel returns whatever mViewModel holds,
 * which may be null.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TabAgentViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class TabFragmentAgentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 assetsViewPager;

  @NonNull
  public final CImageView neticon;

  @NonNull
  public final LinearLayout searchBoxContainer;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CImageView walletAvatar;

  @Bindable
  protected TabAgentViewModel mViewModel;

  protected TabFragmentAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ViewPager2 assetsViewPager, CImageView neticon,
      LinearLayout searchBoxContainer, LinearLayout tabContainer, TabLayout tabLayout,
      CImageView walletAvatar) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.assetsViewPager = assetsViewPager;
    this.neticon = neticon;
    this.searchBoxContainer = searchBoxContainer;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.walletAvatar = walletAvatar;
  }

  public abstract void setViewModel(@Nullable TabAgentViewModel viewModel);

  @Nullable
  public TabAgentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabFragmentAgentBinding>inflateInternal(inflater, R.layout.tab_fragment_agent, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the view standalone, so the caller must add it to a
    // hierarchy itself.
    return ViewDataBinding.<TabFragmentAgentBinding>inflateInternal(inflater, R.layout.tab_fragment_agent, null, false, component);
  }

  @NonNull
  public static TabFragmentAgentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentAgentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view, and the result is cast
    // to this type.
    return (TabFragmentAgentBinding)bind(component, view, R.layout.tab_fragment_agent);
  }
}
