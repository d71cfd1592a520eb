/*
 * Binds the profile tab layout to a TabMyViewModel and turns taps on fifteen views into menu
 * actions. No data is shown through the binding: nothing is observed, and executeBindings only
 * attaches listeners. That happens in the pass after invalidateAll sets bit 0x2. Each listener
 * carries an id from 1 to 15. _internalCallbackOnClick maps that id to a fixed key string and
 * passes it to the view model's onMenuClick, reading the view model at tap time. setViewModel only
 * stores the reference and sets bit 0x1, which no binding step tests.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing OnClickListener.Listener lets each of the fifteen listener objects call back into
 * _internalCallbackOnClick with its own id.
 */
public class TabFragmentMyBindingImpl extends TabFragmentMyBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no included layouts need resolving.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives six views found by resource id the slots 16 to 21; the remaining slots, 0 to 15,
        // hold views that mapBindings locates otherwise.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.evvario.wallet.R.id.profileScroll, 16);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.profileBack, 17);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.ivAvatar, 18);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.tvNickname, 19);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.tvUid, 20);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.arrowView, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback106;
    private final android.view.View.OnClickListener mCallback104;
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback103;
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback101;
    private final android.view.View.OnClickListener mCallback97;
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback109;

    public TabFragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 must stay one above the highest slot, 21 for arrowView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TabFragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[4]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[18]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[15]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[9]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[11]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[6]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[13]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[10]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[8]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[14]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[12]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[7]
            , (android.widget.ImageButton) bindings[17]
            , (xyz.evvario.wallet.widgets.AexBrandBannerView) bindings[3]
            , (xyz.evvario.wallet.widgets.AexHoppIconButton) bindings[2]
            , (android.widget.ScrollView) bindings[16]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tag on each of the fifteen clickable views and on both LinearLayouts.
        this.backup.setTag(null);
        this.mAbout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myAddressBook.setTag(null);
        this.myCurrency.setTag(null);
        this.myDevice.setTag(null);
        this.myHelp.setTag(null);
        this.myLanguage.setTag(null);
        this.myNetwork.setTag(null);
        this.myPrivacy.setTag(null);
        this.myTheme.setTag(null);
        this.myWallet.setTag(null);
        this.profileBrandBanner.setTag(null);
        this.profileScan.setTag(null);
        this.secrity.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback106 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 12);
        mCallback104 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 10);
        mCallback102 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 8);
        mCallback100 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 6);
        mCallback99 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        mCallback96 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback108 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 14);
        mCallback107 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 13);
        mCallback105 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 11);
        mCallback103 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 9);
        mCallback98 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mCallback101 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 7);
        mCallback97 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback95 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback109 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 15);
        // Leaves only bit 0x2 set, so the first executeBindings attaches all fifteen listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, the one bit executeBindings tests, so this is the
                // only path that attaches listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also returns true after setViewModel, although bit 0x1 on its own leads to no view
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted, and it goes to setViewModel; any other id stores nothing
        // and returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.TabMyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.TabMyViewModel ViewModel) {
        // Because every click reads mViewModel directly, a new view model takes effect from the
        // next tap without any rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x1, so this bit only keeps
            // hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2, then schedules a pass that runs executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no slot can match and every change is
        // reported as false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means bits set during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;

        // True only after invalidateAll. A pass started only by setViewModel, with flags at 0x1,
        // skips this block, so listeners are never attached twice.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backup.setOnClickListener(mCallback98);
            this.mAbout.setOnClickListener(mCallback109);
            this.mboundView1.setOnClickListener(mCallback95);
            this.myAddressBook.setOnClickListener(mCallback103);
            this.myCurrency.setOnClickListener(mCallback105);
            this.myDevice.setOnClickListener(mCallback100);
            this.myHelp.setOnClickListener(mCallback107);
            this.myLanguage.setOnClickListener(mCallback104);
            this.myNetwork.setOnClickListener(mCallback102);
            this.myPrivacy.setOnClickListener(mCallback108);
            this.myTheme.setOnClickListener(mCallback106);
            this.myWallet.setOnClickListener(mCallback101);
            this.profileBrandBanner.setOnClickListener(mCallback97);
            this.profileScan.setOnClickListener(mCallback96);
            this.secrity.setOnClickListener(mCallback99);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The switch reads mViewModel at tap time, and a tap made while it is null does nothing;
        // the clicked view passed in is not used. Each case sends a fixed key; the matching views
        // are noted on the cases below.
        switch(sourceId) {
            // Id 12 is the listener on myTheme.
            case 12: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("theme");
                }
                break;
            }
            // Id 10 is the listener on myLanguage, and its key is "lan".
            case 10: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("lan");
                }
                break;
            }
            // Id 8 is the listener on myNetwork.
            case 8: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("network");
                }
                break;
            }
            // Id 6 is the listener on myDevice.
            case 6: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("device");
                }
                break;
            }
            // Id 2 is the listener on profileScan.
            case 2: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("scan");
                }
                break;
            }
            // Id 14 is the listener on myPrivacy, and its key is "policy".
            case 14: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("policy");
                }
                break;
            }
            // Id 1 is the listener on mboundView1, the LinearLayout in slot 1, and its key is
            // "account".
            case 1: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("account");
                }
                break;
            }
            // Id 11 is the listener on myCurrency.
            case 11: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("currency");
                }
                break;
            }
            // Id 4 is the listener on backup.
            case 4: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("backup");
                }
                break;
            }
            // Id 9 is the listener on myAddressBook, and its key is "book".
            case 9: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("book");
                }
                break;
            }
            // Id 5 is the listener on secrity, and its key is "security".
            case 5: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("security");
                }
                break;
            }
            // Id 15 is the listener on mAbout. Its key "about" is also sent by id 3, so both views
            // lead to the same action.
            case 15: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("about");
                }
                break;
            }
            // Id 7 is the listener on myWallet.
            case 7: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("wallet");
                }
                break;
            }
            // Id 3 is the listener on profileBrandBanner, and it sends the same "about" key as id
            // 15.
            case 3: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("about");
                }
                break;
            }
            // Id 13 is the listener on myHelp.
            case 13: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMenuClick("help");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
