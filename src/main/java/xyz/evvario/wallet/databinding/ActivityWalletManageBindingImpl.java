/*
 * Connects a wallet-management layout to a WalletManageViewModel. It shows the name of the wallet
 * held in the view model's wallet LiveData and sends clicks on three setting-menu rows to the view
 * model. Each change sets a bit in mDirtyFlags: 0x1 means the LiveData value changed, 0x2 means
 * the view model was replaced, and 0x4 means full invalidation. A rebind is then requested.
 * executeBindings later takes and clears those bits and refreshes only what they cover. Clicks
 * pass through three OnClickListener callbacks whose source ids 1 to 3 pick the view-model method
 * in _internalCallbackOnClick.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class ActivityWalletManageBindingImpl extends ActivityWalletManageBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots in the bindings array: logo
        // at 8, bls at 9 and switchBt at 10. The constructor reads slots 0 to 7 for the other
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.bls, 9);
        sViewsWithIds.put(R.id.switchBt, 10);
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Binding for the included c_hline layout from slot 7, null when that slot is empty.
     */
    @Nullable
    private final xyz.evvario.wallet.databinding.CHlineBinding mboundView21;
    @NonNull
    private final xyz.evvario.wallet.widgets.CSettingMenuView mboundView3;
    @NonNull
    private final xyz.evvario.wallet.widgets.CSettingMenuView mboundView4;
    @NonNull
    private final xyz.evvario.wallet.widgets.CSettingMenuView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    // runtime
    private long mDirtyFlags = -1L;
    
    public ActivityWalletManageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an 11-slot array indexed as in
        // sViewsWithIds; the private constructor casts and stores the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWalletManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 of those is the view model's wallet
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            );
        Object mboundView0 = bindings[6];
        // The toolbar binding is created only when the view exists, so a layout without it leaves
        // the field null instead of failing.
        this.mboundView0 = (mboundView0 != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) mboundView0) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on each view taken from the bindings array once it has been mapped.
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        Object mboundView21 = bindings[7];
        this.mboundView21 = (mboundView21 != null) ? xyz.evvario.wallet.databinding.CHlineBinding.bind((android.view.View) mboundView21) : null;
        this.mboundView3 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[5];
        this.mboundView5.setTag(null);
        this.name.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback78 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback79 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback80 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        // Sets the full-invalidation bit, so the first pass both attaches the listeners and reads
        // the wallet name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x4 alone already passes both tests in
                // executeBindings (0x7 and 0x4), so older bits add nothing.
                mDirtyFlags = 0x4L;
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
            setViewModel((xyz.evvario.wallet.viewmodel.WalletManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.WalletManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers the wallet-name refresh but not the listener step, since the click
            // handler reads mViewModel only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other field id is not
        // handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWallet((androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.util.WalletBalance>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWallet(androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.util.WalletBalance> ViewModelWallet, int fieldId) {
        // Field id 0 means the LiveData value as a whole changed; setting bit 0x1 and returning
        // true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving while views update sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.database.user.entity.WalletEntity viewModelWalletGetWallet = null;
        java.lang.String viewModelWalletGetWalletName = null;
        xyz.evvario.wallet.viewmodel.WalletManageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.util.WalletBalance> viewModelWallet = null;
        xyz.evvario.wallet.util.WalletBalance viewModelWalletGetValue = null;

        // Mask 0x7 covers every bit, so any change rereads viewModel.wallet.value.wallet.name. A
        // null at any link stops the walk and leaves the name null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.wallet
                    viewModelWallet = viewModel.getWallet();
                }
                // Re-registers local field 0 on every pass with the current LiveData, possibly
                // null, so replacing the view model moves observation to the new wallet LiveData.
                updateLiveDataRegistration(0, viewModelWallet);


                if (viewModelWallet != null) {
                    // read viewModel.wallet.getValue()
                    viewModelWalletGetValue = viewModelWallet.getValue();
                }


                if (viewModelWalletGetValue != null) {
                    // read viewModel.wallet.getValue().getWallet()
                    viewModelWalletGetWallet = viewModelWalletGetValue.getWallet();
                }


                if (viewModelWalletGetWallet != null) {
                    // read viewModel.wallet.getValue().getWallet().getName()
                    viewModelWalletGetWalletName = viewModelWalletGetWallet.getName();
                }
        }
        // Only the full-invalidation bit reattaches listeners. For example, after setViewModel the
        // flags are 0x2: 0x2 & 0x7 is nonzero, so the name refreshes, but 0x2 & 0x4 is 0, so the
        // listeners stay as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback78);
            this.mboundView4.setOnClickListener(mCallback79);
            this.mboundView5.setOnClickListener(mCallback80);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null name, caused by any missing link above, is also passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelWalletGetWalletName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.WalletManageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toAvatar();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.WalletManageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toName();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.WalletManageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toAddress();
                }
                break;
            }
        }
    }

}
