/*
 * Binding for the activity_device_verification layout that exposes no view fields, only a
 * DeviceVerificationViewModel slot. Callers obtain it through the static inflate methods or bind,
 * and all of them resolve through ViewDataBinding. A subclass must supply setViewModel, which is
 * the only writer of mViewModel.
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
import xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel;

public abstract class ActivityDeviceVerificationBinding extends ViewDataBinding {
  @Bindable
  protected DeviceVerificationViewModel mViewModel;

  protected ActivityDeviceVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are passed up, so the base class only records the component, the root and the count
    // of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DeviceVerificationViewModel viewModel);

  @Nullable
  public DeviceVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceVerificationBinding>inflateInternal(inflater, R.layout.activity_device_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityDeviceVerificationBinding>inflateInternal(inflater, R.layout.activity_device_verification, null, false, component);
  }

  public static ActivityDeviceVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_device_verification.
    return (ActivityDeviceVerificationBinding)bind(component, view, R.layout.activity_device_verification);
  }
}
