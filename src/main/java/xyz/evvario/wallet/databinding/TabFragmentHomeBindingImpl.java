/*
 * Binds the home tab layout to a TabHomeViewModel: it shows four LiveData strings as text and
 * sends clicks on seven views to the view model. The constructor pulls the views out of the
 * inflated hierarchy, creates one click callback per source id 1–7, and calls invalidateAll.
 * mDirtyFlags records what must be refreshed: observed LiveData set bits 0x1–0x8 through
 * onFieldChange, setViewModel sets 0x10, and invalidateAll sets 0x20. executeBindings takes and
 * clears those bits under the lock, re-reads only the affected LiveData, re-registers their
 * observers and writes the text. Clicks go through _internalCallbackOnClick, which picks a view
 * model method by source id and does nothing while no view model is set.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.BR;

public class TabFragmentHomeBindingImpl extends TabFragmentHomeBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 12–27 in the bindings
        // array; slots 0–11 are filled from the layout's binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.evvario.wallet.R.id.walletAvatar, 12);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.neticon, 13);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.appBarLayout, 14);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.walleticon, 15);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.txVLine, 16);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.balanceSparkles, 17);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.balanceCacheNotice, 18);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.tvRmb, 19);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.shortcuts, 20);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.banner, 21);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.backupNotice, 22);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.backupTitle, 23);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.backupMessage, 24);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.backupNow, 25);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.tabLayout, 26);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.assetsViewPager, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The clickable row in slot 1; executeBindings gives it callback 1, which calls toSetting.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each callback forwards its click, with its own source id, to _internalCallbackOnClick on
     * this object.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public TabFragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, covering slots 0 through 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private TabFragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching localFieldId 0–3 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (xyz.evvario.wallet.widgets.HoppMotionView) bindings[17]
            , (xyz.evvario.wallet.widgets.AexEcosystemEntry) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (xyz.evvario.wallet.widgets.AexBrandMotionView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (xyz.evvario.wallet.widgets.AexHomeShortcuts) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[15]
            );
        // Clearing the binding tags leaves these views with no leftover tag once they have been
        // mapped into fields.
        this.accountName.setTag(null);
        this.balanceBreakdown.setTag(null);
        this.copyIcon.setTag(null);
        this.manageTokens.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.networkSwitchContainer.setTag(null);
        this.right.setTag(null);
        this.searchBoxContainer.setTag(null);
        this.tvUsd.setTag(null);
        this.walletAddress.setTag(null);
        this.walletSelector.setTag(null);
        // setRootTag links the binding to the root view so a later lookup on that view can find
        // this binding.
        setRootTag(root);
        // listeners
        mCallback6 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 6);
        mCallback4 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mCallback2 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback7 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 7);
        mCallback5 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        mCallback3 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback1 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        // This is the first rebind request; the 0x20 bit it sets is the only path that attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed. 0x20 is inside every mask used in
                // executeBindings (0x31, 0x32, 0x34, 0x38), so this one bit refreshes all four
                // texts and also attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending; executeBindings resets the flags to 0
            // once it takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same variable id this class passes to notifyPropertyChanged for viewModel. Any
        // other id returns false, telling the caller this binding has no such variable.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.TabHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.TabHomeViewModel ViewModel) {
        // Only the flag update is done under the lock; the field write happens before it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is inside all four text masks, so a new view model re-reads every LiveData and
            // re-registers its observers. Because 0x20 is not set, the listeners are not attached
            // again; they read mViewModel when clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration: 0 balanceBreakdown,
        // 1 totalBalance, 2 address, 3 walletName. Returning true asks for a rebind, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalanceBreakdown((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelWalletName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalanceBreakdown(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalanceBreakdown, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id changes no bit and schedules no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWalletName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWalletName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // binding runs sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBalanceBreakdownGetValue = null;
        java.lang.String viewModelTotalBalanceGetValue = null;
        xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
        java.lang.String viewModelAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBalanceBreakdown = null;
        java.lang.String viewModelWalletNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalBalance = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWalletName = null;

        // 0x31 is the balanceBreakdown bit 0x1 plus the view model bit 0x10 and the full-refresh
        // bit 0x20. For example, if only totalBalance changed (0x2), only the 0x32 block and its
        // setText run.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.balanceBreakdown
                    viewModelBalanceBreakdown = viewModel.getBalanceBreakdown();
                }
                // The registration runs even when the LiveData is null; that drops the observer
                // held in slot 0, so a replaced or cleared view model's LiveData stops reaching
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelBalanceBreakdown);


                // With no view model or no LiveData the value stays null, and setText is given
                // null.
                if (viewModelBalanceBreakdown != null) {
                    // read viewModel.balanceBreakdown.getValue()
                    viewModelBalanceBreakdownGetValue = viewModelBalanceBreakdown.getValue();
                }
        }
        // The same steps for totalBalance, in slot 1 with bit 0x2.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.totalBalance
                    viewModelTotalBalance = viewModel.getTotalBalance();
                }
                updateLiveDataRegistration(1, viewModelTotalBalance);


                if (viewModelTotalBalance != null) {
                    // read viewModel.totalBalance.getValue()
                    viewModelTotalBalanceGetValue = viewModelTotalBalance.getValue();
                }
        }
        // The same steps for address, in slot 2 with bit 0x4.
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                updateLiveDataRegistration(2, viewModelAddress);


                if (viewModelAddress != null) {
                    // read viewModel.address.getValue()
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
        }
        // The same steps for walletName, in slot 3 with bit 0x8.
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.walletName
                    viewModelWalletName = viewModel.getWalletName();
                }
                updateLiveDataRegistration(3, viewModelWalletName);


                if (viewModelWalletName != null) {
                    // read viewModel.walletName.getValue()
                    viewModelWalletNameGetValue = viewModelWalletName.getValue();
                }
        }
        // The walletName value is shown in the accountName view.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, viewModelWalletNameGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceBreakdown, viewModelBalanceBreakdownGetValue);
        }
        // Listeners are attached only on the pass marked by invalidateAll's 0x20 bit; they are set
        // once and then stay.
        if ((dirtyFlags & 0x20L) != 0) {

            this.copyIcon.setOnClickListener(mCallback5);
            this.manageTokens.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback1);
            this.networkSwitchContainer.setOnClickListener(mCallback3);
            // right sends callback 6, which calls toReciver; manageTokens above sends callback 7,
            // which calls toAdd.
            this.right.setOnClickListener(mCallback6);
            this.searchBoxContainer.setOnClickListener(mCallback2);
            this.walletSelector.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The totalBalance text goes into tvUsd.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsd, viewModelTotalBalanceGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The address text goes into walletAddress.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.walletAddress, viewModelAddressGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids pair up as follows: 1 mboundView1 calls toSetting, 2 searchBoxContainer calls
        // toSearch, 3 networkSwitchContainer calls toNetwork, 4 walletSelector calls toWallet, 5
        // copyIcon calls toCopy, 6 right calls toReciver, 7 manageTokens calls toAdd. An id
        // outside 1–7 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local, so the null check and the call use the
                // same object; a click while no view model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toSetting();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toSearch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toNetwork();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toWallet();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toCopy();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toReciver();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.TabHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balanceBreakdown
        flag 1 (0x2L): viewModel.totalBalance
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel.walletName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
