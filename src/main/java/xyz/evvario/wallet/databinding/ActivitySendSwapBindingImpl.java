/*
 * Binds a send-swap screen's layout to a SendSwapViewModel: fifteen string LiveData values are
 * copied into text views, two of those views are hidden when their string is empty, and three
 * views get click listeners that call view-model actions. State is shared through the bit mask
 * mDirtyFlags. Each LiveData change sets its own bit, setViewModel sets 0x8000 and invalidateAll
 * sets 0x10000. executeBindings takes and clears the mask under a lock, re-reads and re-observes
 * only the LiveData whose bits are set, and then writes the matching views. The constructor must
 * cast every view before it builds the listeners and calls invalidateAll, because that first full
 * pass is the only one that attaches the click listeners.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xyz.evvario.wallet.R;

/**
 * Implements the Listener callback so that the three OnClickListener objects built in the
 * constructor route every click back into _internalCallbackOnClick with their own source id (1, 2
 * or 3).
 */
public class ActivitySendSwapBindingImpl extends ActivitySendSwapBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layouts are registered, so mapBindings gets no include information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to fixed slots 20–26 of the bindings array, so
     * the constructor can cast them by slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must stay in step with the casts in the private constructor; for
        // example R.id.fLogo goes to slot 20, which is cast to CImageView and passed second to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fLogo, 20);
        sViewsWithIds.put(R.id.fcLogo, 21);
        sViewsWithIds.put(R.id.tLogo, 22);
        sViewsWithIds.put(R.id.tcLogo, 23);
        sViewsWithIds.put(R.id.feeArr, 24);
        sViewsWithIds.put(R.id.left, 25);
        sViewsWithIds.put(R.id.right, 26);
    }
    // views
    @Nullable
    private final CommonToolbarBinding mboundView0;
    /**
     * Views without an id field are held by slot number: mboundView01 is the root LinearLayout
     * from slot 0, and each mboundViewN is cast from bindings[N], except mboundView01.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    /**
     * mapBindings walks the root view and fills an array of 27 slots (indexes 0–26, one past the
     * highest slot used), which the private constructor then casts into typed fields.
     */
    public ActivitySendSwapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array; a wrong cast for a slot would throw ClassCastException here, during
     * inflation.
     */
    private ActivitySendSwapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of observable local fields, one per LiveData registration slot 0–14
        // handled in onFieldChange. The cast arguments after it must follow the superclass
        // constructor's parameter order exactly.
        super(bindingComponent, root, 15
            , (android.widget.TextView) bindings[1]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[23]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each bound view's tag drops the marker that was used to find it while mapping,
        // so the view's tag is free again once the views are bound.
        this.fAmount.setTag(null);
        this.fSymbol.setTag(null);
        // The toolbar binding is created only when slot 19 holds a view; otherwise the field stays
        // null, which is why it is the one view field marked Nullable.
        this.mboundView0 = (bindings[19] != null) ? CommonToolbarBinding.bind((android.view.View) bindings[19]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.quoteFailure.setTag(null);
        this.rName.setTag(null);
        this.receiveTargetText.setTag(null);
        this.tAmount.setTag(null);
        this.tSymbol.setTag(null);
        this.walletServiceFee.setTag(null);
        // Links the root view to this binding object, so code holding the view can get the binding
        // back.
        setRootTag(root);
        // listeners
        mCallback43 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback44 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback45 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        // Must run last in the constructor. It marks everything dirty so the first pass reads
        // every LiveData and attaches the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent change callbacks and against
        // executeBindings taking its snapshot.
        synchronized(this) {
                // Overwriting instead of OR-ing loses nothing: every read and write mask in
                // executeBindings includes 0x10000, so this one bit triggers all of them.
                mDirtyFlags = 0x10000L;
        }
        // Only schedules a rebind; the views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, for example 0x200 after a walletFee change
     * that has not yet been applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding tracks no child bindings here, so the mask alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts; it is the same id passed to
        // notifyPropertyChanged in setViewModel.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SendSwapViewModel) variable);
        }
        else {
            // Any other id leaves state untouched and returns false, so the caller can tell that
            // the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SendSwapViewModel ViewModel) {
        // The cast in setVariable lets a wrong object type fail with ClassCastException before
        // this point; null is accepted and is treated in executeBindings as if every LiveData were
        // null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every LiveData mask has the form 0x18000 plus one field bit, so this bit alone
            // forces all fifteen LiveData to be re-read and re-observed from the new view model.
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwaprate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReciverAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMinReciver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiveTargetText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSendName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNetfee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTSymbol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelWalletFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelQuoteFailure((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelReciverName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelSendAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelFSymbol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelNetfeeTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Slots outside 0–14 are never registered by this class, so they report no change.
        return false;
    }
    /**
     * The handlers below share one pattern: only a notification with fieldId 0 marks the field
     * dirty and returns true, and any other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelSwaprate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSwaprate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReciverAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReciverAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinReciver(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMinReciver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 also drives the visibility of receiveTargetText, because the same mask guards both
     * the text and the GONE/VISIBLE choice.
     */
    private boolean onChangeViewModelReceiveTargetText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiveTargetText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetfee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNetfee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTSymbol(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTSymbol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 controls both the text and the visibility of walletServiceFee.
     */
    private boolean onChangeViewModelWalletFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWalletFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuoteFailure(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuoteFailure, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReciverName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReciverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFSymbol(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFSymbol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the highest field bit, 0x4000; bit 0x8000 belongs to the view model itself.
     */
    private boolean onChangeViewModelNetfeeTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNetfeeTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Changes that arrive while this pass runs set new bits in the cleared field, so they lead
        // to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null. When a block is skipped its value stays null, but the matching view
        // write is also skipped because both use the same mask, so a view is never blanked by a
        // value that was not read.
        java.lang.String viewModelSwaprateGet = null;
        java.lang.String viewModelTAmountGet = null;
        java.lang.String viewModelReciverAddrGet = null;
        java.lang.String viewModelMinReciverGet = null;
        java.lang.String viewModelReceiveTargetTextGet = null;
        java.lang.String viewModelSendNameGet = null;
        java.lang.String viewModelNetfeeGet = null;
        java.lang.String viewModelTSymbolGet = null;
        java.lang.String viewModelFAmountGet = null;
        java.lang.String viewModelWalletFeeGet = null;
        java.lang.String viewModelQuoteFailureGet = null;
        java.lang.String viewModelReciverNameGet = null;
        java.lang.String viewModelSendAddrGet = null;
        java.lang.String viewModelFSymbolGet = null;
        java.lang.String viewModelNetfeeTipGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSwaprate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReciverAddr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMinReciver = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReceiveTargetText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNetfee = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTSymbol = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFAmount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWalletFee = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuoteFailure = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReciverName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendAddr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFSymbol = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNetfeeTip = null;
        // Length defaults to 0, so a null string gives false and then GONE, the same as an empty
        // one.
        int viewModelReceiveTargetTextGetLength = 0;
        boolean viewModelReceiveTargetTextGetLengthInt0 = false;
        int viewModelReceiveTargetTextStringLengthViewVISIBLEViewGONE = 0;
        int viewModelWalletFeeGetLength = 0;
        boolean viewModelWalletFeeGetLengthInt0 = false;
        int viewModelWalletFeeStringLengthViewVISIBLE = 0;
        // Reading the field once keeps the whole pass on one view-model instance even if
        // setViewModel runs at the same time.
        xyz.evvario.wallet.viewmodel.SendSwapViewModel viewModel = mViewModel;

        // 0x1ffff covers bits 0–16, so the read phase is skipped only when no field, view-model or
        // invalidate-all bit is set.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 is bit 0 (swaprate) plus 0x8000 (view model) plus 0x10000 (invalidate all).
            // Each block below uses the same form with its own field bit.
            if ((dirtyFlags & 0x18001L) != 0) {

                    // With a null view model the LiveData stays null, and this nulls out the
                    // registration below.
                    if (viewModel != null) {
                        // read viewModel.swaprate
                        viewModelSwaprate = viewModel.getSwaprate();
                    }
                    // Re-registering slot 0 moves the observer to the current LiveData, or removes
                    // it when null, so later changes arrive as onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelSwaprate);


                    // A null LiveData leaves the text null, and the view is then given null text.
                    if (viewModelSwaprate != null) {
                        // read viewModel.swaprate.getValue()
                        viewModelSwaprateGet = viewModelSwaprate.getValue();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.TAmount
                        viewModelTAmount = viewModel.getTAmount();
                    }
                    updateLiveDataRegistration(1, viewModelTAmount);


                    if (viewModelTAmount != null) {
                        // read viewModel.TAmount.getValue()
                        viewModelTAmountGet = viewModelTAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reciverAddr
                        viewModelReciverAddr = viewModel.getReciverAddr();
                    }
                    updateLiveDataRegistration(2, viewModelReciverAddr);


                    if (viewModelReciverAddr != null) {
                        // read viewModel.reciverAddr.getValue()
                        viewModelReciverAddrGet = viewModelReciverAddr.getValue();
                    }
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minReciver
                        viewModelMinReciver = viewModel.getMinReciver();
                    }
                    updateLiveDataRegistration(3, viewModelMinReciver);


                    if (viewModelMinReciver != null) {
                        // read viewModel.minReciver.getValue()
                        viewModelMinReciverGet = viewModelMinReciver.getValue();
                    }
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiveTargetText
                        viewModelReceiveTargetText = viewModel.getReceiveTargetText();
                    }
                    updateLiveDataRegistration(4, viewModelReceiveTargetText);


                    if (viewModelReceiveTargetText != null) {
                        // read viewModel.receiveTargetText.getValue()
                        viewModelReceiveTargetTextGet = viewModelReceiveTargetText.getValue();
                    }


                    // A null value skips the length call, so the length stays 0.
                    if (viewModelReceiveTargetTextGet != null) {
                        // read viewModel.receiveTargetText.getValue().length()
                        viewModelReceiveTargetTextGetLength = viewModelReceiveTargetTextGet.length();
                    }


                    // read viewModel.receiveTargetText.getValue().length() > 0
                    viewModelReceiveTargetTextGetLengthInt0 = viewModelReceiveTargetTextGetLength > 0;
                // Records the branch taken only in the local copy: 0x40000 for non-empty and
                // 0x20000 for empty. mDirtyFlags is not touched.
                if((dirtyFlags & 0x18010L) != 0) {
                    if(viewModelReceiveTargetTextGetLengthInt0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read viewModel.receiveTargetText.getValue().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelReceiveTargetTextStringLengthViewVISIBLEViewGONE = ((viewModelReceiveTargetTextGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x18020 is sendName's bit 0x20 plus the view-model and invalidate-all bits.
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendName
                        viewModelSendName = viewModel.getSendName();
                    }
                    updateLiveDataRegistration(5, viewModelSendName);


                    if (viewModelSendName != null) {
                        // read viewModel.sendName.getValue()
                        viewModelSendNameGet = viewModelSendName.getValue();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netfee
                        viewModelNetfee = viewModel.getNetfee();
                    }
                    updateLiveDataRegistration(6, viewModelNetfee);


                    if (viewModelNetfee != null) {
                        // read viewModel.netfee.getValue()
                        viewModelNetfeeGet = viewModelNetfee.getValue();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.TSymbol
                        viewModelTSymbol = viewModel.getTSymbol();
                    }
                    updateLiveDataRegistration(7, viewModelTSymbol);


                    if (viewModelTSymbol != null) {
                        // read viewModel.TSymbol.getValue()
                        viewModelTSymbolGet = viewModelTSymbol.getValue();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.FAmount
                        viewModelFAmount = viewModel.getFAmount();
                    }
                    updateLiveDataRegistration(8, viewModelFAmount);


                    if (viewModelFAmount != null) {
                        // read viewModel.FAmount.getValue()
                        viewModelFAmountGet = viewModelFAmount.getValue();
                    }
            }
            // Mask 0x18200 guards walletFee. Its value feeds both walletServiceFee's text and its
            // visibility.
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.walletFee
                        viewModelWalletFee = viewModel.getWalletFee();
                    }
                    updateLiveDataRegistration(9, viewModelWalletFee);


                    if (viewModelWalletFee != null) {
                        // read viewModel.walletFee.getValue()
                        viewModelWalletFeeGet = viewModelWalletFee.getValue();
                    }


                    // As with receiveTargetText, null and empty are handled the same way: length
                    // 0, then GONE.
                    if (viewModelWalletFeeGet != null) {
                        // read viewModel.walletFee.getValue().length()
                        viewModelWalletFeeGetLength = viewModelWalletFeeGet.length();
                    }


                    // read viewModel.walletFee.getValue().length() > 0
                    viewModelWalletFeeGetLengthInt0 = viewModelWalletFeeGetLength > 0;
                // Marks 0x100000 for a non-empty fee and 0x80000 for an empty one, again only in
                // the local copy.
                if((dirtyFlags & 0x18200L) != 0) {
                    if(viewModelWalletFeeGetLengthInt0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read viewModel.walletFee.getValue().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelWalletFeeStringLengthViewVISIBLE = ((viewModelWalletFeeGetLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x18400 is quoteFailure's bit 0x400 together with the two shared bits.
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quoteFailure
                        viewModelQuoteFailure = viewModel.getQuoteFailure();
                    }
                    updateLiveDataRegistration(10, viewModelQuoteFailure);


                    if (viewModelQuoteFailure != null) {
                        // read viewModel.quoteFailure.getValue()
                        viewModelQuoteFailureGet = viewModelQuoteFailure.getValue();
                    }
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reciverName
                        viewModelReciverName = viewModel.getReciverName();
                    }
                    updateLiveDataRegistration(11, viewModelReciverName);


                    if (viewModelReciverName != null) {
                        // read viewModel.reciverName.getValue()
                        viewModelReciverNameGet = viewModelReciverName.getValue();
                    }
            }
            // 0x19000 is sendAddr's bit 0x1000 plus 0x18000.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendAddr
                        viewModelSendAddr = viewModel.getSendAddr();
                    }
                    updateLiveDataRegistration(12, viewModelSendAddr);


                    if (viewModelSendAddr != null) {
                        // read viewModel.sendAddr.getValue()
                        viewModelSendAddrGet = viewModelSendAddr.getValue();
                    }
            }
            // 0x1a000 is FSymbol's bit 0x2000 plus 0x18000.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.FSymbol
                        viewModelFSymbol = viewModel.getFSymbol();
                    }
                    updateLiveDataRegistration(13, viewModelFSymbol);


                    if (viewModelFSymbol != null) {
                        // read viewModel.FSymbol.getValue()
                        viewModelFSymbolGet = viewModelFSymbol.getValue();
                    }
            }
            // 0x1c000 is netfeeTip's bit 0x4000 plus 0x18000.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netfeeTip
                        viewModelNetfeeTip = viewModel.getNetfeeTip();
                    }
                    updateLiveDataRegistration(14, viewModelNetfeeTip);


                    if (viewModelNetfeeTip != null) {
                        // read viewModel.netfeeTip.getValue()
                        viewModelNetfeeTipGet = viewModelNetfeeTip.getValue();
                    }
            }
        }
        // The write phase starts here. Each view write repeats the mask of the block that read its
        // value, so a view is touched only when its value was read in this pass.
        if ((dirtyFlags & 0x18100L) != 0) {

            TextViewBindingAdapter.setText(this.fAmount, viewModelFAmountGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            TextViewBindingAdapter.setText(this.fSymbol, viewModelFSymbolGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // sendAddr goes to mboundView10, one of the views that has no id field.
            TextViewBindingAdapter.setText(this.mboundView10, viewModelSendAddrGet);
        }
        // Only the invalidate-all bit attaches listeners, so setViewModel never re-attaches them.
        // The listeners read mViewModel at click time, so they follow a view-model change anyway.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView11.setOnClickListener(mCallback44);
            this.mboundView14.setOnClickListener(mCallback45);
            this.mboundView8.setOnClickListener(mCallback43);
        }
        // sendName goes to mboundView12.
        if ((dirtyFlags & 0x18020L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, viewModelSendNameGet);
        }
        // reciverAddr goes to mboundView13.
        if ((dirtyFlags & 0x18004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, viewModelReciverAddrGet);
        }
        // swaprate goes to mboundView16, and minReciver goes to mboundView17 below.
        if ((dirtyFlags & 0x18001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView16, viewModelSwaprateGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView17, viewModelMinReciverGet);
        }
        // netfeeTip goes to mboundView7, and netfee goes to mboundView9 below.
        if ((dirtyFlags & 0x1c000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelNetfeeTipGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, viewModelNetfeeGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            TextViewBindingAdapter.setText(this.quoteFailure, viewModelQuoteFailureGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            TextViewBindingAdapter.setText(this.rName, viewModelReciverNameGet);
        }
        // Text and visibility are updated together under one mask, so the view cannot show a new
        // string with an old visibility.
        if ((dirtyFlags & 0x18010L) != 0) {

            TextViewBindingAdapter.setText(this.receiveTargetText, viewModelReceiveTargetTextGet);
            // For example, "abc" gives length 3, so VISIBLE; "" or null gives length 0, so GONE.
            this.receiveTargetText.setVisibility(viewModelReceiveTargetTextStringLengthViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            TextViewBindingAdapter.setText(this.tAmount, viewModelTAmountGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            TextViewBindingAdapter.setText(this.tSymbol, viewModelTSymbolGet);
        }
        // The wallet service fee view is hidden in the same way whenever walletFee is null or
        // empty.
        if ((dirtyFlags & 0x18200L) != 0) {

            TextViewBindingAdapter.setText(this.walletServiceFee, viewModelWalletFeeGet);
            this.walletServiceFee.setVisibility(viewModelWalletFeeStringLengthViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Any id other than 1–3
        // matches no case and the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendSwapViewModel viewModel = mViewModel;



                // A click that comes before a view model is set, or after it is set to null, does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from clicks on mboundView8 (listener id 1).
                    viewModel.selectGas();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendSwapViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from clicks on mboundView11 (listener id 2).
                    viewModel.copySend();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendSwapViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from clicks on mboundView14 (listener id 3).
                    viewModel.copyReciver();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.swaprate
        flag 1 (0x2L): viewModel.TAmount
        flag 2 (0x4L): viewModel.reciverAddr
        flag 3 (0x8L): viewModel.minReciver
        flag 4 (0x10L): viewModel.receiveTargetText
        flag 5 (0x20L): viewModel.sendName
        flag 6 (0x40L): viewModel.netfee
        flag 7 (0x80L): viewModel.TSymbol
        flag 8 (0x100L): viewModel.FAmount
        flag 9 (0x200L): viewModel.walletFee
        flag 10 (0x400L): viewModel.quoteFailure
        flag 11 (0x800L): viewModel.reciverName
        flag 12 (0x1000L): viewModel.sendAddr
        flag 13 (0x2000L): viewModel.FSymbol
        flag 14 (0x4000L): viewModel.netfeeTip
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): invalidate all
        flag 17 (0x20000L): viewModel.receiveTargetText.getValue().length() > 0 ? View.VISIBLE : View.GONE, false branch
        flag 18 (0x40000L): viewModel.receiveTargetText.getValue().length() > 0 ? View.VISIBLE : View.GONE, true branch
        flag 19 (0x80000L): viewModel.walletFee.getValue().length() > 0 ? View.VISIBLE : View.GONE, false branch
        flag 20 (0x100000L): viewModel.walletFee.getValue().length() > 0 ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
