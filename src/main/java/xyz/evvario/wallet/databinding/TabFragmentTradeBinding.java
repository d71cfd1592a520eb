/*
 * Declares the trade tab's five views as public final fields plus a bindable TabTradeViewModel,
 * leaving setViewModel to a subclass that supplies the views through the protected constructor.
 * The static inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.tab_fragment_trade and return the result
 * as this type.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TabTradeViewModel;

/**
 * Binding for R.layout.tab_fragment_trade: the trade tabs, their pager and the history and more buttons, with the TabTradeViewModel.
 */
public abstract class TabFragmentTradeBinding extends ViewDataBinding {
  public final ImageView history;

  public final ImageView more;

  public final LinearLayout networkSwitchContainer;

  public final TabLayout tabLayout;

  public final ViewPager2 vp;

  @Bindable
  protected TabTradeViewModel mViewModel;

  protected TabFragmentTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView history,
      ImageView more,
      LinearLayout networkSwitchContainer,
      TabLayout tabLayout,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.history = history;
    this.more = more;
    this.networkSwitchContainer = networkSwitchContainer;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable TabTradeViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null.
   */
  @Nullable
  public TabTradeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When root is given, it supplies layout params for the inflated top view even if attachToRoot
   * is false.
   */
  @NonNull
  public static TabFragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static TabFragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; the generic argument
    // only types the result.
    return ViewDataBinding.<TabFragmentTradeBinding>inflateInternal(inflater, R.layout.tab_fragment_trade, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's top-level layout_ attributes have no container to apply
    // to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static TabFragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabFragmentTradeBinding>inflateInternal(inflater, R.layout.tab_fragment_trade, null, false, component);
  }

  /**
   * Binds a view already inflated from tab_fragment_trade instead of inflating a new one.
   */
  public static TabFragmentTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static TabFragmentTradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabFragmentTradeBinding)bind(component, view, R.layout.tab_fragment_trade);
  }
}
