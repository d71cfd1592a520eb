/*
 * Holds typed references to the views of R.layout.activity_google_code, together with the
 * GoogleCodeViewModel bound to it. The views are an image view, a top container, a button and a
 * key text. Instances come only from the static inflate or bind methods, which route through
 * ViewDataBinding with this layout id; a subclass implements setViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.GoogleCodeViewModel;

/**
 * Binding for R.layout.activity_google_code: the authenticator QR code and key, with the GoogleCodeViewModel.
 */
public abstract class ActivityGoogleCodeBinding extends ViewDataBinding {
  /**
   * Image view of the layout, reachable as ivQr.
   */
  public final ImageView ivQr;

  public final LinearLayout llTop;

  public final Button right;

  /**
   * Text view of the layout, reachable as tvKey.
   */
  public final TextView tvKey;

  /**
   * Bound model, readable through getViewModel and assigned only by the subclass's setViewModel.
   */
  @Bindable
  protected GoogleCodeViewModel mViewModel;

  /**
   * Only stores views already resolved for this layout's ids.
   */
  protected ActivityGoogleCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQr,
      LinearLayout llTop,
      Button right,
      TextView tvKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQr = ivQr;
    this.llTop = llTop;
    this.right = right;
    this.tvKey = tvKey;
  }

  /**
   * Implemented by the subclass, which keeps the model and schedules a rebind; null clears it.
   */
  public abstract void setViewModel(@Nullable GoogleCodeViewModel viewModel);

  @Nullable
  public GoogleCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoogleCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoogleCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleCodeBinding>inflateInternal(inflater, R.layout.activity_google_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoogleCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleCodeBinding>inflateInternal(inflater, R.layout.activity_google_code, null, false, component);
  }

  /**
   * Attaches to a view tree that must have been inflated from R.layout.activity_google_code.
   */
  public static ActivityGoogleCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityGoogleCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoogleCodeBinding)bind(component, view, R.layout.activity_google_code);
  }
}
