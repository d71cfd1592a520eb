/*
 * Typed access to the activity_dapp_broswer layout: seven final view fields, including a
 * MaterialToolbar, a ProgressBar and a WebView, plus the bound DappBroswerViewModel. Instances
 * come from the static inflate methods, which inflate the layout, or from bind, which wraps a view
 * already inflated from it. Both paths go through ViewDataBinding, which returns the concrete
 * subclass that fills the view fields once in the constructor.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.DappBroswerViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ActivityDappBroswerBinding extends ViewDataBinding {
  @NonNull
  public final CImageView neticon;

  @NonNull
  public final LinearLayout networkSwitchContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final WebView webView;

  @Bindable
  protected DappBroswerViewModel mViewModel;

  /**
   * Called by a subclass after it has located every view in the inflated tree; the local field
   * count tells the base class how many observable fields it must track.
   */
  protected ActivityDappBroswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView neticon, LinearLayout networkSwitchContainer, ProgressBar progressBar,
      TextView title, MaterialToolbar toolbar, TextView tvAddr, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.neticon = neticon;
    this.networkSwitchContainer = networkSwitchContainer;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAddr = tvAddr;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable DappBroswerViewModel viewModel);

  @Nullable
  public DappBroswerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDappBroswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappBroswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDappBroswerBinding>inflateInternal(inflater, R.layout.activity_dapp_broswer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDappBroswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDappBroswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a
    // container, and the caller must add it to a parent itself.
    return ViewDataBinding.<ActivityDappBroswerBinding>inflateInternal(inflater, R.layout.activity_dapp_broswer, null, false, component);
  }

  public static ActivityDappBroswerBinding bind(@NonNull View view) {
    // Expects a view that was inflated from activity_dapp_broswer.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDappBroswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDappBroswerBinding)bind(component, view, R.layout.activity_dapp_broswer);
  }
}
