/*
 * Holds the text input and button of R.layout.activity_google_valid, together with the
 * GoogleValidViewModel bound to that layout. Instances are made only through the static inflate
 * and bind methods, each passing this layout id to ViewDataBinding; a subclass implements
 * setViewModel and receives the two views through the constructor.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.GoogleValidViewModel;

/**
 * Binding for R.layout.activity_google_valid: the authenticator code input, with the GoogleValidViewModel.
 */
public abstract class ActivityGoogleValidBinding extends ViewDataBinding {
  /**
   * The layout's text input, reachable as et.
   */
  public final EditText et;

  public final Button right;

  /**
   * Bound model, read through getViewModel and written only by the subclass's setViewModel.
   */
  @Bindable
  protected GoogleValidViewModel mViewModel;

  /**
   * Stores the two views already resolved for this layout's ids, in the order et then right.
   */
  protected ActivityGoogleValidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText et,
      Button right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.right = right;
  }

  /**
   * Implemented by the subclass, which keeps the model and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable GoogleValidViewModel viewModel);

  @Nullable
  public GoogleValidViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoogleValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoogleValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleValidBinding>inflateInternal(inflater, R.layout.activity_google_valid, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoogleValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleValidBinding>inflateInternal(inflater, R.layout.activity_google_valid, null, false, component);
  }

  /**
   * The view passed in must have been inflated from R.layout.activity_google_valid.
   */
  public static ActivityGoogleValidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityGoogleValidBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoogleValidBinding)bind(component, view, R.layout.activity_google_valid);
  }
}
