/*
 * Binds the tab_fragment_swap_bridge layout to a SwapBridgeViewModel and exposes no child views,
 * only the root and the model. The inflate overloads create the view tree from the layout, and the
 * bind overloads attach to an existing view. The forms without a component fill in
 * DataBindingUtil's default component and then call the deprecated versions. The concrete subclass
 * writes the shared mViewModel field, and getViewModel returns it.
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

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SwapBridgeViewModel;

public abstract class TabFragmentSwapBridgeBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel; it stays null until that call.
   */
  @Bindable
  protected SwapBridgeViewModel mViewModel;

  /**
   * Takes no view arguments because the layout exposes no child views to the binding.
   */
  protected TabFragmentSwapBridgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SwapBridgeViewModel viewModel);

  @Nullable
  public SwapBridgeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentSwapBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabFragmentSwapBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<TabFragmentSwapBridgeBinding>inflateInternal(inflater, R.layout.tab_fragment_swap_bridge, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentSwapBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabFragmentSwapBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root itself.
    return ViewDataBinding.<TabFragmentSwapBridgeBinding>inflateInternal(inflater, R.layout.tab_fragment_swap_bridge, null, false, component);
  }

  public static TabFragmentSwapBridgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentSwapBridgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view must belong to; its result is cast
    // to this type.
    return (TabFragmentSwapBridgeBinding)bind(component, view, R.layout.tab_fragment_swap_bridge);
  }
}
