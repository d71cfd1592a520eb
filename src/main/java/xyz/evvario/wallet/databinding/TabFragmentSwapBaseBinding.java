/*
 * Declares the abstract data-binding class for the tab_fragment_swap_base layout. It keeps a final
 * reference to each bound view plus a bindable SwapBaseViewModel, and offers static factories that
 * create instances. The inflate overloads build a new view tree from the layout, while the bind
 * overloads wrap a tree that already exists. The overloads without a component fill in
 * DataBindingUtil's default component and then delegate to the deprecated ones. Concrete
 * subclasses implement setViewModel, so they decide how a new view model reaches the views.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SwapBaseViewModel;
import xyz.evvario.wallet.widgets.CImageView;

/**
 * The view fields are public and final, so callers read views directly; each is assigned exactly
 * once, in the constructor, and never reassigned here.
 */
public abstract class TabFragmentSwapBaseBinding extends ViewDataBinding {
  @NonNull
  public final View dot;

  @NonNull
  public final EditText fromAmount;

  @NonNull
  public final TextView fromAmountValue;

  @NonNull
  public final CImageView fromChainLogo;

  @NonNull
  public final CImageView fromLogo;

  @NonNull
  public final TextView fromSymbol;

  @NonNull
  public final CImageView history;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final TextView mev;

  @NonNull
  public final LinearLayout netfee;

  @NonNull
  public final TextView priceImpact;

  @NonNull
  public final ProgressBar ps;

  @NonNull
  public final TextView receiveTargetHint;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CImageView routerIcon;

  @NonNull
  public final LinearLayout slippage;

  @NonNull
  public final Button swap;

  @NonNull
  public final TextView swapBalance;

  @NonNull
  public final LinearLayout swapDetails;

  @NonNull
  public final LinearLayout swapDisable;

  @NonNull
  public final TextView swapFee;

  @NonNull
  public final TextView swapMinimum;

  @NonNull
  public final TextView swapRate;

  @NonNull
  public final TextView swapRoute;

  @NonNull
  public final TextView swapSlip;

  @NonNull
  public final ImageButton switchBtn;

  @NonNull
  public final EditText toAmount;

  @NonNull
  public final TextView toAmountValue;

  @NonNull
  public final CImageView toChainLogo;

  @NonNull
  public final CImageView toLogo;

  @NonNull
  public final TextView toSymbol;

  @NonNull
  public final TextView walletName;

  @NonNull
  public final CImageView walleticon;

  @Bindable
  protected SwapBaseViewModel mViewModel;

  /**
   * Only subclasses call this. The first three arguments go to ViewDataBinding, and the rest are
   * stored in matching fields, so callers must pass the views in exactly this parameter order or
   * the fields will point at the wrong views.
   */
  protected TabFragmentSwapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dot, EditText fromAmount, TextView fromAmountValue, CImageView fromChainLogo,
      CImageView fromLogo, TextView fromSymbol, CImageView history, LinearLayout llFrom,
      LinearLayout llTo, TextView mev, LinearLayout netfee, TextView priceImpact, ProgressBar ps,
      TextView receiveTargetHint, LinearLayout root, CImageView routerIcon, LinearLayout slippage,
      Button swap, TextView swapBalance, LinearLayout swapDetails, LinearLayout swapDisable,
      TextView swapFee, TextView swapMinimum, TextView swapRate, TextView swapRoute,
      TextView swapSlip, ImageButton switchBtn, EditText toAmount, TextView toAmountValue,
      CImageView toChainLogo, CImageView toLogo, TextView toSymbol, TextView walletName,
      CImageView walleticon) {
    // Java requires the superclass call first, so ViewDataBinding receives the component, root
    // view and count of observed local fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.dot = dot;
    this.fromAmount = fromAmount;
    this.fromAmountValue = fromAmountValue;
    this.fromChainLogo = fromChainLogo;
    this.fromLogo = fromLogo;
    this.fromSymbol = fromSymbol;
    this.history = history;
    this.llFrom = llFrom;
    this.llTo = llTo;
    this.mev = mev;
    this.netfee = netfee;
    this.priceImpact = priceImpact;
    this.ps = ps;
    this.receiveTargetHint = receiveTargetHint;
    this.root = root;
    this.routerIcon = routerIcon;
    this.slippage = slippage;
    this.swap = swap;
    this.swapBalance = swapBalance;
    this.swapDetails = swapDetails;
    this.swapDisable = swapDisable;
    this.swapFee = swapFee;
    this.swapMinimum = swapMinimum;
    this.swapRate = swapRate;
    this.swapRoute = swapRoute;
    this.swapSlip = swapSlip;
    this.switchBtn = switchBtn;
    this.toAmount = toAmount;
    this.toAmountValue = toAmountValue;
    this.toChainLogo = toChainLogo;
    this.toLogo = toLogo;
    this.toSymbol = toSymbol;
    this.walletName = walletName;
    this.walleticon = walleticon;
  }

  /**
   * Left abstract so the generated implementation decides how the model is stored in mViewModel
   * and pushed into the views; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable SwapBaseViewModel viewModel);

  @Nullable
  public SwapBaseViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null if no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static TabFragmentSwapBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so ordinary callers never have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentSwapBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.tab_fragment_swap_base under root; when attachToRoot is false the new tree
    // is returned unattached, as LayoutInflater does.
    return ViewDataBinding.<TabFragmentSwapBaseBinding>inflateInternal(inflater, R.layout.tab_fragment_swap_base, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentSwapBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentSwapBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and gets no layout
    // parameters from any parent.
    return ViewDataBinding.<TabFragmentSwapBaseBinding>inflateInternal(inflater, R.layout.tab_fragment_swap_base, null, false, component);
  }

  public static TabFragmentSwapBaseBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentSwapBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to produce; the cast narrows that result to
    // this abstract type.
    return (TabFragmentSwapBaseBinding)bind(component, view, R.layout.tab_fragment_swap_base);
  }
}
