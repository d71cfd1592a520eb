/*
 * Holds the one button of R.layout.activity_google_start and the GoogleStartViewModel bound to
 * that layout. Callers get an instance through inflate, with or without a parent, or through bind
 * on a view already inflated from the layout; a subclass implements setViewModel and passes the
 * button in through the constructor.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.GoogleStartViewModel;

/**
 * Binding for R.layout.activity_google_start: the start page of authenticator setup, with the GoogleStartViewModel.
 */
public abstract class ActivityGoogleStartBinding extends ViewDataBinding {
  /**
   * The layout's only view exposed by this binding.
   */
  public final Button right;

  /**
   * Bound model, returned by getViewModel and set only through the subclass's setViewModel.
   */
  @Bindable
  protected GoogleStartViewModel mViewModel;

  /**
   * Stores the button already resolved for this layout's id.
   */
  protected ActivityGoogleStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.right = right;
  }

  /**
   * The subclass stores the model and schedules the layout's expressions to run again; null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable GoogleStartViewModel viewModel);

  @Nullable
  public GoogleStartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoogleStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoogleStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleStartBinding>inflateInternal(inflater, R.layout.activity_google_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoogleStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleStartBinding>inflateInternal(inflater, R.layout.activity_google_start, null, false, component);
  }

  /**
   * The given view must come from R.layout.activity_google_start.
   */
  public static ActivityGoogleStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityGoogleStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoogleStartBinding)bind(component, view, R.layout.activity_google_start);
  }
}
