/*
 * Gives typed access to the fragment_kline1_tab3 layout: a status TextView, a swipe-refresh
 * container, a shimmer list and a slot for a KLine1Tab3ViewModel. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with this layout id. Those calls return
 * the concrete subclass, which fills the three view fields through the protected constructor and
 * implements setViewModel.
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
import xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel;

public abstract class FragmentKline1Tab3Binding extends ViewDataBinding {
  @NonNull
  public final TextView holderStatus;

  @NonNull
  public final ShimmerRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Read back by getViewModel; it holds whatever the subclass's setViewModel last stored, or null
   * before any call.
   */
  @Bindable
  protected KLine1Tab3ViewModel mViewModel;

  protected FragmentKline1Tab3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView holderStatus, ShimmerRecyclerView list, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holderStatus = holderStatus;
    this.list = list;
    this.refresh = refresh;
  }

  public abstract void setViewModel(@Nullable KLine1Tab3ViewModel viewModel);

  @Nullable
  public KLine1Tab3ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKline1Tab3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component set through DataBindingUtil, which may be null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKline1Tab3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // view is not added to it.
    return ViewDataBinding.<FragmentKline1Tab3Binding>inflateInternal(inflater, R.layout.fragment_kline1_tab3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKline1Tab3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the root view gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKline1Tab3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKline1Tab3Binding>inflateInternal(inflater, R.layout.fragment_kline1_tab3, null, false, component);
  }

  public static FragmentKline1Tab3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKline1Tab3Binding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_kline1_tab3 inflation, and the cast
    // assumes the returned binding has this type.
    return (FragmentKline1Tab3Binding)bind(component, view, R.layout.fragment_kline1_tab3);
  }
}
