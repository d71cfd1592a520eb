/*
 * Declares the binding for the tab_fragment_dapp layout: typed references to its five views with
 * ids and a bindable TabDappViewModel. The static inflate and bind factories pass the layout
 * resource to the data binding library, which builds the concrete subclass, fills these fields
 * through the constructor and returns it typed as this class. Callers create the binding first and
 * then call setViewModel; getViewModel returns null until that happens.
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
import xyz.evvario.wallet.viewmodel.TabDappViewModel;
import xyz.evvario.wallet.widgets.AexBrandMotionView;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class TabFragmentDappBinding extends ViewDataBinding {

  @NonNull
  public final AexBrandMotionView allNetworksMotion;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final CImageView neticon;

  @NonNull
  public final TextView searchBoxContainer;

  @NonNull
  public final CImageView walletAvatar;

  /**
   * Set by setViewModel in the subclass and read when a click arrives; it stays null until a model
   * is given.
   */
  @Bindable
  protected TabDappViewModel mViewModel;

  /**
   * The subclass looks these views up in the inflated tree before calling here; _localFieldCount
   * is how many observable fields it tracks.
   */
  protected TabFragmentDappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AexBrandMotionView allNetworksMotion, RecyclerView categoryList, CImageView neticon,
      TextView searchBoxContainer, CImageView walletAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allNetworksMotion = allNetworksMotion;
    this.categoryList = categoryList;
    this.neticon = neticon;
    this.searchBoxContainer = searchBoxContainer;
    this.walletAvatar = walletAvatar;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted and leaves clicks with
   * no effect.
   */
  public abstract void setViewModel(@Nullable TabDappViewModel viewModel);

  @Nullable
  public TabDappViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no app-wide component was registered, and inflation
    // still works then.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<TabFragmentDappBinding>inflateInternal(inflater, R.layout.tab_fragment_dapp, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentDappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root element's layout params are not resolved against a
    // container.
    return ViewDataBinding.<TabFragmentDappBinding>inflateInternal(inflater, R.layout.tab_fragment_dapp, null, false, component);
  }

  public static TabFragmentDappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentDappBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated tab_fragment_dapp, since the library maps bindings for
    // that layout id.
    return (TabFragmentDappBinding)bind(component, view, R.layout.tab_fragment_dapp);
  }
}
