/*
 * Declares the typed view holder for R.layout.activity_account_security, exposing four CMenuView
 * rows as final fields and an AccountSecurityViewModel variable whose setter the concrete subclass
 * implements. Its inflate and bind factories call the AndroidX ViewDataBinding helpers with that
 * layout id. Overloads without a component use DataBindingUtil.getDefaultComponent(), and the
 * overloads that take an Object component are marked deprecated.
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
import xyz.evvario.wallet.viewmodel.AccountSecurityViewModel;
import xyz.evvario.wallet.widgets.CMenuView;

public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views the subclass found in the inflated layout, and
   * never reassigned.
   */
  public final CMenuView mEmail;

  public final CMenuView mGoogle;

  public final CMenuView mKyc;

  public final CMenuView mPhone;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected AccountSecurityViewModel mViewModel;

  protected ActivityAccountSecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CMenuView mEmail, CMenuView mGoogle, CMenuView mKyc, CMenuView mPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mEmail = mEmail;
    this.mGoogle = mGoogle;
    this.mKyc = mKyc;
    this.mPhone = mPhone;
  }

  public abstract void setViewModel(@Nullable AccountSecurityViewModel viewModel);

  @Nullable
  public AccountSecurityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root view is detached and has no layout parameters from a parent.
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, null, false, component);
  }

  public static ActivityAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_account_security layout, since the lookup is keyed
    // on that layout id.
    return (ActivityAccountSecurityBinding)bind(component, view, R.layout.activity_account_security);
  }
}
