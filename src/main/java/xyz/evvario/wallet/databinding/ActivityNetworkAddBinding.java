/*
 * Holds typed references to the activity_network_add layout's five EditText fields and its right
 * Button, along with the NetworkAddViewModel variable. Static inflate and bind factories create
 * instances for R.layout.activity_network_add. The overloads without a component argument use
 * DataBindingUtil's default component and pass it on to the overloads that take one, which call
 * inflateInternal or bind. A subclass finds the views, passes them to the constructor and
 * implements setViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.NetworkAddViewModel;

public abstract class ActivityNetworkAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChainExplore;

  @NonNull
  public final EditText etChainId;

  @NonNull
  public final EditText etChainName;

  @NonNull
  public final EditText etChainRpc;

  @NonNull
  public final EditText etChainSymbol;

  @NonNull
  public final Button right;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel reads it. It stays null
   * until a view model is set.
   */
  @Bindable
  protected NetworkAddViewModel mViewModel;

  /**
   * The subclass passes the six views already cast. _localFieldCount is the number of observable
   * fields the base class watches.
   */
  protected ActivityNetworkAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChainExplore, EditText etChainId, EditText etChainName, EditText etChainRpc,
      EditText etChainSymbol, Button right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChainExplore = etChainExplore;
    this.etChainId = etChainId;
    this.etChainName = etChainName;
    this.etChainRpc = etChainRpc;
    this.etChainSymbol = etChainSymbol;
    this.right = right;
  }

  public abstract void setViewModel(@Nullable NetworkAddViewModel viewModel);

  @Nullable
  public NetworkAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNetworkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityNetworkAddBinding>inflateInternal(inflater, R.layout.activity_network_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must place the returned root
    // into a view hierarchy.
    return ViewDataBinding.<ActivityNetworkAddBinding>inflateInternal(inflater, R.layout.activity_network_add, null, false, component);
  }

  public static ActivityNetworkAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding comes from R.layout.activity_network_add.
    return (ActivityNetworkAddBinding)bind(component, view, R.layout.activity_network_add);
  }
}
