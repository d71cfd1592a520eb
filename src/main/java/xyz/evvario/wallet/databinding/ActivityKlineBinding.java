/*
 * Holds typed references to the views of the activity_kline layout, which include two CImageView
 * icons, a collect ImageView, a swap Button, a TabLayout, a ViewPager2 and a toolbar, along with
 * the KLineViewModel variable. It also offers static factories that inflate that layout or attach
 * to an existing view. The overloads without a component argument pass DataBindingUtil's default
 * component on to the overloads that take one. Those overloads call ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_kline. A subclass finds the views, passes them to
 * the constructor and implements setViewModel. This type only stores the views and returns the
 * current view model.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.KLineViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ActivityKlineBinding extends ViewDataBinding {
  @NonNull
  public final CImageView icChainIcon;

  @NonNull
  public final CImageView icIcon;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final Button swap;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tokenStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel reads it back. It stays
   * null until a view model is set.
   */
  @Bindable
  protected KLineViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount goes to the base
   * class as the number of observable fields the binding watches.
   */
  protected ActivityKlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView icChainIcon, CImageView icIcon, ImageView ivCollect, Button swap,
      TabLayout tabLayout, TextView tokenStatus, MaterialToolbar toolbar, TextView tvSymbol,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icChainIcon = icChainIcon;
    this.icIcon = icIcon;
    this.ivCollect = ivCollect;
    this.swap = swap;
    this.tabLayout = tabLayout;
    this.tokenStatus = tokenStatus;
    this.toolbar = toolbar;
    this.tvSymbol = tvSymbol;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable KLineViewModel viewModel);

  @Nullable
  public KLineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityKlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityKlineBinding>inflateInternal(inflater, R.layout.activity_kline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root is left unattached and the caller must add
    // binding.getRoot() to a view hierarchy.
    return ViewDataBinding.<ActivityKlineBinding>inflateInternal(inflater, R.layout.activity_kline, null, false, component);
  }

  public static ActivityKlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.activity_kline, because bind
    // looks the binding up by that layout id.
    return (ActivityKlineBinding)bind(component, view, R.layout.activity_kline);
  }
}
