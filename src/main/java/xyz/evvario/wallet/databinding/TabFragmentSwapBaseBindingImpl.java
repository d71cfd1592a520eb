/*
 * Keeps the swap screen's views in step with a SwapBaseViewModel and sends six click targets back
 * to it. Each of the seventeen LiveData objects read from the view model owns one bit of
 * mDirtyFlags, from 0x1 to 0x10000. The view model reference owns 0x20000, and a full refresh owns
 * 0x40000. Setters and LiveData change callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits under the object lock, reads only the values
 * whose bits are set, moves its observers to the LiveData objects it read, and writes the results
 * into the matching views. Clicks go through numbered OnClickListener instances into
 * _internalCallbackOnClick, which calls the view model only when one is set.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;

/**
 * Binds the swap layout to SwapBaseViewModel and is also the single target of every click listener
 * it creates; the source id each listener carries picks the view model action.
 */
public class TabFragmentSwapBaseBindingImpl extends TabFragmentSwapBaseBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that need a field but have no bound expression to fixed slots 21 to 37
     * of the bindings array; the views with expressions or listeners take the lower slots 0 to 20,
     * and every slot must stay below the array size 38 passed by the public constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs an R.id with its slot; for example the wallet icon lands in
        // bindings[21], which the private constructor passes as its last view argument.
        sViewsWithIds.put(R.id.walleticon, 21);
        sViewsWithIds.put(R.id.walletName, 22);
        sViewsWithIds.put(R.id.llFrom, 23);
        sViewsWithIds.put(R.id.fromLogo, 24);
        sViewsWithIds.put(R.id.fromChainLogo, 25);
        sViewsWithIds.put(R.id.fromSymbol, 26);
        sViewsWithIds.put(R.id.fromAmountValue, 27);
        sViewsWithIds.put(R.id.llTo, 28);
        sViewsWithIds.put(R.id.toLogo, 29);
        sViewsWithIds.put(R.id.toChainLogo, 30);
        sViewsWithIds.put(R.id.toSymbol, 31);
        sViewsWithIds.put(R.id.toAmountValue, 32);
        sViewsWithIds.put(R.id.priceImpact, 33);
        sViewsWithIds.put(R.id.switchBtn, 34);
        sViewsWithIds.put(R.id.netfee, 35);
        sViewsWithIds.put(R.id.slippage, 36);
        sViewsWithIds.put(R.id.routerIcon, 37);
    }
    /**
     * Starts with every bit set, so the object reports pending work from creation; the constructor
     * then replaces the value with 0x40000 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The TextView in slot 13 has no field in the base class; it shows btnTxt, the same text as
     * the swap button, and takes its own visibility from btnTxtVisiable.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * The row in slot 5, whose click goes through mCallback74 to chooseFrom.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * The row in slot 7, whose click goes through mCallback75 to chooseTo.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * The callbacks mCallback71 to mCallback76 carry source ids 1 to 6 in that order; this one
     * carries 4 and is attached to mboundView5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Attached to the swap button; source id 6 calls swap on the view model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    /**
     * Attached to mboundView7; source id 5 calls chooseTo.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    /**
     * Attached to mboundView1; source id 1 calls chooseWallet.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    /**
     * Attached to history; source id 2 calls toTxs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Attached to swapBalance; source id 3 calls max.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * Entry point for an inflated root: mapBindings walks the views under root and fills a 38-slot
     * array, using sViewsWithIds for the id-only views, before the private constructor unpacks
     * that array.
     */
    public TabFragmentSwapBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array into typed view fields; each cast must match the view type in the layout,
     * or a ClassCastException is thrown here.
     */
    private TabFragmentSwapBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable local fields, matching ids 0 to 16 used by
        // updateLiveDataRegistration and by onFieldChange.
        super(bindingComponent, root, 17
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[25]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[30]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[21]
            );
        // Each bound view has its tag cleared once it has been found in the tree.
        this.dot.setTag(null);
        this.fromAmount.setTag(null);
        this.history.setTag(null);
        // Views with no field in the base class are kept here from slots 1, 13, 5 and 7.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mev.setTag(null);
        this.ps.setTag(null);
        this.receiveTargetHint.setTag(null);
        this.root.setTag(null);
        this.swap.setTag(null);
        this.swapBalance.setTag(null);
        this.swapDetails.setTag(null);
        this.swapDisable.setTag(null);
        this.swapFee.setTag(null);
        this.swapMinimum.setTag(null);
        this.swapRate.setTag(null);
        this.swapRoute.setTag(null);
        this.swapSlip.setTag(null);
        this.toAmount.setTag(null);
        // Ties this binding object to the root view.
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 4);
        mCallback76 = new OnClickListener(this, 6);
        mCallback75 = new OnClickListener(this, 5);
        mCallback71 = new OnClickListener(this, 1);
        mCallback72 = new OnClickListener(this, 2);
        mCallback73 = new OnClickListener(this, 3);
        // Marks a full refresh, so the first executeBindings sets every view value and also
        // attaches the click listeners, which are only attached under the 0x40000 bit.
        invalidateAll();
    }

    /**
     * Forces every binding block to run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because every mask tested in
                // executeBindings includes 0x40000; for example the fee block tests 0x61000, and
                // 0x40000 & 0x61000 is nonzero.
                mDirtyFlags = 0x40000L;
        }
        // Asks for executeBindings to run later instead of running it here.
        requestRebind();
    }

    /**
     * Reports true while any bit is waiting; executeBindings clears all of them at once when it
     * takes its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the same id that setViewModel passes to notifyPropertyChanged;
     * any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SwapBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, sets bit 0x20000 and asks for a rebind. Observers move to the new
     * model's LiveData objects only in the next executeBindings, because every read block includes
     * 0x20000. A null model leads that pass to drop all observers, null every text and give each
     * visibility 0.
     */
    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SwapBaseViewModel ViewModel) {
        // The field is written outside the lock; executeBindings copies it into a local once, so a
        // single pass sees only one view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells listeners of this binding that variable id 2 has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData changes; localFieldId is the id that was passed to
     * updateLiveDataRegistration, so case N must match the N used for that LiveData in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id sets the dirty bit 1 << id; for example id 12 (fee) sets 0x1000 and id 16
        // (route) sets 0x10000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFromAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReceiveTargetHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSlip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelBtnVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelMevVisable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDetailVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDotVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelBtnDisableVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelBtnTxt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelBtnTxtVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelProgressVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelMinRecive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelRoute((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids with no case report no change.
        return false;
    }
    /**
     * Every handler below has this shape: only a whole-value change (BR._all) sets the bit and
     * returns true, and any other field id returns false without marking anything. Here bit 0x1
     * leads to toAmount's text.
     */
    private boolean onChangeViewModelToAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelToAmount, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads to fromAmount's text.
     */
    private boolean onChangeViewModelFromAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFromAmount, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes swapRate's text.
     */
    private boolean onChangeViewModelRate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRate, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes both the text of receiveTargetHint and its visibility, which one read
     * block computes together.
     */
    private boolean onChangeViewModelReceiveTargetHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiveTargetHint, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes swapSlip's text.
     */
    private boolean onChangeViewModelSlip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSlip, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the swap button's visibility.
     */
    private boolean onChangeViewModelBtnVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnVisiable, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives mev's visibility.
     */
    private boolean onChangeViewModelMevVisable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMevVisable, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives swapDetails' visibility.
     */
    private boolean onChangeViewModelDetailVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDetailVisiable, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives dot's visibility.
     */
    private boolean onChangeViewModelDotVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDotVisiable, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives swapDisable's visibility.
     */
    private boolean onChangeViewModelBtnDisableVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnDisableVisiable, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes swapBalance's text.
     */
    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 updates the text of both mboundView13 and swap.
     */
    private boolean onChangeViewModelBtnTxt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBtnTxt, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 refreshes swapFee's text.
     */
    private boolean onChangeViewModelFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFee, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives mboundView13's visibility.
     */
    private boolean onChangeViewModelBtnTxtVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnTxtVisiable, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives the visibility of the progress bar ps.
     */
    private boolean onChangeViewModelProgressVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgressVisiable, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 refreshes swapMinimum's text.
     */
    private boolean onChangeViewModelMinRecive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMinRecive, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 refreshes swapRoute; it is the highest of the per-field bits.
     */
    private boolean onChangeViewModelRoute(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRoute, int fieldId) {
        if (fieldId == xyz.evvario.wallet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes: it takes a snapshot of the bits, reads only the view model values
     * whose masks match, then writes the views block by block. Each mask is the field's own bit
     * plus 0x60000 (view model replaced or full refresh). For example, if only fromAmount changed,
     * the bits are 0x2; 0x2 & 0x60002 is nonzero, so fromAmount's text is set and every other
     * block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a LiveData change that arrives during the pass
        // sets a new bit that the next pass picks up instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelToAmount = null;
        java.lang.String viewModelToAmountGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromAmount = null;
        java.lang.String viewModelFromAmountGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDotVisiable = null;
        int viewModelDotVisiableGet = 0;
        // Read once, so this whole pass works with one view model even if setViewModel runs at the
        // same time.
        xyz.evvario.wallet.viewmodel.SwapBaseViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReceiveTargetHint = null;
        java.lang.String viewModelReceiveTargetHintGet = null;
        // These default to 0 and false, so a missing hint leaves the length check false.
        int viewModelReceiveTargethintLength = 0;
        int viewModelReceiveTargetHintVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRate = null;
        java.lang.String viewModelRateGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBtnTxt = null;
        java.lang.String viewModelBtnTxtGet = null;
        boolean viewModelReceiveTargetHintLengthGreaterThanZero = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFee = null;
        java.lang.String viewModelFeeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMinRecive = null;
        java.lang.String viewModelMinReciveGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBalance = null;
        java.lang.String viewModelBalanceGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSlip = null;
        java.lang.String viewModelSlipGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMevVisable = null;
        int viewModelMevVisiableGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnTxtVisiable = null;
        int viewModelBtnTxtVisiableGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgressVisiable = null;
        int viewModelProgressVisiableGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnVisiable = null;
        int viewModelBtnVisiableGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRoute = null;
        java.lang.String viewModelRouteGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDetailVisiable = null;
        int viewModelDetailVisiableGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnDisableVisiable = null;
        int viewModelBtnDisableVisiableGet = 0;

        // 0x7ffff covers bits 0 to 18, every bit this class sets on mDirtyFlags, so the value
        // reads are skipped only when nothing at all is pending.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // With a null view model the LiveData stays null, updateLiveDataRegistration(0, null)
            // drops any observer on the old object, and the text passed on is null.
            if ((dirtyFlags & 0x60001L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.toAmount
                        viewModelToAmount = viewModel.getToAmount();
                    }
                    // Registers this binding as the observer of the current toAmount under id 0,
                    // in place of any earlier object, so later changes arrive in onFieldChange
                    // case 0.
                    updateLiveDataRegistration(0, viewModelToAmount);


                    if (viewModelToAmount != null) {
                        // read ViewModel.toAmount.getValue()
                        viewModelToAmountGet = viewModelToAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x60002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.fromAmount
                        viewModelFromAmount = viewModel.getFromAmount();
                    }
                    updateLiveDataRegistration(1, viewModelFromAmount);


                    if (viewModelFromAmount != null) {
                        // read ViewModel.fromAmount.getValue()
                        viewModelFromAmountGet = viewModelFromAmount.getValue();
                    }
            }
            // For Integer visibilities, safeUnbox turns a missing LiveData or a null value into 0,
            // which is View.VISIBLE, so a dot with no value is shown rather than hidden.
            if ((dirtyFlags & 0x60100L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.dotVisiable
                        viewModelDotVisiable = viewModel.getDotVisiable();
                    }
                    updateLiveDataRegistration(8, viewModelDotVisiable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getDotVisiable())
                    viewModelDotVisiableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDotVisiable != null ? viewModelDotVisiable.getValue() : null);
            }
            // Rate follows the same pattern with id 2 and bit 0x4.
            if ((dirtyFlags & 0x60004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.rate
                        viewModelRate = viewModel.getRate();
                    }
                    updateLiveDataRegistration(2, viewModelRate);


                    if (viewModelRate != null) {
                        // read ViewModel.rate.getValue()
                        viewModelRateGet = viewModelRate.getValue();
                    }
            }
            // The hint's visibility comes from its text: null or "" gives GONE, while "abc" has
            // length 3 > 0 and gives VISIBLE.
            if ((dirtyFlags & 0x60008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.receiveTargetHint
                        viewModelReceiveTargetHint = viewModel.getReceiveTargetHint();
                    }
                    updateLiveDataRegistration(3, viewModelReceiveTargetHint);


                    if (viewModelReceiveTargetHint != null) {
                        // read ViewModel.receiveTargetHint.getValue()
                        viewModelReceiveTargetHintGet = viewModelReceiveTargetHint.getValue();
                    }
                    // Checking for null first keeps length() from throwing; the flag then stays
                    // false and the hint is GONE.
                    if (viewModelReceiveTargetHintGet != null) {
                        // read ViewModel.receiveTargetHint.getValue().length()
                        viewModelReceiveTargethintLength = viewModelReceiveTargetHintGet.length();


                        // read ViewModel.receiveTargetHint.getValue().length() > 0
                        viewModelReceiveTargetHintLengthGreaterThanZero = (viewModelReceiveTargethintLength) > (0);
                    }
                if((dirtyFlags & 0x60008L) != 0) {
                    if(viewModelReceiveTargetHintLengthGreaterThanZero) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read ViewModel.receiveTargetHint.getValue().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelReceiveTargetHintVisibility = ((viewModelReceiveTargetHintLengthGreaterThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slip uses id 4 and bit 0x10.
            if ((dirtyFlags & 0x60010L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.Slip
                        viewModelSlip = viewModel.getSlip();
                    }
                    updateLiveDataRegistration(4, viewModelSlip);


                    if (viewModelSlip != null) {
                        // read ViewModel.Slip.getValue()
                        viewModelSlipGet = viewModelSlip.getValue();
                    }
            }
            // The swap button's visibility is unboxed the same way, so a null value shows the
            // button.
            if ((dirtyFlags & 0x60020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.btnVisiable
                        viewModelBtnVisiable = viewModel.getBtnVisiable();
                    }
                    updateLiveDataRegistration(5, viewModelBtnVisiable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getBtnVisiable())
                    viewModelBtnVisiableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnVisiable != null ? viewModelBtnVisiable.getValue() : null);
            }
            // mev's visibility uses id 6; null unboxes to VISIBLE.
            if ((dirtyFlags & 0x60040L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.mevVisable
                        viewModelMevVisable = viewModel.getMevVisable();
                    }
                    updateLiveDataRegistration(6, viewModelMevVisable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getMevVisable())
                    viewModelMevVisiableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMevVisable != null ? viewModelMevVisable.getValue() : null);
            }
            // swapDetails' visibility uses id 7; null unboxes to VISIBLE.
            if ((dirtyFlags & 0x60080L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.detailVisiable
                        viewModelDetailVisiable = viewModel.getDetailVisiable();
                    }
                    updateLiveDataRegistration(7, viewModelDetailVisiable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getDetailVisiable())
                    viewModelDetailVisiableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDetailVisiable != null ? viewModelDetailVisiable.getValue() : null);
            }
            // swapDisable's visibility uses id 9; null unboxes to VISIBLE.
            if ((dirtyFlags & 0x60200L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.btnDisableVisiable
                        viewModelBtnDisableVisiable = viewModel.getBtnDisableVisiable();
                    }
                    updateLiveDataRegistration(9, viewModelBtnDisableVisiable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getBtnDisableVisiable())
                    viewModelBtnDisableVisiableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnDisableVisiable != null ? viewModelBtnDisableVisiable.getValue() : null);
            }
            // Balance uses id 10 and bit 0x400; its text goes to swapBalance, which is also the
            // view that calls max.
            if ((dirtyFlags & 0x60400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
                    updateLiveDataRegistration(10, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read ViewModel.balance.getValue()
                        viewModelBalanceGet = viewModelBalance.getValue();
                    }
            }
            // btnTxt is read once here and written to two views further down.
            if ((dirtyFlags & 0x60800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.btnTxt
                        viewModelBtnTxt = viewModel.getBtnTxt();
                    }
                    updateLiveDataRegistration(11, viewModelBtnTxt);


                    if (viewModelBtnTxt != null) {
                        // read ViewModel.btnTxt.getValue()
                        viewModelBtnTxtGet = viewModelBtnTxt.getValue();
                    }
            }
            // Fee uses id 12; its mask 0x61000 is 0x1000 plus 0x60000.
            if ((dirtyFlags & 0x61000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.fee
                        viewModelFee = viewModel.getFee();
                    }
                    updateLiveDataRegistration(12, viewModelFee);


                    if (viewModelFee != null) {
                        // read ViewModel.fee.getValue()
                        viewModelFeeGet = viewModelFee.getValue();
                    }
            }
            // Visibility of mboundView13 uses id 13; null unboxes to VISIBLE.
            if ((dirtyFlags & 0x62000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.btnTxtVisiable
                        viewModelBtnTxtVisiable = viewModel.getBtnTxtVisiable();
                    }
                    updateLiveDataRegistration(13, viewModelBtnTxtVisiable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getBtnTxtVisiable())
                    viewModelBtnTxtVisiableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnTxtVisiable != null ? viewModelBtnTxtVisiable.getValue() : null);
            }
            // Visibility of the progress bar uses id 14; a null value shows it.
            if ((dirtyFlags & 0x64000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.progressVisiable
                        viewModelProgressVisiable = viewModel.getProgressVisiable();
                    }
                    updateLiveDataRegistration(14, viewModelProgressVisiable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getProgressVisiable())
                    viewModelProgressVisiableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisiable != null ? viewModelProgressVisiable.getValue() : null);
            }
            // minRecive uses id 15; its mask is 0x8000 plus 0x60000.
            if ((dirtyFlags & 0x68000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.minRecive
                        viewModelMinRecive = viewModel.getMinRecive();
                    }
                    updateLiveDataRegistration(15, viewModelMinRecive);


                    if (viewModelMinRecive != null) {
                        // read ViewModel.minRecive.getValue()
                        viewModelMinReciveGet = viewModelMinRecive.getValue();
                    }
            }
            // Route uses id 16; its mask 0x70000 is 0x10000 plus 0x60000.
            if ((dirtyFlags & 0x70000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.route
                        viewModelRoute = viewModel.getRoute();
                    }
                    updateLiveDataRegistration(16, viewModelRoute);


                    if (viewModelRoute != null) {
                        // read ViewModel.route.getValue()
                        viewModelRouteGet = viewModelRoute.getValue();
                    }
            }
        }
        // Writing starts here. Each test repeats the mask of its read block, so a view is written
        // only when its value was read in this same pass.
        if ((dirtyFlags & 0x60100L) != 0) {

            this.dot.setVisibility(viewModelDotVisiableGet);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text content has not
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromAmount, viewModelFromAmountGet);
        }
        // Listeners are attached only on a full refresh (0x40000), not when the view model is
        // replaced, because they read mViewModel when the click happens.
        if ((dirtyFlags & 0x40000L) != 0) {

            // history gets source id 2, mboundView1 gets 1, mboundView5 gets 4, mboundView7 gets
            // 5, swap gets 6 and swapBalance gets 3.
            this.history.setOnClickListener(mCallback72);
            this.mboundView1.setOnClickListener(mCallback71);
            this.mboundView5.setOnClickListener(mCallback74);
            this.mboundView7.setOnClickListener(mCallback75);
            this.swap.setOnClickListener(mCallback76);
            this.swapBalance.setOnClickListener(mCallback73);
        }
        // One btnTxt value labels both mboundView13 and swap.
        if ((dirtyFlags & 0x60800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelBtnTxtGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swap, viewModelBtnTxtGet);
        }
        // Only the text of mboundView13 is shared with swap; its visibility comes from
        // btnTxtVisiable, separate from the swap button's own.
        if ((dirtyFlags & 0x62000L) != 0) {

            this.mboundView13.setVisibility(viewModelBtnTxtVisiableGet);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            this.mev.setVisibility(viewModelMevVisiableGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            this.ps.setVisibility(viewModelProgressVisiableGet);
        }
        // The hint's text and visibility are written together because one read block computed
        // both.
        if ((dirtyFlags & 0x60008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveTargetHint, viewModelReceiveTargetHintGet);
            this.receiveTargetHint.setVisibility(viewModelReceiveTargetHintVisibility);
        }
        // The swap button's visibility comes from btnVisiable, while its text comes from btnTxt in
        // the block above.
        if ((dirtyFlags & 0x60020L) != 0) {

            this.swap.setVisibility(viewModelBtnVisiableGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapBalance, viewModelBalanceGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            this.swapDetails.setVisibility(viewModelDetailVisiableGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            this.swapDisable.setVisibility(viewModelBtnDisableVisiableGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapFee, viewModelFeeGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapMinimum, viewModelMinReciveGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapRate, viewModelRateGet);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapRoute, viewModelRouteGet);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapSlip, viewModelSlipGet);
        }
        // toAmount is written last; each block touches its own view property, so the order of the
        // blocks does not change the result.
        if ((dirtyFlags & 0x60001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toAmount, viewModelToAmountGet);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        xyz.evvario.wallet.viewmodel.SwapBaseViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the number given to each OnClickListener in the constructor: 1 mboundView1,
        // 2 history, 3 swapBalance, 4 mboundView5, 5 mboundView7, 6 swap. An id with no case does
        // nothing.
        switch(sourceId) {
            // With no view model set, the click is ignored instead of throwing; every case repeats
            // this check on the local copy.
            case 1: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Clicking the row in slot 1 asks the view model to choose a wallet.
                    viewModel.chooseWallet();
                }
                break;
            }
            case 2: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Clicking history calls toTxs.
                    viewModel.toTxs();
                }
                break;
            }
            case 3: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Clicking the balance text calls max.
                    viewModel.max();
                }
                break;
            }
            case 4: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Clicking the row in slot 5 calls chooseFrom.
                    viewModel.chooseFrom();
                }
                break;
            }
            case 5: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Clicking the row in slot 7 calls chooseTo.
                    viewModel.chooseTo();
                }
                break;
            }
            case 6: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Clicking the swap button calls swap on the view model.
                    viewModel.swap();
                }
                break;
            }
        }
    }
}
