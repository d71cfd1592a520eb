/*
 * Builds the concrete activity_h5 binding. The constructor has mapBindings scan the root into a
 * four-slot array, passes slots 2 and 3 to the base class, binds the included toolbar from slot 1
 * and then marks the binding dirty. The view model is only stored, and executeBindings pushes
 * nothing to views; it only clears the dirty flags.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.H5ViewModel;

public class ActivityH5BindingImpl extends ActivityH5Binding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to binding-array slots: progressBar goes to 2 and webView to 3, the root takes
    // 0 and the toolbar 1, which gives the array size 4 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final CommonToolbarBinding mboundView01;

  public ActivityH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[2]
        , (WebView) bindings[3]
        );
    // the included toolbar is bound from its root view, if present
    Object toolbarView = bindings[1];
    // This stays null when slot 1 is empty, so any use of mboundView01 must check for null first.
    this.mboundView01 = toolbarView != null ? CommonToolbarBinding.bind((View) toolbarView) : null;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One dirty bit is enough to make hasPendingBindings report true until executeBindings
        // resets the flags to 0.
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
    // Only variable id 2 is handled. Any other id returns false and changes nothing, and a
    // non-H5ViewModel value throws ClassCastException.
    if (2 == variableId) {
      setViewModel((H5ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable H5ViewModel ViewModel) {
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
