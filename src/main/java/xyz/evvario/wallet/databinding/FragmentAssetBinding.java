/*
 * Abstract binding for the asset layout with two view fields, a RecyclerView and a
 * SwipeRefreshLayout, plus a bindable AssetViewModel slot and static factories.
 * FragmentAssetBindingImpl fills the fields from its bindings array and implements setViewModel;
 * getViewModel returns what that implementation stored. The factories build or wrap an
 * R.layout.fragment_asset tree, using DataBindingUtil's default component when none is given.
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
import xyz.evvario.wallet.viewmodel.AssetViewModel;

/**
 * Binding for R.layout.fragment_asset: the pull-to-refresh history list of one asset, with the AssetViewModel.
 */
public abstract class FragmentAssetBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  protected AssetViewModel mViewModel;

  /**
   * list then refresh, matching slots 1 and 2 of the subclass's bindings array.
   */
  protected FragmentAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
  }

  /**
   * The subclass implements this; in FragmentAssetBindingImpl it only stores the model.
   */
  public abstract void setViewModel(@Nullable AssetViewModel viewModel);

  @Nullable
  public AssetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the tree is added to root; the default component may be null.
   */
  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAssetBinding>inflateInternal(inflater, R.layout.fragment_asset, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAssetBinding>inflateInternal(inflater, R.layout.fragment_asset, null, false, component);
  }

  public static FragmentAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes fragment_asset maps to a subclass of this type.
    return (FragmentAssetBinding)bind(component, view, R.layout.fragment_asset);
  }
}
