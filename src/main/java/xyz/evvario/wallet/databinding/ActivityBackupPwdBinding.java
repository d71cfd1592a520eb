/*
 * Abstract binding for the backup password layout. It exposes the two password inputs, the result
 * text, the progress bar and the OK button as final fields, and it holds a BackupPwdViewModel
 * variable. The subclass implements setViewModel, and getViewModel returns whatever was last
 * stored in that variable. Instances come from the inflate overloads, which inflate
 * R.layout.activity_backup_pwd, or from bind on an existing view.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.BackupPwdViewModel;

public abstract class ActivityBackupPwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView backupResult;

  @NonNull
  public final Button ok;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText pw1;

  @NonNull
  public final EditText pw2;

  @Bindable
  protected BackupPwdViewModel mViewModel;

  protected ActivityBackupPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backupResult, Button ok, ProgressBar progress, EditText pw1, EditText pw2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupResult = backupResult;
    this.ok = ok;
    this.progress = progress;
    this.pw1 = pw1;
    this.pw2 = pw2;
  }

  /**
   * Implementations store the model. Whether the views refresh when it is set depends on the
   * subclass.
   */
  public abstract void setViewModel(@Nullable BackupPwdViewModel viewModel);

  @Nullable
  public BackupPwdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBackupPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, like the other overloads that take no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBackupPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBackupPwdBinding>inflateInternal(inflater, R.layout.activity_backup_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackupPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBackupPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityBackupPwdBinding>inflateInternal(inflater, R.layout.activity_backup_pwd, null, false, component);
  }

  public static ActivityBackupPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackupPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_backup_pwd.
    return (ActivityBackupPwdBinding)bind(component, view, R.layout.activity_backup_pwd);
  }
}
