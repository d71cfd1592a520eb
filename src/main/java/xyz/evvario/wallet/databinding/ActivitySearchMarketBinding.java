/*
 * Holds typed references to the views of the activity_search_market layout and to the
 * SearchMarketViewModel variable, and builds them from that layout. The static inflate overloads
 * pass R.layout.activity_search_market to ViewDataBinding.inflateInternal, and bind casts the
 * result of ViewDataBinding.bind for a view that is already inflated. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). A concrete subclass hands the located
 * views to the constructor and implements setViewModel, while getViewModel reads the shared
 * mViewModel field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SearchMarketViewModel;
import xyz.evvario.wallet.widgets.AexBrandMotionView;

public abstract class ActivitySearchMarketBinding extends ViewDataBinding {
  public final TextView appSearch;

  public final RecyclerView catalogList;

  public final ImageView clear;

  public final ShimmerRecyclerView list;

  public final LinearLayout marketResults;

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
   * Shared with the subclass, which assigns it in setViewModel; it stays null until then, which is
   * why getViewModel is marked Nullable.
   */
  @Bindable
  protected SearchMarketViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy and keeps each in a final field, so
   * none can be replaced after construction; _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected ActivitySearchMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appSearch, RecyclerView catalogList, ImageView clear, ShimmerRecyclerView list,
      LinearLayout marketResults, AppBarLayout navBox, ImageView neticon,
      AexBrandMotionView networkMotion, FrameLayout networkSwitchContainer,
      SwipeRefreshLayout refresh, EditText search, LinearLayout searchBoxContainer,
      LinearLayout searchHeader, TextView searchStatus, TextView titleTextView,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSearch = appSearch;
    this.catalogList = catalogList;
    this.clear = clear;
    this.list = list;
    this.marketResults = marketResults;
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

  public abstract void setViewModel(@Nullable SearchMarketViewModel viewModel);

  @Nullable
  public SearchMarketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent, so callers need no component of their own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root view belongs to no hierarchy, so the
    // caller must attach binding.getRoot() itself, for example through setContentView.
    return ViewDataBinding.<ActivitySearchMarketBinding>inflateInternal(inflater, R.layout.activity_search_market, null, false, component);
  }

  @NonNull
  public static ActivitySearchMarketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMarketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; in either case root supplies
    // the layout parameters for the inflated root view.
    return ViewDataBinding.<ActivitySearchMarketBinding>inflateInternal(inflater, R.layout.activity_search_market, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_search_market, the layout id passed
    // here.
    return (ActivitySearchMarketBinding)bind(component, view, R.layout.activity_search_market);
  }
}
