/*
 * Concrete binding for the backup password layout. Views are resolved by slot through mapBindings
 * and passed to the base constructor, and the included toolbar gets its own CommonToolbarBinding.
 * The view model variable is stored, but no binding expression reads it, so executeBindings only
 * clears the dirty flags.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.BackupPwdViewModel;

public class ActivityBackupPwdBindingImpl extends ActivityBackupPwdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 1 is not in this map, and the constructor treats it as the root of the included
    // toolbar. Slots 2 to 6 hold the views with ids, so mapBindings is asked for 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pw1, 2);
    sViewsWithIds.put(R.id.pw2, 3);
    sViewsWithIds.put(R.id.backupResult, 4);
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.ok, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final CommonToolbarBinding mboundView01;
  private long mDirtyFlags = -1L;

  public ActivityBackupPwdBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityBackupPwdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[4], (Button) bindings[6], (ProgressBar) bindings[5], (EditText) bindings[2], (EditText) bindings[3]);
    // The toolbar binding is created only when slot 1 holds a view; otherwise the field stays
    // null.
    this.mboundView01 = (bindings[1] != null) ? CommonToolbarBinding.bind((View) bindings[1]) : null;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // setViewModel raises no flag, so only invalidateAll leads to a rebind pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the id this layout uses for its viewModel variable. Any other id returns false, so the
    // caller knows the value was not applied.
    if (2 == variableId) {
      setViewModel((BackupPwdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BackupPwdViewModel ViewModel) {
    // Only stores the reference. No dirty bit, property notification or rebind follows, so the
    // views show nothing from the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
