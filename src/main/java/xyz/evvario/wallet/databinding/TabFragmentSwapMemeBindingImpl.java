/*
 * Binds a swap screen layout to a SwapMemeViewModel. It observes 23 MutableLiveData values taken
 * from the view model's getters and copies them into the text and visibility of the layout's
 * views. The constructor takes the views found by mapBindings into fields, clears their binding
 * tags, builds five click listeners and calls invalidateAll. One dirty mask is shared by every
 * method: bits 0 to 22 stand for the LiveData slots marked by onFieldChange, bit 23 for a new view
 * model from setViewModel, and bit 24 for a full invalidation. executeBindings takes and clears
 * that mask under the lock, re-reads only the LiveData whose bits are set, writes only the
 * matching views, and clicks on five segment views reach segInput through
 * _internalCallbackOnClick.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.BR;
import xyz.evvario.wallet.R;

/**
 * Implements Listener so the OnClickListener objects built in the constructor can call back into
 * _internalCallbackOnClick with their source id. All view model access goes through the inherited
 * mViewModel field.
 */
public class TabFragmentSwapMemeBindingImpl extends TabFragmentSwapMemeBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included-layout table to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array for views that executeBindings never
     * writes, so mapBindings can place them after the slots it fills from the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The 25 entries fill slots 27 through 51. Each value is an index into the 52-element
        // array built by the public constructor, and the private constructor reads back the same
        // index, so moving a slot here needs the matching cast moved there. For example,
        // R.id.amountSlider goes to slot 41, which the private constructor casts to SeekBar as the
        // first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 27);
        sViewsWithIds.put(R.id.pairbox, 28);
        sViewsWithIds.put(R.id.assetLogo, 29);
        sViewsWithIds.put(R.id.chainLogo, 30);
        sViewsWithIds.put(R.id.marketStats, 31);
        sViewsWithIds.put(R.id.marketFeedNotice, 32);
        sViewsWithIds.put(R.id.txs, 33);
        sViewsWithIds.put(R.id.emptySells, 34);
        sViewsWithIds.put(R.id.txBuys, 35);
        sViewsWithIds.put(R.id.emptyBuys, 36);
        sViewsWithIds.put(R.id.buyBtn, 37);
        sViewsWithIds.put(R.id.sellBtn, 38);
        sViewsWithIds.put(R.id.switchTradeType, 39);
        sViewsWithIds.put(R.id.rv, 40);
        sViewsWithIds.put(R.id.amountSlider, 41);
        sViewsWithIds.put(R.id.parameterHelp, 42);
        sViewsWithIds.put(R.id.setting, 43);
        sViewsWithIds.put(R.id.mevBox, 44);
        sViewsWithIds.put(R.id.slipBox, 45);
        sViewsWithIds.put(R.id.gasBox, 46);
        sViewsWithIds.put(R.id.tabLayout, 47);
        sViewsWithIds.put(R.id.olny, 48);
        sViewsWithIds.put(R.id.olnyCheck, 49);
        sViewsWithIds.put(R.id.assetsViewPager, 50);
        sViewsWithIds.put(R.id.priceTimestamp, 51);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that have no named field in the base class are reached only through their slot in the
     * bindings array. They are kept here because executeBindings writes their text, their
     * visibility or a click listener, and mboundView10 to mboundView14 carry the five segment
     * listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSegmentClick5;
    /**
     * Each listener is built once in the constructor and attached in executeBindings only when the
     * full-invalidation bit is set. Each one wraps this binding together with the id that selects
     * its case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mSegmentClick3;
    @Nullable
    private final android.view.View.OnClickListener mSegmentClick4;
    @Nullable
    private final android.view.View.OnClickListener mSegmentClick1;
    @Nullable
    private final android.view.View.OnClickListener mSegmentClick2;

    /**
     * Looks up every view once with mapBindings and forwards the array, so all lookups are done
     * before any field of this binding is assigned.
     */
    public TabFragmentSwapMemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 52 covers slots 0 to 51. Slots 0 to 26 are filled from tagged views in
        // the layout, and slots 27 to 50 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the resolved array. A cast that does not match the view placed in a slot fails with
     * ClassCastException while the binding is built, so each slot's type must agree with the
     * layout.
     */
    private TabFragmentSwapMemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 23 passed to the base class is the number of LiveData observer slots, matching
        // localFieldId 0 to 22 in onFieldChange and the indices given to
        // updateLiveDataRegistration. The view arguments after it fill the base class's named view
        // fields in its parameter order, not in slot order.
        super(bindingComponent, root, 23
            , (android.widget.SeekBar) bindings[41]
            , (com.google.android.material.appbar.AppBarLayout) bindings[27]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[29]
            , (androidx.viewpager2.widget.ViewPager2) bindings[50]
            , (android.widget.TextView) bindings[37]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[42]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ProgressBar) bindings[25]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[47]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[33]
            );
        // Clearing the tag removes the binding marker that mapBindings used to find this view. The
        // same step is repeated for every view this class binds.
        this.excuteBtn.setTag(null);
        this.fromName.setTag(null);
        this.fromValue.setTag(null);
        this.gas.setTag(null);
        this.marketCoin.setTag(null);
        this.marketInput.setTag(null);
        // The number in each field name is the view's index in the bindings array, so mboundView26
        // comes from slot 26.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mev.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.ps.setTag(null);
        this.slip.setTag(null);
        this.swapDisable.setTag(null);
        this.symbol.setTag(null);
        this.toName.setTag(null);
        this.toValue.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        mSegmentClick5 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        // Ids 1 to 5 follow the order of the segment views. executeBindings gives the id 1
        // listener to mboundView10 and the id 5 listener to mboundView14.
        mSegmentClick3 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mSegmentClick4 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mSegmentClick1 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mSegmentClick2 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        // Runs last so that every field above is set before the first rebind is requested. It
        // replaces the all-ones value from the field initializer with the full-invalidation bit
        // alone.
        invalidateAll();
    }

    /**
     * Sets only bit 24 (0x1000000), which every mask in executeBindings includes. The next pass
     * therefore re-reads all 23 LiveData sources and also reattaches the click listeners, whose
     * block checks that bit alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because bit 24 already selects every
                // block that any pending field bit would select.
                mDirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, until executeBindings clears the mask. The lock is
     * the same one every writer of mDirtyFlags holds.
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
     * Accepts only variable id 2, the same id that setViewModel passes to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if a non-null object of another type is passed under
        // id 2. A null value passes through and clears the view model.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SwapMemeViewModel) variable);
        }
        else {
            // For any other id nothing is stored, and false tells the caller that this layout has
            // no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before requesting the rebind, so the next executeBindings reads the
     * new instance.
     */
    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SwapMemeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 23 (0x800000) is part of every LiveData block mask, so all 23 sources are
            // fetched again from the new view model and re-registered. The listener block is not
            // rerun, and it does not need to be, because the callbacks read mViewModel at click
            // time.
            mDirtyFlags |= 0x800000L;
        }
        // Notifies observers of this binding under id 2, the id setVariable accepts, before asking
        // for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData changes. localFieldId is the slot that
     * executeBindings gave to updateLiveDataRegistration, and each handler below sets bit 1 <<
     * slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelVolTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBtnDisableVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTradeOneVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelEnableValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEstimateValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPair((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelProgressVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelTradeMarketVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelEstimateName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPriceUsd((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelTradeLimitVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelGas((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelTradeTypeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelPayCoin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelMInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelSlippage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelPriceChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelMev((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelBtnTxt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelBtnTxtVisiable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelExcuteTxt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 22 changes no bit and reports that no rebind is needed.
        return false;
    }
    /**
     * Sets bit 0 only when fieldId is BR._all, the id a whole-value LiveData change is reported
     * with. Every handler below follows the same pattern with its own bit 1 << slot.
     */
    private boolean onChangeViewModelEnableName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEnableName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this change needs a rebind.
            return true;
        }
        // Any other fieldId is ignored, so the views are left as they are.
        return false;
    }
    /**
     * Slot 1 (0x2) drives the visibility of excuteBtn, while the button's text comes from slot 22.
     */
    private boolean onChangeViewModelBtnVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVolTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVolTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnDisableVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnDisableVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTradeOneVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTradeOneVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEnableValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimateValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimateValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPair(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPair, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgressVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTradeMarketVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTradeMarketVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimateName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimateName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceUsd(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPriceUsd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTradeLimitVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTradeLimitVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For example, slot 13 sets 0x2000, which is 1 << 13. In the next pass, 0x2000 & 0x1802000 is
     * nonzero, so gasText is rebuilt, while the slot 0 block is skipped because 0x2000 & 0x1800001
     * is zero.
     */
    private boolean onChangeViewModelGas(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGas, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTradeTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTradeTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayCoin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPayCoin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSlippage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSlippage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPriceChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMev(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMev, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 (0x100000) sets only the text of mboundView26.
     */
    private boolean onChangeViewModelBtnTxt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBtnTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 (0x200000) sets only the visibility of mboundView26. Because text and visibility use
     * separate bits, a text change does not re-apply visibility, and the other way round.
     */
    private boolean onChangeViewModelBtnTxtVisiable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnTxtVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 (0x400000) sets the text of excuteBtn, whose visibility comes from slot 1 instead.
     */
    private boolean onChangeViewModelExcuteTxt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExcuteTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three steps: snapshot the mask, read every dirty source into locals, then write the
     * views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask inside the lock, so a LiveData change that arrives during
        // this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when a source is null: null for text and 0 for
        // visibility. A skipped block also skips its view write, so the defaults reach a view only
        // when the view model or its LiveData is null.
        java.lang.String viewModelEnableNameGetValue = null;
        // A visibility default of 0 equals View.VISIBLE, so a missing value shows the view rather
        // than hiding it.
        int viewModelBtnVisiableGetValue = 0;
        java.lang.String viewModelVolTitleGetValue = null;
        int viewModelBtnDisableVisiableGetValue = 0;
        int viewModelTradeOneVisiableGetValue = 0;
        java.lang.String viewModelEnableValueGetValue = null;
        java.lang.String viewModelEstimateValueGetValue = null;
        java.lang.String viewModelPairGetValue = null;
        int viewModelProgressVisiableGetValue = 0;
        int viewModelTradeMarketVisiableGetValue = 0;
        java.lang.String viewModelEstimateNameGetValue = null;
        java.lang.String viewModelPriceUsdGetValue = null;
        int viewModelTradeLimitVisiableGetValue = 0;
        java.lang.String gasText = null;
        java.lang.String viewModelTradeTypeTextGetValue = null;
        java.lang.String viewModelPayCoinGetValue = null;
        java.lang.String viewModelMInputGetValue = null;
        java.lang.String slipText = null;
        java.lang.String viewModelPriceChangeGetValue = null;
        java.lang.String mevText = null;
        java.lang.String viewModelBtnTxtGetValue = null;
        int viewModelBtnTxtVisiableGetValue = 0;
        java.lang.String viewModelExcuteTxtGetValue = null;
        // Reads the field once, so the whole pass uses one view model even if setViewModel runs in
        // the meantime.
        xyz.evvario.wallet.viewmodel.SwapMemeViewModel viewModel = mViewModel;

        // The mask 0x1ffffff covers all 25 bits from 0 to 24, so this check passes whenever
        // anything is dirty.
        if ((dirtyFlags & 0x1ffffffL) != 0) {

            // Each block mask is the slot bit plus bits 23 and 24 (0x1800000). For example,
            // 0x1800001 runs after a change in slot 0, a new view model or invalidateAll, and it
            // is skipped when only slot 13 changed.
            if ((dirtyFlags & 0x1800001L) != 0) {
                // read viewModel.enableName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEnableName = (viewModel != null) ? viewModel.getEnableName() : null;
                // Points observer slot 0 at the LiveData just fetched, which matters after
                // setViewModel swaps instances. With a null view model the argument is null and
                // the slot observes nothing.
                updateLiveDataRegistration(0, viewModelEnableName);
                if (viewModelEnableName != null) {
                    viewModelEnableNameGetValue = viewModelEnableName.getValue();
                }
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                // read viewModel.btnVisiable
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnVisiable = (viewModel != null) ? viewModel.getBtnVisiable() : null;
                updateLiveDataRegistration(1, viewModelBtnVisiable);
                // safeUnbox turns a null Integer into 0, so when btnVisiable is unset, excuteBtn
                // is made visible.
                viewModelBtnVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnVisiable != null ? viewModelBtnVisiable.getValue() : null);
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                // read viewModel.volTitle
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVolTitle = (viewModel != null) ? viewModel.getVolTitle() : null;
                updateLiveDataRegistration(2, viewModelVolTitle);
                if (viewModelVolTitle != null) {
                    viewModelVolTitleGetValue = viewModelVolTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                // read viewModel.btnDisableVisiable
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnDisableVisiable = (viewModel != null) ? viewModel.getBtnDisableVisiable() : null;
                updateLiveDataRegistration(3, viewModelBtnDisableVisiable);
                viewModelBtnDisableVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnDisableVisiable != null ? viewModelBtnDisableVisiable.getValue() : null);
            }
            if ((dirtyFlags & 0x1800010L) != 0) {
                // read viewModel.tradeOneVisiable
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTradeOneVisiable = (viewModel != null) ? viewModel.getTradeOneVisiable() : null;
                updateLiveDataRegistration(4, viewModelTradeOneVisiable);
                viewModelTradeOneVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTradeOneVisiable != null ? viewModelTradeOneVisiable.getValue() : null);
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                // read viewModel.enableValue
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEnableValue = (viewModel != null) ? viewModel.getEnableValue() : null;
                updateLiveDataRegistration(5, viewModelEnableValue);
                if (viewModelEnableValue != null) {
                    viewModelEnableValueGetValue = viewModelEnableValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1800040L) != 0) {
                // read viewModel.estimateValue
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEstimateValue = (viewModel != null) ? viewModel.getEstimateValue() : null;
                updateLiveDataRegistration(6, viewModelEstimateValue);
                if (viewModelEstimateValue != null) {
                    viewModelEstimateValueGetValue = viewModelEstimateValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1800080L) != 0) {
                // read viewModel.pair
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPair = (viewModel != null) ? viewModel.getPair() : null;
                updateLiveDataRegistration(7, viewModelPair);
                if (viewModelPair != null) {
                    viewModelPairGetValue = viewModelPair.getValue();
                }
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                // read viewModel.progressVisiable
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgressVisiable = (viewModel != null) ? viewModel.getProgressVisiable() : null;
                updateLiveDataRegistration(8, viewModelProgressVisiable);
                viewModelProgressVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisiable != null ? viewModelProgressVisiable.getValue() : null);
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                // read viewModel.tradeMarketVisiable
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTradeMarketVisiable = (viewModel != null) ? viewModel.getTradeMarketVisiable() : null;
                updateLiveDataRegistration(9, viewModelTradeMarketVisiable);
                viewModelTradeMarketVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTradeMarketVisiable != null ? viewModelTradeMarketVisiable.getValue() : null);
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                // read viewModel.estimateName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEstimateName = (viewModel != null) ? viewModel.getEstimateName() : null;
                updateLiveDataRegistration(10, viewModelEstimateName);
                if (viewModelEstimateName != null) {
                    viewModelEstimateNameGetValue = viewModelEstimateName.getValue();
                }
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                // read viewModel.priceUsd
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPriceUsd = (viewModel != null) ? viewModel.getPriceUsd() : null;
                updateLiveDataRegistration(11, viewModelPriceUsd);
                if (viewModelPriceUsd != null) {
                    viewModelPriceUsdGetValue = viewModelPriceUsd.getValue();
                }
            }
            if ((dirtyFlags & 0x1801000L) != 0) {
                // read viewModel.tradeLimitVisiable
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTradeLimitVisiable = (viewModel != null) ? viewModel.getTradeLimitVisiable() : null;
                updateLiveDataRegistration(12, viewModelTradeLimitVisiable);
                viewModelTradeLimitVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTradeLimitVisiable != null ? viewModelTradeLimitVisiable.getValue() : null);
            }
            if ((dirtyFlags & 0x1802000L) != 0) {
                // read viewModel.gas
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGas = (viewModel != null) ? viewModel.getGas() : null;
                updateLiveDataRegistration(13, viewModelGas);
                // When the view model or its gas value is null, Java string concatenation produces
                // the label followed by ": null".
                java.lang.String viewModelGasGetValue = viewModelGas != null ? viewModelGas.getValue() : null;
                // priority fee label + ": " + viewModel.gas
                gasText = this.gas.getResources().getString(R.string.priority_fee_label) + ": " + viewModelGasGetValue;
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                // read viewModel.tradeTypeText
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTradeTypeText = (viewModel != null) ? viewModel.getTradeTypeText() : null;
                updateLiveDataRegistration(14, viewModelTradeTypeText);
                if (viewModelTradeTypeText != null) {
                    viewModelTradeTypeTextGetValue = viewModelTradeTypeText.getValue();
                }
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                // read viewModel.payCoin
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPayCoin = (viewModel != null) ? viewModel.getPayCoin() : null;
                updateLiveDataRegistration(15, viewModelPayCoin);
                if (viewModelPayCoin != null) {
                    viewModelPayCoinGetValue = viewModelPayCoin.getValue();
                }
            }
            if ((dirtyFlags & 0x1810000L) != 0) {
                // read viewModel.mInput
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMInput = (viewModel != null) ? viewModel.getMInput() : null;
                updateLiveDataRegistration(16, viewModelMInput);
                if (viewModelMInput != null) {
                    viewModelMInputGetValue = viewModelMInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                // read viewModel.slippage
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSlippage = (viewModel != null) ? viewModel.getSlippage() : null;
                updateLiveDataRegistration(17, viewModelSlippage);
                // Same pattern as gas. The resource is read through the slip view's Resources, so
                // the label follows that view's configuration.
                java.lang.String viewModelSlippageGetValue = viewModelSlippage != null ? viewModelSlippage.getValue() : null;
                // slippage label + ": " + viewModel.slippage
                slipText = this.slip.getResources().getString(R.string.slippage_label) + ": " + viewModelSlippageGetValue;
            }
            if ((dirtyFlags & 0x1840000L) != 0) {
                // read viewModel.priceChange
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPriceChange = (viewModel != null) ? viewModel.getPriceChange() : null;
                updateLiveDataRegistration(18, viewModelPriceChange);
                if (viewModelPriceChange != null) {
                    viewModelPriceChangeGetValue = viewModelPriceChange.getValue();
                }
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                // read viewModel.mev
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMev = (viewModel != null) ? viewModel.getMev() : null;
                updateLiveDataRegistration(19, viewModelMev);
                // The mev label is built like the gas and slippage labels, so a null value
                // likewise ends in ": null".
                java.lang.String viewModelMevGetValue = viewModelMev != null ? viewModelMev.getValue() : null;
                // mev label + ": " + viewModel.mev
                mevText = this.mev.getResources().getString(R.string.mev_label) + ": " + viewModelMevGetValue;
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                // read viewModel.btnTxt
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBtnTxt = (viewModel != null) ? viewModel.getBtnTxt() : null;
                updateLiveDataRegistration(20, viewModelBtnTxt);
                if (viewModelBtnTxt != null) {
                    viewModelBtnTxtGetValue = viewModelBtnTxt.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00000L) != 0) {
                // read viewModel.btnTxtVisiable
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnTxtVisiable = (viewModel != null) ? viewModel.getBtnTxtVisiable() : null;
                updateLiveDataRegistration(21, viewModelBtnTxtVisiable);
                viewModelBtnTxtVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnTxtVisiable != null ? viewModelBtnTxtVisiable.getValue() : null);
            }
            if ((dirtyFlags & 0x1c00000L) != 0) {
                // read viewModel.excuteTxt
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExcuteTxt = (viewModel != null) ? viewModel.getExcuteTxt() : null;
                updateLiveDataRegistration(22, viewModelExcuteTxt);
                if (viewModelExcuteTxt != null) {
                    viewModelExcuteTxtGetValue = viewModelExcuteTxt.getValue();
                }
            }
        }
        // Each write uses the same mask as the read that produced its value, so a view is changed
        // only when its source was read again in this pass.
        if ((dirtyFlags & 0x1c00000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.excuteBtn, viewModelExcuteTxtGetValue);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
                // The visibility value is handed to setVisibility as read, with 0 from safeUnbox
                // when it is missing.
                this.excuteBtn.setVisibility(viewModelBtnVisiableGetValue);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromName, viewModelEnableNameGetValue);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromValue, viewModelEnableValueGetValue);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gas, gasText);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketCoin, viewModelPayCoinGetValue);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marketInput, viewModelMInputGetValue);
        }
        // Only bit 24 triggers this block, so the listeners are attached on the first pass and
        // after invalidateAll but not on setViewModel or LiveData changes. The listener fields are
        // final, so the same objects are attached each time.
        if ((dirtyFlags & 0x1000000L) != 0) {
                this.mboundView10.setOnClickListener(mSegmentClick1);
                this.mboundView11.setOnClickListener(mSegmentClick2);
                this.mboundView12.setOnClickListener(mSegmentClick3);
                this.mboundView13.setOnClickListener(mSegmentClick4);
                this.mboundView14.setOnClickListener(mSegmentClick5);
        }
        // mboundView15 follows tradeLimitVisiable from slot 12, while mboundView6 and mboundView7
        // follow slots 4 and 9 below.
        if ((dirtyFlags & 0x1801000L) != 0) {
                this.mboundView15.setVisibility(viewModelTradeLimitVisiableGetValue);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelBtnTxtGetValue);
        }
        // Writes the same view as the block above, but under bit 21 instead of bit 20, so each
        // property is refreshed only by its own source.
        if ((dirtyFlags & 0x1a00000L) != 0) {
                this.mboundView26.setVisibility(viewModelBtnTxtVisiableGetValue);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelVolTitleGetValue);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTradeTypeTextGetValue);
        }
        if ((dirtyFlags & 0x1800010L) != 0) {
                this.mboundView6.setVisibility(viewModelTradeOneVisiableGetValue);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
                this.mboundView7.setVisibility(viewModelTradeMarketVisiableGetValue);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mev, mevText);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPriceUsdGetValue);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceChange, viewModelPriceChangeGetValue);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
                // The visibility of ps comes from slot 8 (0x100).
                this.ps.setVisibility(viewModelProgressVisiableGetValue);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slip, slipText);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
                // The visibility of swapDisable comes from slot 3 (0x8), separate from the
                // visibility of excuteBtn in slot 1.
                this.swapDisable.setVisibility(viewModelBtnDisableVisiableGetValue);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbol, viewModelPairGetValue);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toName, viewModelEstimateNameGetValue);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toValue, viewModelEstimateValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with. Ids 1 to 5 belong to
        // mboundView10 through mboundView14 in that order, and any other id falls through doing
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                xyz.evvario.wallet.viewmodel.SwapMemeViewModel viewModel = mViewModel;
                // A null view model makes the click do nothing. Because mViewModel was copied into
                // a local first, the null check and the call act on the same instance.
                if (viewModel != null) {
                    // Segment 1 passes 0.0, and cases 2 to 5 pass 0.25, 0.5, 0.75 and 1.0, so the
                    // five views step evenly from 0 to 1.
                    viewModel.segInput(0.0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                xyz.evvario.wallet.viewmodel.SwapMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.segInput(0.25);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                xyz.evvario.wallet.viewmodel.SwapMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.segInput(0.5);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                xyz.evvario.wallet.viewmodel.SwapMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.segInput(0.75);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                xyz.evvario.wallet.viewmodel.SwapMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The last segment, on mboundView14, passes the top value of 1.0.
                    viewModel.segInput(1.0);
                }
                break;
            }
        }
    }
}
