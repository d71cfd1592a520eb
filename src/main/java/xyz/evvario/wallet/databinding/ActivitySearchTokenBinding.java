/*
 * Holds typed references to the views of the activity_search_token layout, including an add
 * button, and to the SearchTokenViewModel variable, and creates them from that layout. The inflate
 * overloads pass R.layout.activity_search_token to ViewDataBinding.inflateInternal, and bind casts
 * ViewDataBinding.bind on an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass passes the located views to the constructor
 * and implements setViewModel, and getViewModel reads mViewModel, which that subclass writes.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import xyz.evvario.wallet.viewmodel.SearchTokenViewModel;
import xyz.evvario.wallet.widgets.AexBrandMotionView;

public abstract class ActivitySearchTokenBinding extends ViewDataBinding {
  public final Button add;

  public final ImageView clear;

  public final ShimmerRecyclerView list;

  public final AppBarLayout navBox;

  public final ImageView neticon;

  public final AexBrandMotionView networkMotion;

  public final FrameLayout networkSwitchContainer;

  public final SwipeRefreshLayout refresh;

  public final EditText search;

  public final LinearLayout searchBoxContainer;

  public final LinearLayout searchHeader;

  public final TextView searchStatus;

  public final TextView titleTextView;

  public final MaterialToolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read when the add button is clicked; it is null
   * until set.
   */
  @Bindable
  protected SearchTokenViewModel mViewModel;

  /**
   * Stores each view passed in a final field; the subclass casts them out of the array mapBindings
   * builds, so a slot holding the wrong view type fails there with a ClassCastException.
   */
  protected ActivitySearchTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button add, ImageView clear, ShimmerRecyclerView list, AppBarLayout navBox, ImageView neticon,
      AexBrandMotionView networkMotion, FrameLayout networkSwitchContainer,
      SwipeRefreshLayout refresh, EditText search, LinearLayout searchBoxContainer,
      LinearLayout searchHeader, TextView searchStatus, TextView titleTextView,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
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

  public abstract void setViewModel(@Nullable SearchTokenViewModel viewModel);

  @Nullable
  public SearchTokenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent; the result has no parent until the caller attaches
    // getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchTokenBinding>inflateInternal(inflater, R.layout.activity_search_token, null, false, component);
  }

  @NonNull
  public static ActivitySearchTokenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchTokenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters and the caller must add
    // the view; if true, the inflated layout is added to root.
    return ViewDataBinding.<ActivitySearchTokenBinding>inflateInternal(inflater, R.layout.activity_search_token, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchTokenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_search_token.
    return (ActivitySearchTokenBinding)bind(component, view, R.layout.activity_search_token);
  }
}
