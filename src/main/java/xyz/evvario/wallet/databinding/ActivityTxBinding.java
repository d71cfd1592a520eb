/*
 * Gives typed access to the six views of the activity_tx layout and holds the TxViewModel
 * variable. The inflate and bind overloads all end in ViewDataBinding calls tied to
 * R.layout.activity_tx. The library creates the concrete subclass, which finds the views and
 * passes them to the protected constructor. Callers read views from the public final fields, set
 * the model through the abstract setViewModel and read it back with getViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import xyz.evvario.wallet.viewmodel.TxViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ActivityTxBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView list;

  @NonNull
  public final AppBarLayout navBox;

  @NonNull
  public final CImageView neticon;

  @NonNull
  public final LinearLayout networkSwitchContainer;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected TxViewModel mViewModel;

  /**
   * Stores the given views unchanged. Each is assigned by position, so the argument order must
   * match the order in which the subclass passes its views.
   */
  protected ActivityTxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView list, AppBarLayout navBox, CImageView neticon,
      LinearLayout networkSwitchContainer, SwipeRefreshLayout refresh, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.navBox = navBox;
    this.neticon = neticon;
    this.networkSwitchContainer = networkSwitchContainer;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TxViewModel viewModel);

  @Nullable
  public TxViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil.getDefaultComponent(), so it matches the four-argument form called with
    // that component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTxBinding>inflateInternal(inflater, R.layout.activity_tx, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root comes back unattached and its XML layout parameters are not
    // applied.
    return ViewDataBinding.<ActivityTxBinding>inflateInternal(inflater, R.layout.activity_tx, null, false, component);
  }

  public static ActivityTxBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_tx instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTxBinding)bind(component, view, R.layout.activity_tx);
  }
}
