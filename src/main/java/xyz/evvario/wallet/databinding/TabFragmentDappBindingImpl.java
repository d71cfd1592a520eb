/*
 * Concrete binding for tab_fragment_dapp that fills the base class's view fields, holds two click
 * callbacks and tracks pending work in a dirty-flag word. invalidateAll and setViewModel set bits
 * and request a rebind. executeBindings later takes and clears the flags, and attaches the click
 * listeners to the two unnamed LinearLayouts when bit 0x2 is set. A click reaches
 * _internalCallbackOnClick with a source id, which reads the current view model and calls
 * toNetwork or toSetting on it.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;
import xyz.evvario.wallet.viewmodel.TabDappViewModel;
import xyz.evvario.wallet.widgets.AexBrandMotionView;
import xyz.evvario.wallet.widgets.CImageView;

public class TabFragmentDappBindingImpl extends TabFragmentDappBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Gives each view id its slot in the bindings array; slots 0 to 2 hold the root and two
    // layouts without ids, which are found by tag.
    sViewsWithIds.put(R.id.walletAvatar, 3);
    sViewsWithIds.put(R.id.searchBoxContainer, 4);
    sViewsWithIds.put(R.id.allNetworksMotion, 5);
    sViewsWithIds.put(R.id.neticon, 6);
    sViewsWithIds.put(R.id.categoryList, 7);
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  private final View.OnClickListener mCallback94;

  private final View.OnClickListener mCallback93;

  private long mDirtyFlags = -1L;

  public TabFragmentDappBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size, covering slots 0 through 7 as laid out above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TabFragmentDappBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields means no observables are registered, so onFieldChange is never fed changes.
    super(bindingComponent, root, 0
        , (AexBrandMotionView) bindings[5]
        , (RecyclerView) bindings[7]
        , (CImageView) bindings[6]
        , (TextView) bindings[4]
        , (CImageView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The tag only served the mapBindings lookup, so it is cleared once the view is captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    // Marks the root with this binding so a later bind on the same view returns it.
    setRootTag(root);
    // listeners
    mCallback94 = new OnClickListener(this, 2);
    mCallback93 = new OnClickListener(this, 1);
    // Runs after the callbacks exist because the first executeBindings attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending bits; 0x2 is the bit executeBindings acts on, so
        // the next pass reattaches both listeners.
        mDirtyFlags = 2L;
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
    // 2 is the id of the viewModel variable; any other id returns false so callers can offer it to
    // other bindings.
    if (2 == variableId) {
      setViewModel((TabDappViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TabDappViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only 0x1 is set, which executeBindings does not test, so a new model changes no views;
      // clicks read mViewModel when they happen instead.
      mDirtyFlags |= 0x1L;
    }
    // Tells callbacks registered on this binding that the viewModel property changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing under the lock keeps any flag set concurrently for the next pass
      // instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TabDappViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback93);
      this.mboundView2.setOnClickListener(mCallback94);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // viewModel
        TabDappViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model was copied into a local once, so a concurrent setViewModel cannot null it
        // between check and call; with no model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.toNetwork();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // viewModel
        TabDappViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Same null guard as case 2, here for the settings target.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.toSetting();
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (count 0), so there is never a change to report.
    return false;
  }
}
