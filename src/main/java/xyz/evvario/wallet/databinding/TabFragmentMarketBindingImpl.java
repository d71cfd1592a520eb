/*
 * Binds the market tab layout to two view models: a TabHomeViewModel held as summary, which
 * supplies the balance texts, and a TabMarketViewModel, which supplies the wallet name and the
 * click actions. The setters and the LiveData change callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads only the affected LiveData, updates its registrations and writes three TextViews. Nine
 * click listeners are attached in the pass that follows invalidateAll. Each routes its numeric id
 * to _internalCallbackOnClick, which calls whatever TabMarketViewModel is set at tap time.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing OnClickListener.Listener lets each of the nine listener objects made in the
 * constructor call back into _internalCallbackOnClick with its own fixed id.
 */
public class TabFragmentMarketBindingImpl extends TabFragmentMarketBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view found by resource id a fixed slot from 13 to 36 in the bindings array;
        // slots 0 to 12 hold the other views that mapBindings locates, so the two ranges must not
        // overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.evvario.wallet.R.id.walletAvatar, 13);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.homeNetworkMotion, 14);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.neticon, 15);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.appBarLayout, 16);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.marketOverview, 17);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.walleticon, 18);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.txVLine, 19);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.balanceCacheNotice, 20);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.tvRmb, 21);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.shortcuts, 22);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.homeCampaigns, 23);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.banner, 24);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.tabContainer, 25);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.tabLayout, 26);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.time, 27);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.cap, 28);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.capIcon, 29);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.vol, 30);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.volIcon, 31);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.pri, 32);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.priIcon, 33);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.risk, 34);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.riskIcon, 35);
        sViewsWithIds.put(xyz.evvario.wallet.R.id.assetsViewPager, 36);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView12;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.ImageView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback128;
    private final android.view.View.OnClickListener mCallback124;
    private final android.view.View.OnClickListener mCallback120;
    private final android.view.View.OnClickListener mCallback125;
    private final android.view.View.OnClickListener mCallback121;
    private final android.view.View.OnClickListener mCallback126;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback127;
    private final android.view.View.OnClickListener mCallback123;

    public TabFragmentMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 37 must be one more than the highest slot used, which is 36 for
        // assetsViewPager; any new slot beyond it would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private TabFragmentMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching indices 0, 1 and 2 in
        // updateLiveDataRegistration and onFieldChange. Each cast must match the view's real class
        // or construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (com.youth.banner.Banner) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (xyz.evvario.wallet.widgets.AexHomeCampaignStrip) bindings[23]
            , (xyz.evvario.wallet.widgets.AexBrandMotionView) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (xyz.evvario.wallet.widgets.AexHomeShortcuts) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (com.google.android.material.tabs.TabLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[18]
            );
        // Clears the tag on every view that later gets a text or a click listener, and on the root
        // FrameLayout.
        this.accountName.setTag(null);
        this.balanceBreakdown.setTag(null);
        this.copyIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.networkSwitchContainer.setTag(null);
        this.right.setTag(null);
        this.searchBoxContainer.setTag(null);
        this.tvUsd.setTag(null);
        this.walletAddress.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback128 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 9);
        mCallback124 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        mCallback120 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback125 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 6);
        mCallback121 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback126 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 7);
        mCallback122 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback127 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 8);
        mCallback123 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        // Leaves only bit 0x20 set, so the first executeBindings writes all three texts and
        // attaches all nine listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them; every mask tested in
                // executeBindings contains 0x20, so this alone forces every binding to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it came from a setter, a LiveData change or
            // invalidateAll since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 goes to setSummary and id 2 to setViewModel; any other id stores nothing
        // and returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setSummary((xyz.evvario.wallet.viewmodel.TabHomeViewModel) variable);
        }
        else if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.TabMarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSummary(@Nullable xyz.evvario.wallet.viewmodel.TabHomeViewModel Summary) {
        // The field is written before the lock is taken. Bit 0x8 then makes the next pass re-read
        // balanceBreakdown and totalBalance from the new summary.
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of property 1, then schedules the pass that runs executeBindings;
        // setter calls made before that pass only OR in more bits.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.TabMarketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 rebinds only accountName: 0x10 & 0x32 is non-zero, but 0x10 & 0x29 and 0x10
            // & 0x2c are both zero.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for balanceBreakdown, 1
        // for walletName and 2 for totalBalance. An unknown slot returns false, which reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSummaryBalanceBreakdown((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWalletName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSummaryTotalBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummaryBalanceBreakdown(androidx.lifecycle.MutableLiveData<java.lang.String> SummaryBalanceBreakdown, int fieldId) {
        // Only BR._all marks the slot dirty; any other field id is ignored and reported as no
        // change.
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWalletName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWalletName, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds only mask 0x32, so only accountName is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryTotalBalance(androidx.lifecycle.MutableLiveData<java.lang.String> SummaryTotalBalance, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    // Bit 0x4 feeds only mask 0x2c, so only tvUsd is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the same lock the setters use means a change
            // arriving during this pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> summaryBalanceBreakdown = null;
        xyz.evvario.wallet.viewmodel.TabHomeViewModel summary = mSummary;
        java.lang.String summaryTotalBalanceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWalletName = null;
        java.lang.String viewModelWalletNameGetValue = null;
        java.lang.String summaryBalanceBreakdownGetValue = null;
        xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> summaryTotalBalance = null;

        // 0x29 is 0x20 | 0x8 | 0x1, so balanceBreakdown is re-read after invalidateAll, a new
        // summary, or a change in that LiveData. For example, after setSummary the flags hold 0x8,
        // so this block and the 0x2c block run while the 0x32 block is skipped.
        if ((dirtyFlags & 0x29L) != 0) {



                if (summary != null) {
                    // read summary.balanceBreakdown
                    summaryBalanceBreakdown = summary.getBalanceBreakdown();
                }
                // Runs even when summary is null. Passing null then unregisters slot 0, so the old
                // summary's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, summaryBalanceBreakdown);


                if (summaryBalanceBreakdown != null) {
                    // read summary.balanceBreakdown.getValue()
                    summaryBalanceBreakdownGetValue = summaryBalanceBreakdown.getValue();
                }
        }
        // 0x32 is 0x20 | 0x10 | 0x2, so walletName is re-read after invalidateAll, a new view
        // model, or a change in that LiveData.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.walletName
                    viewModelWalletName = viewModel.getWalletName();
                }
                // Registration is swapped even for a null LiveData, so slot 1 always tracks the
                // current view model's walletName.
                updateLiveDataRegistration(1, viewModelWalletName);


                if (viewModelWalletName != null) {
                    // read viewModel.walletName.getValue()
                    viewModelWalletNameGetValue = viewModelWalletName.getValue();
                }
        }
        // 0x2c is 0x20 | 0x8 | 0x4, so totalBalance is re-read after invalidateAll, a new summary,
        // or a change in that LiveData.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (summary != null) {
                    // read summary.totalBalance
                    summaryTotalBalance = summary.getTotalBalance();
                }
                updateLiveDataRegistration(2, summaryTotalBalance);


                if (summaryTotalBalance != null) {
                    // read summary.totalBalance.getValue()
                    summaryTotalBalanceGetValue = summaryTotalBalance.getValue();
                }
        }
        // Each write uses the same mask as its read block, so a text is set only when its value
        // was just re-read. A null view model or LiveData passes null to the adapter as the text.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, viewModelWalletNameGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceBreakdown, summaryBalanceBreakdownGetValue);
        }
        // Only invalidateAll sets 0x20, so the listeners are attached once. A later view model
        // needs no reattachment because each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.copyIcon.setOnClickListener(mCallback126);
            this.mboundView1.setOnClickListener(mCallback120);
            this.mboundView12.setOnClickListener(mCallback128);
            this.mboundView4.setOnClickListener(mCallback123);
            this.mboundView7.setOnClickListener(mCallback125);
            this.networkSwitchContainer.setOnClickListener(mCallback122);
            this.right.setOnClickListener(mCallback127);
            this.searchBoxContainer.setOnClickListener(mCallback121);
            this.walletAddress.setOnClickListener(mCallback124);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // tvUsd shows summary.totalBalance, not the wallet name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsd, summaryTotalBalanceGetValue);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The switch reads mViewModel at tap time, and a tap made while it is null does nothing;
        // the clicked view passed in is not used. Ids map as follows: 9 is mboundView12, 1 is
        // mboundView1, 2 is searchBoxContainer, 4 is mboundView4, 7 is copyIcon and 8 is right.
        switch(sourceId) {
            case 9: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeTime();
                }
                break;
            }
            // Ids 5, 6 and 3, the listeners on walletAddress, mboundView7 and
            // networkSwitchContainer, all end in toNetwork, so these three views share one action.
            case 5: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toNetwork();
                }
                break;
            }
            case 1: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toSetting();
                }
                break;
            }
            case 6: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toNetwork();
                }
                break;
            }
            case 2: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toSearch();
                }
                break;
            }
            // Id 7 is the listener on copyIcon.
            case 7: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toCopy();
                }
                break;
            }
            case 3: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toNetwork();
                }
                break;
            }
            // Id 8 is the listener on the view named right.
            case 8: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toReciver();
                }
                break;
            }
            // Id 4 is the listener on mboundView4.
            case 4: {
                // viewModel
                xyz.evvario.wallet.viewmodel.TabMarketViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toWallet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary.balanceBreakdown
        flag 1 (0x2L): viewModel.walletName
        flag 2 (0x4L): summary.totalBalance
        flag 3 (0x8L): summary
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
