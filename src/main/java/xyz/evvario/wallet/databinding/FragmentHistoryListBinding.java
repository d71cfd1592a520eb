/*
 * Gives typed access to the RecyclerView and SwipeRefreshLayout in the fragment_history_list
 * layout, plus a bindable AddressHistoryListViewModel slot. The static inflate and bind overloads
 * pass R.layout.fragment_history_list to the data binding runtime, which builds the concrete
 * subclass. That subclass implements setViewModel and writes into mViewModel, and getViewModel
 * reads from it.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.AddressHistoryListViewModel;

/**
 * Binding for R.layout.fragment_history_list: the recent addresses list, with the AddressHistoryListViewModel.
 */
public abstract class FragmentHistoryListBinding extends ViewDataBinding {
  /**
   * Final, and set only by the constructor from the subclass's id-mapped views.
   */
  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  @Bindable
  protected AddressHistoryListViewModel mViewModel;

  /**
   * _localFieldCount is 0 when called from the subclass, since no observable field is tracked.
   */
  protected FragmentHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
  }

  /**
   * The subclass implements this by assigning mViewModel.
   */
  public abstract void setViewModel(@Nullable AddressHistoryListViewModel viewModel);

  @Nullable
  public AddressHistoryListViewModel getViewModel() {
    // May return null: before any setViewModel call, or after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless the app has set a default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params when attachToRoot is false. It also becomes the parent when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentHistoryListBinding>inflateInternal(inflater, R.layout.fragment_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_* attributes are dropped during inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view is not in any hierarchy yet.
    return ViewDataBinding.<FragmentHistoryListBinding>inflateInternal(inflater, R.layout.fragment_history_list, null, false, component);
  }

  public static FragmentHistoryListBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_history_list instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentHistoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime maps the layout id to this type's subclass, so the cast succeeds.
    return (FragmentHistoryListBinding)bind(component, view, R.layout.fragment_history_list);
  }
}
