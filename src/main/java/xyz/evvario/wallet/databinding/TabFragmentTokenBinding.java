/*
 * Binds the tab_fragment_token layout to a TabTokenViewModel and exposes three child views: a
 * ShimmerRecyclerView list, a SwipeRefreshLayout refresh and a TextView tokensState. The inflate
 * overloads create the view tree from the layout, and the bind overloads attach to an existing
 * view. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated forms. The concrete subclass supplies setViewModel and writes the protected
 * mViewModel, which getViewModel returns.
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
import xyz.evvario.wallet.viewmodel.TabTokenViewModel;

public abstract class TabFragmentTokenBinding extends ViewDataBinding {
  /**
   * The ShimmerRecyclerView found in the layout; it is final and set once in the constructor.
   */
  @NonNull
  public final ShimmerRecyclerView list;

  /**
   * The SwipeRefreshLayout from the layout; it is set once in the constructor and never changes.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The TextView from the layout, held for the binding's lifetime like the other two views.
   */
  @NonNull
  public final TextView tokensState;

  /**
   * Only the subclass's setViewModel writes this field, and it is null until then.
   */
  @Bindable
  protected TabTokenViewModel mViewModel;

  /**
   * The three views arrive in the order list, refresh, tokensState and are stored unchanged;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected TabFragmentTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView list, SwipeRefreshLayout refresh, TextView tokensState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
    this.tokensState = tokensState;
  }

  public abstract void setViewModel(@Nullable TabTokenViewModel viewModel);

  @Nullable
  public TabTokenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabFragmentTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<TabFragmentTokenBinding>inflateInternal(inflater, R.layout.tab_fragment_token, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabFragmentTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view to a container.
    return ViewDataBinding.<TabFragmentTokenBinding>inflateInternal(inflater, R.layout.tab_fragment_token, null, false, component);
  }

  public static TabFragmentTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentTokenBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from this layout id, and its result is cast to this binding type.
    return (TabFragmentTokenBinding)bind(component, view, R.layout.tab_fragment_token);
  }
}
