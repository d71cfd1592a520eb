/*
 * Holds typed references to the activity_mpc_backup layout's views: a result TextView, three
 * CMenuView entries and a retry Button, along with the MPCBackupViewModel variable. Static inflate
 * and bind factories create instances for R.layout.activity_mpc_backup. The overloads without a
 * component pass DataBindingUtil's default component on to the overloads that take one, which call
 * ViewDataBinding.inflateInternal or bind. A subclass finds the views, passes them to the
 * constructor and implements setViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.MPCBackupViewModel;
import xyz.evvario.wallet.widgets.CMenuView;

public abstract class ActivityMpcBackupBinding extends ViewDataBinding {
  @NonNull
  public final TextView backupResult;

  @NonNull
  public final CMenuView google;

  @NonNull
  public final CMenuView icloud;

  @NonNull
  public final CMenuView local;

  @NonNull
  public final Button retrySync;

  /**
   * Written only by the subclass's setViewModel and returned by getViewModel. It stays null until
   * a view model is set.
   */
  @Bindable
  protected MPCBackupViewModel mViewModel;

  /**
   * The five views are stored exactly as the subclass passes them in. _localFieldCount tells the
   * base class how many observable fields to watch.
   */
  protected ActivityMpcBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backupResult, CMenuView google, CMenuView icloud, CMenuView local, Button retrySync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupResult = backupResult;
    this.google = google;
    this.icloud = icloud;
    this.local = local;
    this.retrySync = retrySync;
  }

  public abstract void setViewModel(@Nullable MPCBackupViewModel viewModel);

  @Nullable
  public MPCBackupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMpcBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMpcBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityMpcBackupBinding>inflateInternal(inflater, R.layout.activity_mpc_backup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMpcBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMpcBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached to any view hierarchy until the
    // caller adds it.
    return ViewDataBinding.<ActivityMpcBackupBinding>inflateInternal(inflater, R.layout.activity_mpc_backup, null, false, component);
  }

  public static ActivityMpcBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMpcBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding comes from R.layout.activity_mpc_backup.
    return (ActivityMpcBackupBinding)bind(component, view, R.layout.activity_mpc_backup);
  }
}
