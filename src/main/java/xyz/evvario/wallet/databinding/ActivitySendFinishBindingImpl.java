/*
 * Implements the binding for the send-finish layout. Five LiveData strings from
 * SendFinishViewModel (amt, balance, usd, symbol and error) drive five TextViews, and fourteen
 * clickable views act as a keypad that forwards taps to the view model. Each source has a dirty
 * bit: 0x1 to 0x10 for the LiveData, 0x20 for the view model itself and 0x40 for the one-time
 * listener setup. onFieldChange and setViewModel set bits and request a rebind, and
 * executeBindings later reads and clears them and updates only the views they cover. Clicks pass
 * through _internalCallbackOnClick, which reads mViewModel at the moment of the tap, so replacing
 * the view model needs no listener rewiring.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySendFinishBindingImpl extends ActivitySendFinishBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no view id table here, so every one of the 21 slots is filled by mapBindings
        // alone.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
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
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ActivitySendFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots are: 0 the root layout, 3 amt, 19 next, 20 the included toolbar, and the
        // rest the TextViews and the LinearLayout in slot 18 stored as mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySendFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves registration slots 0 to 4, one per LiveData. These
        // match the localFieldId cases in onFieldChange and the first argument of each
        // updateLiveDataRegistration call.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[19]
            );
        this.amt.setTag(null);
        // the included toolbar view may be absent
        Object toolbarView = bindings[20];
        this.mboundView0 = (toolbarView != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) toolbarView) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The tag of each mapped view is cleared once its reference is stored.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.next.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 14);
        mCallback17 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mCallback25 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 12);
        mCallback15 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback23 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 10);
        mCallback21 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 8);
        mCallback19 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 6);
        mCallback20 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 7);
        mCallback16 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback14 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback26 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 13);
        mCallback24 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 11);
        mCallback22 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 9);
        mCallback18 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        // After this call only bit 0x40 is set. Because every mask in executeBindings includes
        // 0x40, the first pass reads all five LiveData and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones field initializer. 0x40 alone is
                // enough because each update mask (0x61, 0x62, 0x64, 0x68, 0x70) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including bits marked but not yet consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id setViewModel announces. Any other id returns false,
        // so callers can tell the variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SendFinishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SendFinishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every LiveData mask, so a new view model makes the next pass fetch
            // all five LiveData again and move each registration. Listener setup (0x40) is
            // skipped, since clicks read mViewModel when they happen.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration: 0 amt, 1 balance,
        // 2 usd, 3 symbol, 4 error. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUsd((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSymbol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmt, int fieldId) {
        // A LiveData change arrives with field id 0, and only then is bit 0x1 marked and true
        // returned, which makes the base class schedule a rebind. Any other field id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalance, int fieldId) {
        // Same as the amt handler, but marks bit 0x2, which only the balance blocks (mask 0x62)
        // react to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsd(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsd, int fieldId) {
        // Marks bit 0x4, which only the usd blocks (mask 0x64) react to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSymbol(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSymbol, int fieldId) {
        // Marks bit 0x8, which only the symbol blocks (mask 0x68) react to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelError, int fieldId) {
        // Marks bit 0x10, which only the error blocks (mask 0x70) react to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and resetting under the lock keeps any bits marked by a change that
        // arrives during this pass, so they run in the next pass instead of being cleared with
        // these.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String amtGetValue = null;
        // Every local starts as null, so a block skipped by its mask leaves its value null. That
        // value is also not written, because each setText call below uses the same mask as its
        // read.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmt = null;
        java.lang.String balanceGetValue = null;
        java.lang.String symbolGetValue = null;
        java.lang.String errorGetValue = null;
        java.lang.String usdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelError = null;
        xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsd = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSymbol = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBalance = null;

        // 0x7f is the union of all seven bits, so this test passes for any pending change. It
        // guards only the reads, not the view updates that follow.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Worked example: when only amt has changed, dirtyFlags is 0x1. 0x1 & 0x61 is nonzero
            // while 0x1 & 0x62, 0x64, 0x68 and 0x70 are all zero, so only amt is read again and
            // only the amt view is updated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amt
                        viewModelAmt = viewModel.getAmt();
                    }
                    // Runs even when the view model is null. A null LiveData drops the observer
                    // held in slot 0, and a different LiveData replaces the old one in that slot.
                    // Changes are only delivered once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelAmt);


                    // With no view model or no LiveData, amtGetValue stays null and is passed to
                    // the amt view unchanged.
                    if (viewModelAmt != null) {
                        // read viewModel.amt.getValue()
                        amtGetValue = viewModelAmt.getValue();
                    }
            }
            // The next four blocks repeat the amt pattern for balance (slot 1, mask 0x62), usd
            // (slot 2, mask 0x64), symbol (slot 3, mask 0x68) and error (slot 4, mask 0x70).
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
                    updateLiveDataRegistration(1, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read viewModel.balance.getValue()
                        balanceGetValue = viewModelBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usd
                        viewModelUsd = viewModel.getUsd();
                    }
                    updateLiveDataRegistration(2, viewModelUsd);


                    if (viewModelUsd != null) {
                        // read viewModel.usd.getValue()
                        usdGetValue = viewModelUsd.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.symbol
                        viewModelSymbol = viewModel.getSymbol();
                    }
                    updateLiveDataRegistration(3, viewModelSymbol);


                    if (viewModelSymbol != null) {
                        // read viewModel.symbol.getValue()
                        symbolGetValue = viewModelSymbol.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                    }
                    updateLiveDataRegistration(4, viewModelError);


                    if (viewModelError != null) {
                        // read viewModel.error.getValue()
                        errorGetValue = viewModelError.getValue();
                    }
            }
        }
        // Text updates use the same masks as the reads, so a view is written only when its value
        // was just read. TextViewBindingAdapter.setText also skips the write when the text has not
        // changed.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amt, amtGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Balance text goes to mboundView1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, balanceGetValue);
        }
        // Only invalidateAll sets 0x40, so listeners are attached on the first pass and after
        // later invalidations, and never on an ordinary value change.
        if ((dirtyFlags & 0x40L) != 0) {

            // Pairs each view with a source id: mboundView2 gets 1, mboundView7 to mboundView17
            // get 2 to 12 in order, mboundView18 gets 13 and next gets 14.
            this.mboundView10.setOnClickListener(mCallback18);
            this.mboundView11.setOnClickListener(mCallback19);
            this.mboundView12.setOnClickListener(mCallback20);
            this.mboundView13.setOnClickListener(mCallback21);
            this.mboundView14.setOnClickListener(mCallback22);
            this.mboundView15.setOnClickListener(mCallback23);
            this.mboundView16.setOnClickListener(mCallback24);
            this.mboundView17.setOnClickListener(mCallback25);
            this.mboundView18.setOnClickListener(mCallback26);
            this.mboundView2.setOnClickListener(mCallback14);
            this.mboundView7.setOnClickListener(mCallback15);
            this.mboundView8.setOnClickListener(mCallback16);
            this.mboundView9.setOnClickListener(mCallback17);
            this.next.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Views are not filled in field order: symbol goes to mboundView4, usd to mboundView5
            // and error to mboundView6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, symbolGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, usdGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, errorGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor. Id 1 calls max, 2 to 10
        // enter the digits 1 to 9, 11 enters '.', 12 enters '0', 13 enters '-' and 14 calls next.
        // An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                // Every case reads mViewModel at tap time and ignores the tap when no view model
                // is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.max();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Worked example: tapping mboundView7 fires mCallback15 with source id 2, so
                    // the character '1' is passed to inputNum.
                    viewModel.inputNum('1');
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.inputNum('2');
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.inputNum('3');
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.inputNum('4');
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.inputNum('5');
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.inputNum('6');
                }
                break;
            }
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.inputNum('7');
                }
                break;
            }
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.inputNum('8');
                }
                break;
            }
            case 10: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 10 comes from mboundView15, the last of the nine digit keys in
                    // order.
                    viewModel.inputNum('9');
                }
                break;
            }
            case 11: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 11 comes from mboundView16 and passes '.' rather than a digit.
                    viewModel.inputNum('.');
                }
                break;
            }
            case 12: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 12 comes from mboundView17, so zero follows the decimal point in
                    // slot order instead of preceding 1.
                    viewModel.inputNum('0');
                }
                break;
            }
            case 13: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 13 comes from the LinearLayout mboundView18, not a TextView, and
                    // passes '-'.
                    viewModel.inputNum('-');
                }
                break;
            }
            case 14: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                xyz.evvario.wallet.viewmodel.SendFinishViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Source id 14 comes from the next button. Apart from max (id 1), it is the
                    // only case that does not call inputNum.
                    viewModel.next();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amt
        flag 1 (0x2L): viewModel.balance
        flag 2 (0x4L): viewModel.usd
        flag 3 (0x8L): viewModel.symbol
        flag 4 (0x10L): viewModel.error
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
