/*
 * Binds the add-token form to a TokenAddViewModel. The view model's chain LiveData feeds the chain
 * name into the title TextView, and its ca LiveData fills the address, decimals, name and symbol
 * fields. Dirty bits record what changed: 0x1 a new chain value, 0x2 a new asset value, 0x4 a
 * swapped view model and 0x8 a full pass. executeBindings re-reads only the branches whose bits
 * are set. The two LiveData objects are registered as local fields 0 and 1, so their updates
 * return through onFieldChange. A click on the right button calls submit.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class ActivityTokenAddBindingImpl extends ActivityTokenAddBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 10 hold views with no binding expression; bound views take slots 0 to 7.
        sViewsWithIds.put(R.id.chainBox, 8);
        sViewsWithIds.put(R.id.ivChain, 9);
        sViewsWithIds.put(R.id.clear, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public ActivityTokenAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the highest mapped index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTokenAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the chain LiveData and 1 for the ca LiveData.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[9]
            , (android.widget.Button) bindings[6]
            );
        this.etAddress.setTag(null);
        this.etDecimals.setTag(null);
        this.etName.setTag(null);
        this.etSymbol.setTag(null);
        // Slot 7 holds the toolbar include; when it is null, mboundView01 stays null.
        Object toolbar = bindings[7];
        this.mboundView01 = (toolbar != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) toolbar) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.right.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback25 is assigned, since the first pass attaches it to right.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings, 0xd and 0xe, contain 0x8. A full invalidation
                // therefore re-reads chain and asset, re-registers both, and attaches the button
                // listener.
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
            setViewModel((xyz.evvario.wallet.viewmodel.TokenAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.TokenAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model re-reads both LiveData objects and
            // moves both registrations to the new ones.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the indices given to updateLiveDataRegistration; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChain((androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainEntity>) object, fieldId);
            case 1 :
                return onChangeViewModelChainAsset((androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainAssetsEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChain(androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainEntity> ViewModelChain, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData reports. Returning true lets the base
        // class schedule a rebind, and any other id returns false with no flag set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChainAsset(androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainAssetsEntity> ViewModelChainAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only the asset bit, so the next pass refreshes the four form fields and
                    // leaves the title alone.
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
        androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainEntity> viewModelChain = null;
        xyz.evvario.wallet.database.common.entity.ChainEntity viewModelChainGetValue = null;
        androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainAssetsEntity> viewModelChainAsset = null;
        java.lang.String viewModelChainName = null;
        xyz.evvario.wallet.viewmodel.TokenAddViewModel viewModel = mViewModel;
        java.lang.String viewModelChainAssetName = null;
        java.lang.String viewModelChainAssetDecimals = null;
        java.lang.String viewModelChainAssetAddress = null;
        xyz.evvario.wallet.database.common.entity.ChainAssetsEntity viewModelChainAssetGetValue = null;
        java.lang.String viewModelChainAssetSymbol = null;

        // 0xf is true if any of the four bits is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together. For example, an asset-only change gives 0x2 & 0xd
            // = 0, so the chain name is neither read nor written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.chain
                        viewModelChain = viewModel.getChain();
                    }
                    // Runs even when viewModelChain is null, so slot 0's registration always
                    // follows what the current view model holds.
                    updateLiveDataRegistration(0, viewModelChain);


                    if (viewModelChain != null) {
                        // read ViewModel.chain.getValue()
                        viewModelChainGetValue = viewModelChain.getValue();
                    }


                    // A missing chain or chain value leaves the name null, which blanks the title.
                    if (viewModelChainGetValue != null) {
                        // read ViewModel.chain.getValue().name
                        viewModelChainName = viewModelChainGetValue.getName();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 together. A chain-only change gives 0x1 & 0xe = 0, so the
            // form fields keep what the user typed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ca
                        viewModelChainAsset = viewModel.getCa();
                    }
                    updateLiveDataRegistration(1, viewModelChainAsset);


                    if (viewModelChainAsset != null) {
                        // read ViewModel.ca.getValue()
                        viewModelChainAssetGetValue = viewModelChainAsset.getValue();
                    }


                    // All four values come from one ChainAssetsEntity. With no value, all four
                    // stay null and every field is set to empty.
                    if (viewModelChainAssetGetValue != null) {
                        // read ViewModel.ca.getValue().name
                        viewModelChainAssetName = viewModelChainAssetGetValue.getName();
                        // read ViewModel.ca.getValue().decimals
                        viewModelChainAssetDecimals = viewModelChainAssetGetValue.getDecimals();
                        // read ViewModel.ca.getValue().address
                        viewModelChainAssetAddress = viewModelChainAssetGetValue.getAddress();
                        // read ViewModel.ca.getValue().symbol
                        viewModelChainAssetSymbol = viewModelChainAssetGetValue.getSymbol();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter does not reset a field whose text already matches the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, viewModelChainAssetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDecimals, viewModelChainAssetDecimals);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelChainAssetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSymbol, viewModelChainAssetSymbol);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelChainName);
        }
        // Only a full pass (0x8) attaches the listener; a new view model needs no reattach because
        // the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.right.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        xyz.evvario.wallet.viewmodel.TokenAddViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is not checked because mCallback25, with id 1, is the only listener. A click
        // with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
