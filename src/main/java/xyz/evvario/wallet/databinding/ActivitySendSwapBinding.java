/*
 * Connects the send-swap screen layout to typed references to its views and to a SendSwapViewModel
 * variable. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the
 * inherited bind with R.layout.activity_send_swap. Overloads without a component pass
 * DataBindingUtil's default component. A subclass implements setViewModel, and getViewModel reads
 * back mViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SendSwapViewModel;
import xyz.evvario.wallet.widgets.CImageView;

/**
 * Abstract, with every view field final and set once in the constructor, so an instance always
 * refers to the views of one inflated layout.
 */
public abstract class ActivitySendSwapBinding extends ViewDataBinding {
  @NonNull
  public final TextView fAmount;

  @NonNull
  public final CImageView fLogo;

  @NonNull
  public final TextView fSymbol;

  @NonNull
  public final CImageView fcLogo;

  @NonNull
  public final ImageView feeArr;

  @NonNull
  public final Button left;

  @NonNull
  public final TextView quoteFailure;

  @NonNull
  public final TextView rName;

  @NonNull
  public final TextView receiveTargetText;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView tAmount;

  @NonNull
  public final CImageView tLogo;

  @NonNull
  public final TextView tSymbol;

  @NonNull
  public final CImageView tcLogo;

  @NonNull
  public final TextView walletServiceFee;

  @Bindable
  protected SendSwapViewModel mViewModel;

  protected ActivitySendSwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fAmount, CImageView fLogo, TextView fSymbol, CImageView fcLogo, ImageView feeArr,
      Button left, TextView quoteFailure, TextView rName, TextView receiveTargetText, Button right,
      TextView tAmount, CImageView tLogo, TextView tSymbol, CImageView tcLogo,
      TextView walletServiceFee) {
    // The binding component, root view and local field count go to the superclass before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fAmount = fAmount;
    this.fLogo = fLogo;
    this.fSymbol = fSymbol;
    this.fcLogo = fcLogo;
    this.feeArr = feeArr;
    this.left = left;
    this.quoteFailure = quoteFailure;
    this.rName = rName;
    this.receiveTargetText = receiveTargetText;
    this.right = right;
    this.tAmount = tAmount;
    this.tLogo = tLogo;
    this.tSymbol = tSymbol;
    this.tcLogo = tcLogo;
    this.walletServiceFee = walletServiceFee;
  }

  /**
   * Left abstract, so how a model is stored and applied to the views is decided by the subclass.
   */
  public abstract void setViewModel(@Nullable SendSwapViewModel viewModel);

  @Nullable
  public SendSwapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySendSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only uses it as a
    // parent reference.
    return ViewDataBinding.<ActivitySendSwapBinding>inflateInternal(inflater, R.layout.activity_send_swap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout detached, without parent layout parameters.
    return ViewDataBinding.<ActivitySendSwapBinding>inflateInternal(inflater, R.layout.activity_send_swap, null, false, component);
  }

  public static ActivitySendSwapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendSwapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_send_swap, the layout id passed to the
    // inherited bind.
    return (ActivitySendSwapBinding)bind(component, view, R.layout.activity_send_swap);
  }
}
