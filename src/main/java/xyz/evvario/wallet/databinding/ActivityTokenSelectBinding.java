/*
 * Gives typed access to the thirteen views of the activity_token_select layout and holds the
 * TokenSelectViewModel variable. Each inflate and bind overload ends in a ViewDataBinding call
 * keyed to R.layout.activity_token_select, which builds the concrete subclass. That subclass finds
 * the views and hands them to the protected constructor in a fixed order. Callers use the public
 * final fields once a factory returns and set the model through the abstract setViewModel. The
 * overloads that take a component are deprecated; the others pass
 * DataBindingUtil.getDefaultComponent() to them.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TokenSelectViewModel;
import xyz.evvario.wallet.widgets.AexBrandMotionView;

public abstract class ActivityTokenSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;

  @NonNull
  public final ShimmerRecyclerView list;

  @NonNull
  public final AppBarLayout navBox;

  @NonNull
  public final ImageView neticon;

  @NonNull
  public final AexBrandMotionView networkMotion;

  @NonNull
  public final FrameLayout networkSwitchContainer;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchBoxContainer;

  @NonNull
  public final LinearLayout searchHeader;

  @NonNull
  public final TextView searchStatus;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected TokenSelectViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass listens to. The
   * thirteen views arrive already cast and are stored exactly as given, matched by argument
   * position.
   */
  protected ActivityTokenSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clear, ShimmerRecyclerView list, AppBarLayout navBox,
      ImageView neticon, AexBrandMotionView networkMotion, FrameLayout networkSwitchContainer, SwipeRefreshLayout refresh,
      EditText search, LinearLayout searchBoxContainer, LinearLayout searchHeader,
      TextView searchStatus, TextView titleTextView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.list = list;
    this.navBox = navBox;
    this.neticon = neticon;
    this.networkMotion = networkMotion;
    this.networkSwitchContainer = networkSwitchContainer;
    this.refresh = refresh;
    this.search = search;
    this.searchBoxContainer = searchBoxContainer;
    this.searchHeader = searchHeader;
    this.searchStatus = searchStatus;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TokenSelectViewModel viewModel);

  @Nullable
  public TokenSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTokenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates under parent, which supplies layout parameters for the root. With attachToParent
    // false, the caller must add the returned root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTokenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTokenSelectBinding>inflateInternal(inflater, R.layout.activity_token_select, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTokenSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTokenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached and its XML layout parameters are not
    // applied.
    return ViewDataBinding.<ActivityTokenSelectBinding>inflateInternal(inflater, R.layout.activity_token_select, null, false, component);
  }

  public static ActivityTokenSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTokenSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the already inflated view,
    // and the result is cast to this type.
    return (ActivityTokenSelectBinding)bind(component, view, R.layout.activity_token_select);
  }
}
