/*
 * Keeps the send-approve layout's views in step with a SendApproveViewModel and routes their
 * clicks to it. Each of the model's nine LiveData string values owns one bit of mDirtyFlags, the
 * model itself owns bit 0x200 and a full refresh owns bit 0x400. onFieldChange and setViewModel
 * set bits, and executeBindings later takes and clears them under the lock, re-reads only the
 * matching LiveData and writes only the affected views. Seven click listeners built in the
 * constructor carry source ids 1 to 7, which _internalCallbackOnClick maps to model actions, and
 * the constructor ends with invalidateAll so the first pass fills every view and attaches those
 * listeners.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class ActivitySendApproveBindingImpl extends ActivitySendApproveBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are located by id and placed in slots
        // 17 to 24 of the bindings array; mapBindings fills the lower slots from the layout
        // itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.assetLogo, 17);
        sViewsWithIds.put(R.id.feeArr, 18);
        sViewsWithIds.put(R.id.feeProcess, 19);
        sViewsWithIds.put(R.id.left, 20);
        sViewsWithIds.put(R.id.right, 21);
        sViewsWithIds.put(R.id.process, 22);
        sViewsWithIds.put(R.id.ps, 23);
        sViewsWithIds.put(R.id.retry, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Nested toolbar binding, null when slot 16 of the bindings array holds no view.
     */
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    /**
     * Click listeners; the number each one is built with is the sourceId that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 25 is the size of the bindings array, indices 0 to 24, matching the highest slot read in the
     * private constructor.
     */
    public ActivitySendApproveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySendApproveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData values this binding observes, local field ids 0 to 8 as used
        // by onFieldChange and updateLiveDataRegistration. The public views come from slots 3, 17,
        // 18, 19, 20, 22, 23, 15, 24, 21 and 4, in the parent constructor's parameter order.
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[3]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.Button) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[4]
            );
        // Each captured view's tag is cleared once the view is stored, and setRootTag then marks
        // the root as belonging to this binding.
        this.amount.setTag(null);
        this.mboundView0 = bindings[16] != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rName.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // listeners
        mCallback118 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        // Source ids map as follows: 1 (root layout) and 2 (mboundView1) both call hiddenKey, 3
        // calls max, 4 limit, 5 selectGas, 6 copySend and 7 copyReciver; which view receives which
        // listener is decided in executeBindings under bit 0x400.
        mCallback122 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 6);
        mCallback120 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mCallback117 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback123 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 7);
        mCallback121 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        mCallback119 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        // Must stay last, after every field is assigned, because it schedules the first
        // executeBindings pass that reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a change that executeBindings has not yet applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2, the view model, belongs to this layout; any other id returns false
        // so the caller knows the value was not taken. A value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SendApproveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SendApproveViewModel ViewModel) {
        // Bit 0x200 is part of every LiveData mask, so a new model makes executeBindings re-read
        // and re-register all nine values. The click listeners are not re-attached, since they
        // read mViewModel only at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of the @Bindable field, id 2, and then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the LiveData was registered under in executeBindings, and it
        // picks which dirty bit to set; a true return asks for a rebind, while false ignores the
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReciverAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSendName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReciverName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSendAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSymbol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelApproveAmt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNetfeeTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelNetfee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets its own bit only when fieldId is 0 and returns false for any other
     * fieldId: reciverAddr 0x1, balance 0x2, sendName 0x4, reciverName 0x8, sendAddr 0x10, symbol
     * 0x20, approveAmt 0x40, netfeeTip 0x80, netfee 0x100.
     */
    private boolean onChangeViewModelReciverAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReciverAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReciverName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReciverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSymbol(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSymbol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApproveAmt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelApproveAmt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetfeeTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNetfeeTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetfee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNetfee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that lands during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReciverAddr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBalance = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReciverName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendAddr = null;
        java.lang.String viewModelReciverNameGetValue = null;
        java.lang.String viewModelReciverAddrGetValue = null;
        java.lang.String viewModelSymbolGetValue = null;
        java.lang.String viewModelSendNameGetValue = null;
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        xyz.evvario.wallet.viewmodel.SendApproveViewModel viewModel = mViewModel;
        java.lang.String viewModelNetfeeTipGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNetfeeTip = null;
        java.lang.String viewModelApproveAmtGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNetfee = null;
        java.lang.String viewModelSendAddrGetValue = null;
        java.lang.String viewModelNetfeeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSymbol = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelApproveAmt = null;
        java.lang.String viewModelBalanceGetValue = null;

        // 0x7ff covers all eleven bits, and each block below tests its value's own bit together
        // with 0x600, so a new model or a full refresh re-reads every value. Example: a
        // reciverAddr change alone leaves dirtyFlags at 0x1, so only the 0x601 block runs and only
        // mboundView13 gets new text.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {
                    viewModelReciverAddrGetValue = null;
                    // read viewModel.getReciverAddr()
                    viewModelReciverAddr = (viewModel != null) ? viewModel.getReciverAddr() : null;

                    // Registering under local field id 0 makes later changes of this LiveData
                    // arrive at onFieldChange case 0; with a null model the LiveData is null and
                    // the view receives null text.
                    updateLiveDataRegistration(0, viewModelReciverAddr);


                if((dirtyFlags & 0x601L) != 0) {
                    // getValue is read only when the LiveData exists; otherwise the text stays
                    // null.
                    if(viewModelReciverAddr != null) {
                        // read viewModel.getReciverAddr().getValue()
                        viewModelReciverAddrGetValue = viewModelReciverAddr.getValue();
                    }
                }
            }
            // balance: bit 0x2, registered as local field 1, shown in the value view.
            if ((dirtyFlags & 0x602L) != 0) {
                    viewModelBalanceGetValue = null;
                    // read viewModel.getBalance()
                    viewModelBalance = (viewModel != null) ? viewModel.getBalance() : null;

                    updateLiveDataRegistration(1, viewModelBalance);


                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelBalance != null) {
                        // read viewModel.getBalance().getValue()
                        viewModelBalanceGetValue = viewModelBalance.getValue();
                    }
                }
            }
            // sendName: bit 0x4, local field 2, shown in mboundView12.
            if ((dirtyFlags & 0x604L) != 0) {
                    viewModelSendNameGetValue = null;
                    // read viewModel.getSendName()
                    viewModelSendName = (viewModel != null) ? viewModel.getSendName() : null;

                    updateLiveDataRegistration(2, viewModelSendName);


                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelSendName != null) {
                        // read viewModel.getSendName().getValue()
                        viewModelSendNameGetValue = viewModelSendName.getValue();
                    }
                }
            }
            // reciverName: bit 0x8, local field 3, shown in rName.
            if ((dirtyFlags & 0x608L) != 0) {
                    viewModelReciverNameGetValue = null;
                    // read viewModel.getReciverName()
                    viewModelReciverName = (viewModel != null) ? viewModel.getReciverName() : null;

                    updateLiveDataRegistration(3, viewModelReciverName);


                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelReciverName != null) {
                        // read viewModel.getReciverName().getValue()
                        viewModelReciverNameGetValue = viewModelReciverName.getValue();
                    }
                }
            }
            // sendAddr: bit 0x10, local field 4, shown in mboundView10.
            if ((dirtyFlags & 0x610L) != 0) {
                    viewModelSendAddrGetValue = null;
                    // read viewModel.getSendAddr()
                    viewModelSendAddr = (viewModel != null) ? viewModel.getSendAddr() : null;

                    updateLiveDataRegistration(4, viewModelSendAddr);


                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelSendAddr != null) {
                        // read viewModel.getSendAddr().getValue()
                        viewModelSendAddrGetValue = viewModelSendAddr.getValue();
                    }
                }
            }
            // symbol: bit 0x20, local field 5, shown in mboundView2.
            if ((dirtyFlags & 0x620L) != 0) {
                    viewModelSymbolGetValue = null;
                    // read viewModel.getSymbol()
                    viewModelSymbol = (viewModel != null) ? viewModel.getSymbol() : null;

                    updateLiveDataRegistration(5, viewModelSymbol);


                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelSymbol != null) {
                        // read viewModel.getSymbol().getValue()
                        viewModelSymbolGetValue = viewModelSymbol.getValue();
                    }
                }
            }
            // approveAmt: bit 0x40, local field 6, written into the amount EditText.
            if ((dirtyFlags & 0x640L) != 0) {
                    viewModelApproveAmtGetValue = null;
                    // read viewModel.getApproveAmt()
                    viewModelApproveAmt = (viewModel != null) ? viewModel.getApproveAmt() : null;

                    updateLiveDataRegistration(6, viewModelApproveAmt);


                if((dirtyFlags & 0x640L) != 0) {
                    if(viewModelApproveAmt != null) {
                        // read viewModel.getApproveAmt().getValue()
                        viewModelApproveAmtGetValue = viewModelApproveAmt.getValue();
                    }
                }
            }
            // netfeeTip: bit 0x80, local field 7, shown in mboundView8.
            if ((dirtyFlags & 0x680L) != 0) {
                    viewModelNetfeeTipGetValue = null;
                    // read viewModel.getNetfeeTip()
                    viewModelNetfeeTip = (viewModel != null) ? viewModel.getNetfeeTip() : null;

                    updateLiveDataRegistration(7, viewModelNetfeeTip);


                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelNetfeeTip != null) {
                        // read viewModel.getNetfeeTip().getValue()
                        viewModelNetfeeTipGetValue = viewModelNetfeeTip.getValue();
                    }
                }
            }
            // netfee: bit 0x100, local field 8, shown in mboundView9.
            if ((dirtyFlags & 0x700L) != 0) {
                    viewModelNetfeeGetValue = null;
                    // read viewModel.getNetfee()
                    viewModelNetfee = (viewModel != null) ? viewModel.getNetfee() : null;

                    updateLiveDataRegistration(8, viewModelNetfee);


                if((dirtyFlags & 0x700L) != 0) {
                    if(viewModelNetfee != null) {
                        // read viewModel.getNetfee().getValue()
                        viewModelNetfeeGetValue = viewModelNetfee.getValue();
                    }
                }
            }
        }
        // View writes come after all reads and use the same masks, so a view is touched only when
        // its value was re-read in this pass. Writing approveAmt into amount replaces whatever
        // text the field holds at that moment.
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelApproveAmtGetValue);
        }
        // Listeners are attached only on a full refresh (bit 0x400), which comes from the
        // constructor or from later invalidateAll calls; setViewModel alone does not re-attach
        // them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView01.setOnClickListener(mCallback117);
            this.mboundView1.setOnClickListener(mCallback118);
            this.mboundView11.setOnClickListener(mCallback122);
            this.mboundView14.setOnClickListener(mCallback123);
            this.mboundView5.setOnClickListener(mCallback119);
            this.mboundView6.setOnClickListener(mCallback120);
            this.mboundView7.setOnClickListener(mCallback121);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSendAddrGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelSendNameGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelReciverAddrGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSymbolGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelNetfeeTipGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelNetfeeGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rName, viewModelReciverNameGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, viewModelBalanceGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.SendApproveViewModel viewModel = mViewModel;

        // The model is read at click time, and each case does nothing when it is null. Example: a
        // tap on mboundView6 fires the listener built with id 4, so case 4 calls limit.
        switch (sourceId) {
            // Ids 1 and 2 both end in hiddenKey, reached from the root layout and from
            // mboundView1.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hiddenKey();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.copySend();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.limit();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hiddenKey();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.copyReciver();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectGas();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.max();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.reciverAddr
        flag 1 (0x2L): viewModel.balance
        flag 2 (0x4L): viewModel.sendName
        flag 3 (0x8L): viewModel.reciverName
        flag 4 (0x10L): viewModel.sendAddr
        flag 5 (0x20L): viewModel.symbol
        flag 6 (0x40L): viewModel.approveAmt
        flag 7 (0x80L): viewModel.netfeeTip
        flag 8 (0x100L): viewModel.netfee
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
