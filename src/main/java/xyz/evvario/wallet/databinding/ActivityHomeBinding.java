/*
 * Holds typed references to the views of R.layout.activity_home, together with the HomeViewModel
 * bound to it. The views are an AexDockSurface, an image view, a divider view, a TabLayout with a
 * text view, two containers and a ViewPager2. The static inflate and bind methods create or attach
 * an instance for this layout; a subclass implements setViewModel and passes the views in through
 * the constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.HomeViewModel;
import xyz.evvario.wallet.widgets.AexDockSurface;

/**
 * Binding for R.layout.activity_home: the tab pager, the bottom dock and the trade button, with the HomeViewModel.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * The layout's AexDockSurface, reachable as bottomNavigation.
   */
  public final AexDockSurface bottomNavigation;

  public final ImageView fab;

  public final View line;

  /**
   * The TabLayout and viewPager are separate fields; nothing here connects them, so callers must
   * link them if tabs should follow pages.
   */
  public final TabLayout tabLayout;

  public final TextView tabText;

  public final LinearLayout trade;

  public final LinearLayout tradeBtn;

  public final ViewPager2 viewPager;

  /**
   * Bound model, read with getViewModel and assigned only by the subclass's setViewModel.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The view arguments arrive in this fixed order and are only stored, never looked up here.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AexDockSurface bottomNavigation,
      ImageView fab,
      View line,
      TabLayout tabLayout,
      TextView tabText,
      LinearLayout trade,
      LinearLayout tradeBtn,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.fab = fab;
    this.line = line;
    this.tabLayout = tabLayout;
    this.tabText = tabText;
    this.trade = trade;
    this.tradeBtn = tradeBtn;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the model and schedules the layout's expressions to be bound again; null
   * clears it.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Binds a view tree inflated from R.layout.activity_home.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
