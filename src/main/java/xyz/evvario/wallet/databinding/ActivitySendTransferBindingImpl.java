/*
 * Concrete binding that copies nine String LiveData values from SendTransferViewModel into
 * TextViews and routes three clicks to view-model actions. Each change sets one bit in
 * mDirtyFlags: the onChange handlers set bits 0 to 8 for the LiveData slots, setViewModel sets bit
 * 9, and invalidateAll sets bit 10. requestRebind then schedules executeBindings, which takes and
 * clears the flags under a lock. It re-reads and re-registers only the LiveData whose mask
 * matches, then sets only the matching views. Clicks arrive through _internalCallbackOnClick,
 * which forwards each one to the current view model when one is set.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Implementing Listener lets each shared OnClickListener instance call back into
 * _internalCallbackOnClick with the source id it was built with.
 */
public class ActivitySendTransferBindingImpl extends ActivitySendTransferBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 14 to 21 in the array
        // that mapBindings fills. The constructor reads them from those slots. sIncludes is null,
        // so no included layouts are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.assetLogo, 14);
        sViewsWithIds.put(R.id.feeArr, 15);
        sViewsWithIds.put(R.id.feeProcess, 16);
        sViewsWithIds.put(R.id.left, 17);
        sViewsWithIds.put(R.id.right, 18);
        sViewsWithIds.put(R.id.process, 19);
        sViewsWithIds.put(R.id.ps, 20);
        sViewsWithIds.put(R.id.retry, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * mboundView4, mboundView11 and mboundView8 exist only to receive click listeners in
     * executeBindings. They have no text binding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Binding for the toolbar in slot 13. It is nullable because the constructor leaves it null
     * when that slot holds no view.
     */
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings walks the root view tree and fills a 22-slot array: tagged views sit at slots 0
     * to 13 and id-mapped views at 14 to 21.
     */
    public ActivitySendTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySendTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 9 local field slots, one per LiveData. These numbers match cases 0 to 8 in
        // onFieldChange and the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[2]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.Button) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to find these views, so later lookups do
        // not mistake them for unbound tags.
        this.amount.setTag(null);
        final Object temp0 = bindings[13];
        // The toolbar binding is created only when slot 13 was found.
        this.mboundView0 = (temp0 != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) temp0) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.rName.setTag(null);
        this.sendAssetLabel.setTag(null);
        this.sendFeeLabel.setTag(null);
        this.sendFeeValue.setTag(null);
        this.sendRecipient.setTag(null);
        this.sendSender.setTag(null);
        this.sendWalletLabel.setTag(null);
        this.value.setTag(null);
        // Stores this binding on the root view so that later lookups for that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback62 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback60 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback61 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the initial-bind bit 0x400. Every mask in executeBindings includes
                // 0x400, so this alone refreshes all views and attaches the listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from a state change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: viewModel variable id
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SendTransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SendTransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 matches every LiveData mask, so replacing the model re-reads all nine
            // LiveData objects and moves each observer to the new model's LiveData.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of the binding's viewModel property. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so each case maps
        // one observed LiveData to its dirty bit. Returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReciverAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmout((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSendName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReciverName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSendAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNetfeeTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNetfee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSend((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReciverAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReciverAddr, int fieldId) {
        // fieldId 0 stands for a change of the whole LiveData value. Example: a new receiver
        // address sets 0x1; executeBindings then matches only the 0x601 mask and updates just
        // sendRecipient.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmout(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReciverName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReciverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetfeeTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNetfeeTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetfee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNetfee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSend(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSend, int fieldId) {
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
        // Taking and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendGetValue = null;
        java.lang.String viewModelReciverAddrGetValue = null;
        xyz.evvario.wallet.viewmodel.SendTransferViewModel viewModel = mViewModel;
        java.lang.String viewModelSendAddrGetValue = null;
        java.lang.String viewModelNetfeeTipGetValue = null;
        java.lang.String viewModelAmoutGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReciverAddr = null;
        java.lang.String viewModelValueGetValue = null;
        java.lang.String viewModelNetfeeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSend = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReciverName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmout = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendAddr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNetfeeTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNetfee = null;
        java.lang.String viewModelReciverNameGetValue = null;
        java.lang.String viewModelSendNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValue = null;

        // 0x7ff covers bits 0 to 10, so with no flags set nothing is read or written.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each LiveData block uses the pattern 0x600 plus its own bit. It runs on the initial
            // bind, on a new view model, or when that single LiveData changed. For example, 0x601
            // is 0x400, 0x200 and 0x1.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reciverAddr
                        viewModelReciverAddr = viewModel.getReciverAddr();
                    }
                    // Moves slot 0's observer to the current LiveData, or removes it when the
                    // model or LiveData is null. Later changes to that object then come back
                    // through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelReciverAddr);


                    // When the model or its LiveData is null, the string stays null and the
                    // recipient view is given null text.
                    if (viewModelReciverAddr != null) {
                        // read viewModel.reciverAddr.getValue()
                        viewModelReciverAddrGetValue = viewModelReciverAddr.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amout
                        viewModelAmout = viewModel.getAmout();
                    }
                    // Slot 1 must match case 1 in onFieldChange, or amount changes would set the
                    // wrong dirty bit.
                    updateLiveDataRegistration(1, viewModelAmout);


                    if (viewModelAmout != null) {
                        // read viewModel.amout.getValue()
                        viewModelAmoutGetValue = viewModelAmout.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getValue();
                    }
                    updateLiveDataRegistration(2, viewModelValue);


                    if (viewModelValue != null) {
                        // read viewModel.value.getValue()
                        viewModelValueGetValue = viewModelValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendName
                        viewModelSendName = viewModel.getSendName();
                    }
                    // Each block repeats the same three steps with its own slot: fetch the
                    // LiveData, re-register the observer, and read the current value.
                    updateLiveDataRegistration(3, viewModelSendName);


                    if (viewModelSendName != null) {
                        // read viewModel.sendName.getValue()
                        viewModelSendNameGetValue = viewModelSendName.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reciverName
                        viewModelReciverName = viewModel.getReciverName();
                    }
                    updateLiveDataRegistration(4, viewModelReciverName);


                    if (viewModelReciverName != null) {
                        // read viewModel.reciverName.getValue()
                        viewModelReciverNameGetValue = viewModelReciverName.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendAddr
                        viewModelSendAddr = viewModel.getSendAddr();
                    }
                    updateLiveDataRegistration(5, viewModelSendAddr);


                    if (viewModelSendAddr != null) {
                        // read viewModel.sendAddr.getValue()
                        viewModelSendAddrGetValue = viewModelSendAddr.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netfeeTip
                        viewModelNetfeeTip = viewModel.getNetfeeTip();
                    }
                    updateLiveDataRegistration(6, viewModelNetfeeTip);


                    if (viewModelNetfeeTip != null) {
                        // read viewModel.netfeeTip.getValue()
                        viewModelNetfeeTipGetValue = viewModelNetfeeTip.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netfee
                        viewModelNetfee = viewModel.getNetfee();
                    }
                    updateLiveDataRegistration(7, viewModelNetfee);


                    if (viewModelNetfee != null) {
                        // read viewModel.netfee.getValue()
                        viewModelNetfeeGetValue = viewModelNetfee.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.send
                        viewModelSend = viewModel.getSend();
                    }
                    updateLiveDataRegistration(8, viewModelSend);


                    if (viewModelSend != null) {
                        // read viewModel.send.getValue()
                        viewModelSendGetValue = viewModelSend.getValue();
                    }
            }
        }
        // Each view update uses the same mask as the block that read its value, so the local
        // string is always filled when it is written. TextViewBindingAdapter.setText skips the
        // call when the text is unchanged.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelAmoutGetValue);
        }
        // The listeners never change, so they are attached only on the initial bind (bit 0x400)
        // and not on later model or data changes.
        if ((dirtyFlags & 0x400L) != 0) {

            // Source ids route as follows: mboundView11 uses id 3 (copyReciver), mboundView4 uses
            // id 1 (selectGas), and mboundView8 uses id 2 (copySend).
            this.mboundView11.setOnClickListener(mCallback62);
            this.mboundView4.setOnClickListener(mCallback60);
            this.mboundView8.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rName, viewModelReciverNameGetValue);
        }
        // sendAssetLabel shows the send LiveData (bit 0x100), not an asset field of its own.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendAssetLabel, viewModelSendGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendFeeLabel, viewModelNetfeeTipGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendFeeValue, viewModelNetfeeGetValue);
        }
        // sendRecipient shows reciverAddr, while rName above shows reciverName. The two come from
        // separate LiveData with separate bits.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendRecipient, viewModelReciverAddrGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendSender, viewModelSendAddrGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendWalletLabel, viewModelSendNameGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, viewModelValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. An id without a
        // case is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SendTransferViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reads mViewModel once into a local, so the null check and the call use the same
                // instance. A click that comes before any model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.copyReciver();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SendTransferViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Fee selection is delegated entirely to the view model. This binding updates
                    // the fee views only when netfee or netfeeTip LiveData change afterwards.
                    viewModel.selectGas();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SendTransferViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Case 2 is the sender-side counterpart of case 3, wired to mboundView8.
                    viewModel.copySend();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reciverAddr
        flag 1 (0x2L): viewModel.amout
        flag 2 (0x4L): viewModel.value
        flag 3 (0x8L): viewModel.sendName
        flag 4 (0x10L): viewModel.reciverName
        flag 5 (0x20L): viewModel.sendAddr
        flag 6 (0x40L): viewModel.netfeeTip
        flag 7 (0x80L): viewModel.netfee
        flag 8 (0x100L): viewModel.send
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): initial bind
    flag mapping end
    */
}
