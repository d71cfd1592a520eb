/*
 * Binds the tab_fragment_swap layout to a TabSwapViewModel and exposes one child view, the
 * ViewPager2 vp. The static inflate overloads build a new view tree from the layout, and the bind
 * overloads attach to a view that was already inflated. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated forms that take one. The concrete
 * subclass writes the shared mViewModel field through setViewModel, and getViewModel reads it
 * back.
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
import androidx.viewpager2.widget.ViewPager2;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TabSwapViewModel;

public abstract class TabFragmentSwapBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so it points at the same ViewPager2 for the whole life of
   * the binding.
   */
  @NonNull
  public final ViewPager2 vp;

  @Bindable
  protected TabSwapViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and vp is stored unchanged.
   */
  protected TabFragmentSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable TabSwapViewModel viewModel);

  @Nullable
  public TabSwapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabFragmentSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout gets inflated; attachToRoot decides whether the new view is
    // added to root or only uses root for its layout parameters.
    return ViewDataBinding.<TabFragmentSwapBinding>inflateInternal(inflater, R.layout.tab_fragment_swap, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabFragmentSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<TabFragmentSwapBinding>inflateInternal(inflater, R.layout.tab_fragment_swap, null, false, component);
  }

  public static TabFragmentSwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentSwapBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, which is keyed by this layout id.
    return (TabFragmentSwapBinding)bind(component, view, R.layout.tab_fragment_swap);
  }
}
