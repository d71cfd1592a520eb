/*
 * Gives typed access to the ten views of the activity_token layout and holds the TokenViewModel
 * variable. Every inflate and bind overload ends in a ViewDataBinding call tied to
 * R.layout.activity_token. The library builds the concrete subclass, which finds the views and
 * passes them to the protected constructor. Once a factory returns, callers read views from the
 * public final fields. The model is stored through the abstract setViewModel and read back with
 * getViewModel. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TokenViewModel;

public abstract class ActivityTokenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout market;

  @NonNull
  public final AppBarLayout navBox;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView rise;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected TokenViewModel mViewModel;

  /**
   * Takes views the subclass has already found and stores them unchanged. Each view is assigned by
   * position, so the argument order here must match the order the subclass passes its views in, or
   * a view ends up in the wrong field.
   */
  protected ActivityTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout market, AppBarLayout navBox, TextView price,
      ImageView rightIconView, TextView rise, TextView symbol, TabLayout tabLayout,
      MaterialToolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.market = market;
    this.navBox = navBox;
    this.price = price;
    this.rightIconView = rightIconView;
    this.rise = rise;
    this.symbol = symbol;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TokenViewModel viewModel);

  @Nullable
  public TokenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTokenBinding>inflateInternal(inflater, R.layout.activity_token, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root unattached, so LayoutInflater does not apply the
    // root's XML layout parameters.
    return ViewDataBinding.<ActivityTokenBinding>inflateInternal(inflater, R.layout.activity_token, null, false, component);
  }

  public static ActivityTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTokenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTokenBinding)bind(component, view, R.layout.activity_token);
  }
}
