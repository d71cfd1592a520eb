/*
 * Abstract binding for the send-transfer screen. It holds final references to the views of the
 * activity_send_transfer layout and to the bindable SendTransferViewModel variable. Its static
 * inflate and bind factories build a concrete binding from that layout. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or the three-argument bind with this layout id. setViewModel is
 * abstract, so the concrete subclass decides how assigning a model marks the views for refresh.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SendTransferViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ActivitySendTransferBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final ImageView feeArr;

  @NonNull
  public final ProgressBar feeProcess;

  @NonNull
  public final Button left;

  @NonNull
  public final CardView process;

  @NonNull
  public final ProgressBar ps;

  @NonNull
  public final TextView rName;

  @NonNull
  public final TextView retry;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView sendAssetLabel;

  @NonNull
  public final TextView sendFeeLabel;

  @NonNull
  public final TextView sendFeeValue;

  @NonNull
  public final TextView sendRecipient;

  @NonNull
  public final TextView sendSender;

  @NonNull
  public final TextView sendWalletLabel;

  @NonNull
  public final TextView value;

  /**
   * Backing field for the bindable viewModel variable. The subclass's setViewModel writes it and
   * getViewModel returns it. It stays null until a model is set.
   */
  @Bindable
  protected SendTransferViewModel mViewModel;

  /**
   * Stores views that the subclass has already located in the inflated tree. _localFieldCount
   * tells ViewDataBinding how many observable slots to reserve for this binding.
   */
  protected ActivitySendTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, CImageView assetLogo, ImageView feeArr, ProgressBar feeProcess, Button left,
      CardView process, ProgressBar ps, TextView rName, TextView retry, Button right,
      TextView sendAssetLabel, TextView sendFeeLabel, TextView sendFeeValue, TextView sendRecipient,
      TextView sendSender, TextView sendWalletLabel, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.assetLogo = assetLogo;
    this.feeArr = feeArr;
    this.feeProcess = feeProcess;
    this.left = left;
    this.process = process;
    this.ps = ps;
    this.rName = rName;
    this.retry = retry;
    this.right = right;
    this.sendAssetLabel = sendAssetLabel;
    this.sendFeeLabel = sendFeeLabel;
    this.sendFeeValue = sendFeeValue;
    this.sendRecipient = sendRecipient;
    this.sendSender = sendSender;
    this.sendWalletLabel = sendWalletLabel;
    this.value = value;
  }

  public abstract void setViewModel(@Nullable SendTransferViewModel viewModel);

  @Nullable
  public SendTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_send_transfer under root and returns the binding created for that layout.
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivitySendTransferBinding>inflateInternal(inflater, R.layout.activity_send_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag match the parentless overload above.
    return ViewDataBinding.<ActivitySendTransferBinding>inflateInternal(inflater, R.layout.activity_send_transfer, null, false, component);
  }

  public static ActivitySendTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for activity_send_transfer being this type.
    return (ActivitySendTransferBinding)bind(component, view, R.layout.activity_send_transfer);
  }
}
