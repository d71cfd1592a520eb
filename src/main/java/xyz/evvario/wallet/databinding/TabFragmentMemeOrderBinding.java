/*
 * Declares the meme order tab's binding type: it holds the list and refresh views of the
 * tab_fragment_meme_order layout plus the bindable view-model, and its static inflate and bind
 * methods create or attach bindings for that layout. Each overload forwards to another. The ones
 * without a component use DataBindingUtil's default component, and all inflation ends in
 * ViewDataBinding.inflateInternal with the same layout id, so the concrete subclass returned is
 * picked by the data binding library rather than by this class.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.MemeOrderViewModel;

public abstract class TabFragmentMemeOrderBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Written by the subclass's setViewModel; the getter below returns it directly.
   */
  @Bindable
  protected MemeOrderViewModel mViewModel;

  protected TabFragmentMemeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView list, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
  }

  public abstract void setViewModel(@Nullable MemeOrderViewModel viewModel);

  @Nullable
  public MemeOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentMemeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentMemeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabFragmentMemeOrderBinding>inflateInternal(inflater, R.layout.tab_fragment_meme_order, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentMemeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentMemeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root stays detached and gets no layout params from a parent.
    return ViewDataBinding.<TabFragmentMemeOrderBinding>inflateInternal(inflater, R.layout.tab_fragment_meme_order, null, false, component);
  }

  public static TabFragmentMemeOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentMemeOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view of this layout instead of inflating; the cast narrows
    // the library's generic result.
    return (TabFragmentMemeOrderBinding)bind(component, view, R.layout.tab_fragment_meme_order);
  }
}
