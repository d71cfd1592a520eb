/*
 * Concrete binding for the dapp browser layout: it resolves the toolbar, title, network icon,
 * address text, progress bar and WebView by slot, and it wires one click handler. A click on
 * networkSwitchContainer goes through mCallback110 to _internalCallbackOnClick, which calls
 * toNetwork on the current view model if one is set. setViewModel stores the model, sets a dirty
 * bit and requests a rebind. executeBindings attaches the listener only on a full rebind.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.DappBroswerViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public class ActivityDappBroswerBindingImpl extends ActivityDappBroswerBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 1, networkSwitchContainer, has no entry in this map but is still read from slot 1 by
    // the constructor. Slots 2 to 7 hold the views with ids, so mapBindings is asked for 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.neticon, 4);
    sViewsWithIds.put(R.id.tvAddr, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
    sViewsWithIds.put(R.id.webView, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback110;
  private long mDirtyFlags = -1L;

  public ActivityDappBroswerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityDappBroswerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CImageView) bindings[4], (LinearLayout) bindings[1], (ProgressBar) bindings[6], (TextView) bindings[3], (MaterialToolbar) bindings[2], (TextView) bindings[5], (WebView) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.networkSwitchContainer.setTag(null);
    setRootTag(root);
    // Source id 1 is passed back to _internalCallbackOnClick. This one listener object serves for
    // the whole life of the binding.
    mCallback110 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind, and 0x1 marks a new view model.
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
    if (2 == variableId) {
      setViewModel((DappBroswerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DappBroswerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // For example, setViewModel alone leaves the flags at 0x1. The next executeBindings then
      // skips the listener step, which needs 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DappBroswerViewModel viewModel = mViewModel;
    // The listener is set only on a pass after construction or after invalidateAll. The callback
    // reads mViewModel at click time, so swapping models needs no new listener.
    if ((dirtyFlags & 0x2L) != 0) {
      this.networkSwitchContainer.setOnClickListener(mCallback110);
    }
  }

  /**
   * sourceId is not checked, because this binding creates only one callback, with id 1.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    DappBroswerViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Clicks that arrive before a model is set are ignored.
    if (viewModelJavaLangObjectNull) {
      viewModel.toNetwork();
    }
  }
}
