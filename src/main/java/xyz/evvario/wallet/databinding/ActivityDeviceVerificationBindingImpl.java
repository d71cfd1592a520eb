/*
 * Binds two SwitchCompat views to a DeviceVerificationViewModel. The first switch's checked state
 * follows the model's p1 LiveData and the second follows p2, and clicks on them call
 * click("biometric") and click("pwd"). executeBindings reads the LiveData values and registers
 * this binding as an observer of each one. onFieldChange then turns later value changes into dirty
 * bits that trigger another pass. Dirty bits: 0x1 means p2 changed, 0x2 p1 changed, 0x4 a new view
 * model, and 0x8 a full rebind.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel;

public class ActivityDeviceVerificationBindingImpl extends ActivityDeviceVerificationBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Even without an id map, slots 0 to 3 still receive the root, both switches and the included
    // toolbar. None of them is located through an id entry.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final CommonToolbarBinding mboundView01;
  @NonNull
  private final SwitchCompat mboundView1;
  @NonNull
  private final SwitchCompat mboundView2;
  @Nullable
  private final android.view.View.OnClickListener mCallback65;
  @Nullable
  private final android.view.View.OnClickListener mCallback66;
  private long mDirtyFlags = -1L;

  public ActivityDeviceVerificationBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceVerificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 reserves two observed fields: local id 0 for p2 and local id 1 for p1, matching
    // onFieldChange.
    super(bindingComponent, root, 2);
    this.mboundView01 = (bindings[3] != null) ? CommonToolbarBinding.bind((View) bindings[3]) : null;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (SwitchCompat) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (SwitchCompat) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 let _internalCallbackOnClick tell which switch was clicked.
    mCallback65 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
    mCallback66 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone still triggers both LiveData reads, because the 0xd and 0xe masks both contain
        // 0x8.
        mDirtyFlags = 0x8L;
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
      setViewModel((DeviceVerificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DeviceVerificationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Setting 0x4 rereads both LiveData fields, because 0x4 is inside both the 0xd and 0xe
      // masks.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is p2 and local id 1 is p1, matching the order of the updateLiveDataRegistration
    // calls.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelP2((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelP1((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelP2(MutableLiveData<Boolean> ViewModelP2, int fieldId) {
    // fieldId 0 is a change of the LiveData value itself, and other ids are ignored. Returning
    // true tells the base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelP1(MutableLiveData<Boolean> ViewModelP1, int fieldId) {
    // Same as for p2, but this raises 0x2, which only the 0xe mask includes, so only the first
    // switch refreshes.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeviceVerificationViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelP2Get = null;
    java.lang.Boolean viewModelP1Get = null;
    boolean viewModelP2GetJavaLangBooleanUnboxed = false;
    boolean viewModelP1GetJavaLangBooleanUnboxed = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelP2 = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelP1 = null;

    // 0xf covers every bit. For example, dirty 0x1 (p2 changed) matches 0xd but not 0xe, so only
    // p2 is read again.
    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.p2
                    viewModelP2 = viewModel.getP2();
                }
                // Registering even with null drops any observer on the previous model's LiveData,
                // so a replaced model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelP2);

                // A null model, LiveData or value leaves the unboxed flag false, so the switch
                // shows as unchecked.
                if (viewModelP2 != null) {
                    // read viewModel.p2.getValue()
                    viewModelP2Get = viewModelP2.getValue();
                }
                // read safeUnbox(viewModel.p2.getValue())
                viewModelP2GetJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP2Get);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.p1
                    viewModelP1 = viewModel.getP1();
                }
                updateLiveDataRegistration(1, viewModelP1);

                if (viewModelP1 != null) {
                    // read viewModel.p1.getValue()
                    viewModelP1Get = viewModelP1.getValue();
                }
                // read safeUnbox(viewModel.p1.getValue())
                viewModelP1GetJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelP1Get);
        }
    }
    // Switch 1 shows p1 and switch 2 shows p2, the reverse of the read order above.
    if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelP1GetJavaLangBooleanUnboxed);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Listeners are attached only on a full rebind. They read mViewModel at click time, so a
        // new model needs no new listener.
        this.mboundView1.setOnClickListener(mCallback65);
        this.mboundView2.setOnClickListener(mCallback66);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelP2GetJavaLangBooleanUnboxed);
    }
  }

  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId 1 is the first switch and 2 is the second, as assigned in the constructor. Each
    // case does nothing if no model is set.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        DeviceVerificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.click("biometric");
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        DeviceVerificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.click("pwd");
        }
        break;
      }
    }
  }
}
