/*
 * Typed access to the activity_dapp_more layout: a description TextView, a RecyclerView and a
 * DappMoreViewModel slot. The static inflate and bind methods all resolve through ViewDataBinding.
 * ActivityDappMoreBindingImpl extends this class, locates the two views and implements
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.DappMoreViewModel;

public abstract class ActivityDappMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView rv;

  /**
   * Written only by the subclass's setViewModel and returned as is by getViewModel, so it is null
   * until a view model is set.
   */
  @Bindable
  protected DappMoreViewModel mViewModel;

  /**
   * ActivityDappMoreBindingImpl passes zero for the local field count, because this layout
   * observes no fields.
   */
  protected ActivityDappMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable DappMoreViewModel viewModel);

  @Nullable
  public DappMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDappMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDappMoreBinding>inflateInternal(inflater, R.layout.activity_dapp_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDappMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is detached and has no parent
    // layout params yet.
    return ViewDataBinding.<ActivityDappMoreBinding>inflateInternal(inflater, R.layout.activity_dapp_more, null, false, component);
  }

  public static ActivityDappMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDappMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout, keyed by
    // R.layout.activity_dapp_more.
    return (ActivityDappMoreBinding)bind(component, view, R.layout.activity_dapp_more);
  }
}
