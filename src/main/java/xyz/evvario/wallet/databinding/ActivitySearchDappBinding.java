/*
 * Declares the views of the dApp search layout as final fields, holds its view model property, and
 * offers static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_search_dapp, which builds the
 * layout's concrete binding. That binding passes the mapped views to the protected constructor.
 * Setting the view model is left to the subclass.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import xyz.evvario.wallet.viewmodel.SearchDappViewModel;

public abstract class ActivitySearchDappBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;

  @NonNull
  public final ShimmerRecyclerView list;

  @NonNull
  public final AppBarLayout navBox;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchBoxContainer;

  @NonNull
  public final LinearLayout searchHeader;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected SearchDappViewModel mViewModel;

  protected ActivitySearchDappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clear, ShimmerRecyclerView list, AppBarLayout navBox,
      SwipeRefreshLayout refresh, EditText search, LinearLayout searchBoxContainer,
      LinearLayout searchHeader, TextView titleTextView, MaterialToolbar toolbar) {
    // _localFieldCount is the number of observed fields the subclass tracks; the search binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.list = list;
    this.navBox = navBox;
    this.refresh = refresh;
    this.search = search;
    this.searchBoxContainer = searchBoxContainer;
    this.searchHeader = searchHeader;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SearchDappViewModel viewModel);

  @Nullable
  public SearchDappViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters, and the inflated views are
    // not added to it.
    return ViewDataBinding.<ActivitySearchDappBinding>inflateInternal(inflater, R.layout.activity_search_dapp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new views are not attached anywhere.
    return ViewDataBinding.<ActivitySearchDappBinding>inflateInternal(inflater, R.layout.activity_search_dapp, null, false, component);
  }

  public static ActivitySearchDappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDappBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout, unlike the inflate overloads, which create it.
    return (ActivitySearchDappBinding)bind(component, view, R.layout.activity_search_dapp);
  }
}
