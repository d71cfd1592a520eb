/*
 * Holds the list and swipe-refresh views of fragment_wallet_list, plus one layout variable of type
 * AddressWalletListViewModel. The inflate and bind factories reach ViewDataBinding with this
 * layout id and use DataBindingUtil's default component unless one is given.
 * FragmentWalletListBindingImpl supplies the two views and implements setViewModel. getViewModel
 * returns whatever setViewModel last stored.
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
import xyz.evvario.wallet.viewmodel.AddressWalletListViewModel;

/**
 * Binding for R.layout.fragment_wallet_list: the own-wallet address list, with the AddressWalletListViewModel.
 */
public abstract class FragmentWalletListBinding extends ViewDataBinding {
  /**
   * The binding assigns no adapter or layout manager, so both are left to the caller.
   */
  public final RecyclerView list;

  /**
   * The binding sets no refresh listener or spinner state; the caller manages both.
   */
  public final SwipeRefreshLayout refresh;

  @Bindable
  protected AddressWalletListViewModel mViewModel;

  /**
   * list and refresh arrive in the order in which the Impl reads bindings slots 1 and 2.
   */
  protected FragmentWalletListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
  }

  /**
   * setVariable with BR.viewModel also ends up here, so both paths store the same field.
   */
  public abstract void setViewModel(@Nullable AddressWalletListViewModel viewModel);

  /**
   * Null until setViewModel is first called, and null again after it is called with null.
   */
  @Nullable
  public AddressWalletListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The inflated tree is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding by R.layout.fragment_wallet_list; a null component means no custom
    // component is used.
    return ViewDataBinding.<FragmentWalletListBinding>inflateInternal(inflater, R.layout.fragment_wallet_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached; the caller must attach getRoot() to a container.
    return ViewDataBinding.<FragmentWalletListBinding>inflateInternal(inflater, R.layout.fragment_wallet_list, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_wallet_list.
   */
  public static FragmentWalletListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentWalletListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_wallet_list, because the lookup is keyed by that
    // layout id.
    return (FragmentWalletListBinding)bind(component, view, R.layout.fragment_wallet_list);
  }
}
