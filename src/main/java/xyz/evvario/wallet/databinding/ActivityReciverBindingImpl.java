/*
 * Binds the receive screen's views to a ReciverViewModel by showing its address and chain name
 * LiveData in two text views and sending clicks on the copy view to the view model's copy method.
 * The constructor maps the layout into an array of views, passes them to the base class and marks
 * everything dirty. After that, each change sets bits in mDirtyFlags, and executeBindings clears
 * them and refreshes only the views whose bits were set. The two LiveData values are observed
 * under local field ids 0 and 1, so a new value comes back through onFieldChange and sets its own
 * bit.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;

/**
 * Acts as its own click target: the OnClickListener built in the constructor forwards clicks to
 * _internalCallbackOnClick.
 */
public class ActivityReciverBindingImpl extends ActivityReciverBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These entries find slots 5 to 7 by view id; slots 0 to 4 have no entry here.
        sViewsWithIds.put(R.id.qr, 5);
        sViewsWithIds.put(R.id.save, 6);
        sViewsWithIds.put(R.id.share, 7);
    }
    // views
    @Nullable
    private final CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // listeners
    private final android.view.View.OnClickListener mCallback140;

    public ActivityReciverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // 8 is the size of the slot array, indices 0 to 7, the range used by the casts below.
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReciverBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // The 2 is the number of observed local fields: the address LiveData (id 0) and the chain
        // name LiveData (id 1).
        super(bindings, root, 2
            , (android.widget.TextView) bindingComponents[2]
            , (android.widget.ImageView) bindingComponents[3]
            , (android.widget.ImageView) bindingComponents[5]
            , (android.widget.TextView) bindingComponents[1]
            , (android.widget.Button) bindingComponents[6]
            , (android.widget.Button) bindingComponents[7]
            );
        this.address.setTag(null);
        this.copy.setTag(null);
        // included toolbar layout, may be absent
        Object child3 = bindingComponents[4];
        // Slot 4 can be null, and then mboundView0 stays null.
        this.mboundView0 = child3 != null ? CommonToolbarBinding.bind((View) child3) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindingComponents[0];
        this.mboundView01.setTag(null);
        this.receiveNetwork.setTag(null);
        setRootTag(root);
        // listeners
        mCallback140 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing them; 8 alone passes the masks 0xd, 0xe and
            // 0x8 in executeBindings, so every view is refreshed and the click listener is
            // attached.
            mDirtyFlags = 8;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable; any other id is ignored and reported as false.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.ReciverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.ReciverViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads address and chain name
            // but does not reattach the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the address LiveData and 1 the chain name, as registered in
        // executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChainName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true makes the base class schedule
        // a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChainName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChainName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Example: a chain name update sets 0x2, which passes mask 0xe but not 0xd, so
                    // only receiveNetwork is refreshed.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a change that arrives during
            // binding sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChainName = null;
        java.lang.String viewModelAddressGetValue = null;
        java.lang.String viewModelChainNameGetValue = null;
        xyz.evvario.wallet.viewmodel.ReciverViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAddress()
                    viewModelAddress = viewModel.getAddress();
                }
                // Runs even when the view model is null, so a null here drops the observer
                // registered for an earlier address LiveData.
                updateLiveDataRegistration(0, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getChainName()
                    viewModelChainName = viewModel.getChainName();
                }
                updateLiveDataRegistration(1, viewModelChainName);
                if (viewModelChainName != null) {
                    viewModelChainNameGetValue = viewModelChainName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelAddressGetValue);
        }
        // Only a full invalidation (bit 0x8) attaches the listener; setting a view model leaves it
        // as it was.
        if ((dirtyFlags & 0x8L) != 0) {

            this.copy.setOnClickListener(mCallback140);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveNetwork, viewModelChainNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.ReciverViewModel viewModel = mViewModel;



        // With no view model set, a click on copy does nothing; sourceId is not checked because
        // the only callback created here has id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.copy();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.address
        flag 1 (0x2L): viewModel.chainName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
