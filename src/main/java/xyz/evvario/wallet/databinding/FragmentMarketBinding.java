/*
 * Gives typed access to the fragment_market layout's ShimmerRecyclerView, its SwipeRefreshLayout
 * and two TextViews, plus a bindable MarketViewModel slot. The static inflate and bind overloads
 * pass R.layout.fragment_market to the data binding runtime. The runtime creates the concrete
 * subclass, which hands the found views to the protected constructor and implements setViewModel
 * by storing into mViewModel. getViewModel returns that stored value.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.MarketViewModel;

/**
 * Binding for R.layout.fragment_market: the market list, its quote source and refresh message, with the MarketViewModel.
 */
public abstract class FragmentMarketBinding extends ViewDataBinding {
  /**
   * list is a ShimmerRecyclerView from the com.cooltechworks shimmer library rather than a plain
   * RecyclerView. Every view field is assigned once in the constructor.
   */
  public final ShimmerRecyclerView list;

  public final TextView quoteSource;

  public final SwipeRefreshLayout refresh;

  public final TextView refreshMessage;

  @Bindable
  protected MarketViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount, since no observable field is tracked.
   */
  protected FragmentMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView list,
      TextView quoteSource,
      SwipeRefreshLayout refresh,
      TextView refreshMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.quoteSource = quoteSource;
    this.refresh = refresh;
    this.refreshMessage = refreshMessage;
  }

  /**
   * The subclass implements this by assigning mViewModel.
   */
  public abstract void setViewModel(@Nullable MarketViewModel viewModel);

  @Nullable
  public MarketViewModel getViewModel() {
    // Returns null before setViewModel runs, or after it is given null.
    return mViewModel;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params when attachToRoot is false. When attachToRoot is true, root also
    // receives the inflated view as a child.
    return ViewDataBinding.<FragmentMarketBinding>inflateInternal(inflater, R.layout.fragment_market, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the layout_* attributes of the root element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root view that the caller must add to a hierarchy itself.
    return ViewDataBinding.<FragmentMarketBinding>inflateInternal(inflater, R.layout.fragment_market, null, false, component);
  }

  public static FragmentMarketBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_market.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves the layout id to this type's subclass, so the cast holds.
    return (FragmentMarketBinding)bind(component, view, R.layout.fragment_market);
  }
}
