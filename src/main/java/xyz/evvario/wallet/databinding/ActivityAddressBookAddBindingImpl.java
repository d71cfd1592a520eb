/*
 * Connects the address-book entry screen's views to an AddressBookAddViewModel. It pushes the
 * model's two LiveData values into the views and routes three click handlers back into the model.
 * Changes are tracked as bits in mDirtyFlags: setViewModel, the two LiveData observers and
 * invalidateAll each set a bit and request a rebind, and executeBindings later takes and clears
 * the bits and refreshes only the view groups whose mask they touch. The isEdit value decides
 * whether the chain picker, scan image, clear button and address field respond, while the abm
 * value fills the name, address and chain label. Every click passes through one shared dispatcher
 * keyed by a small source id.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import xyz.evvario.wallet.R;

/**
 * Implements the listener interface so each of the three OnClickListener fields can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityAddressBookAddBindingImpl extends ActivityAddressBookAddBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 9 of the bindings array is reserved for the view with id cit; the other slots are
        // assigned by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xyz.evvario.wallet.R.id.cit, 9);
    }

    // views
    @Nullable
    private final CommonToolbarBinding toolbarBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityAddressBookAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-entry array: slot 0 is the root LinearLayout, slots 1 to 7 are
        // the views cast in the next constructor, 8 is the included toolbar root and 9 is the view
        // found by id cit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAddressBookAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, used as id 0 for isEdit and id 1 for abm in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (xyz.evvario.wallet.widgets.COverlappingImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // The tags these views carried during mapping are cleared once each view is held in a
        // field.
        this.chainBox.setTag(null);
        this.clear.setTag(null);
        this.etAddress.setTag(null);
        this.etName.setTag(null);
        // Slot 8 holds the included toolbar layout; if nothing was mapped there, toolbarBinding
        // stays null.
        this.toolbarBinding = bindings[8] != null ? CommonToolbarBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.right.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback3 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback2 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass so the views show the model state before any later
        // change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 alone; because 0x8 & 0xd and 0x8 & 0xe are both 0x8,
                // the next pass refreshes every view group and also attaches the right button's
                // listener, which only this bit triggers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the same id given to notifyPropertyChanged in setViewModel, is
        // accepted; any other id returns false and changes nothing, while a value of the wrong
        // type makes the cast throw ClassCastException.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.AddressBookAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.AddressBookAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model, or null, refreshes both the
            // edit-state views and the abm texts, but it does not re-attach the right button's
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isEdit and 1 for
        // abm; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAddressBook((androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.network.common.model.AddressBookModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEdit, int fieldId) {
        // fieldId 0 marks a change of the whole value; only then is bit 0x1 set, which falls
        // inside 0xd alone, so just the edit-state views are refreshed. Returning true asks the
        // base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressBook(androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.network.common.model.AddressBookModel> ViewModelAddressBook, int fieldId) {
        // Same pattern for abm: bit 0x2 lies inside 0xe only, so just the name, address and chain
        // texts are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsEditGetColorT4ViewModelIsEditGetColorT1 = 0;
        java.lang.String viewModelAddressBookGetName = null;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEditremapToInverse = false;
        java.lang.String viewModelAddressBookGetChainTypeToUpperCase = null;
        java.lang.String viewModelAddressBookGetAddress = null;
        boolean boleanViewModelIsEdit = false;
        xyz.evvario.wallet.viewmodel.AddressBookAddViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsEdit = null;
        xyz.evvario.wallet.network.common.model.AddressBookModel viewModelAddressBook = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEdit1 = null;
        androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.network.common.model.AddressBookModel> viewModelAddressBook1 = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines isEdit, the model and invalidateAll; after a lone isEdit change (0x1)
            // this block runs and the abm block below is skipped, since 0x1 & 0xe is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEdit
                    viewModelIsEdit1 = viewModel.isEdit();
                }
                // Points the slot-0 observer at the model's current isEdit LiveData, or stops
                // observing when there is none, so later changes reach onChangeViewModelIsEdit.
                updateLiveDataRegistration(0, viewModelIsEdit1);


                // A null model, null LiveData or null value all become false through safeUnbox, so
                // the screen defaults to editable with address text in color t1; true disables the
                // controls and uses color t4.
                if (viewModelIsEdit1 != null) {
                    // read viewModel.isEdit.getValue()
                    viewModelIsEdit = viewModelIsEdit1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEdit.getValue())
                boleanViewModelIsEdit = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEdit);
                if((dirtyFlags & 0xdL) != 0) {
                    if(boleanViewModelIsEdit) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEdit.getValue()) ? @color/t4 : @color/t1
                viewModelIsEditGetColorT4ViewModelIsEditGetColorT1 = getColorFromResource(this.etAddress, boleanViewModelIsEdit ? R.color.t4 : R.color.t1);

                // read (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEdit.getValue()))
                viewModelIsEditremapToInverse = androidx.databinding.ViewDataBinding.safeUnbox(!boleanViewModelIsEdit);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.abm
                    viewModelAddressBook1 = viewModel.getAbm();
                }
                // Points the slot-1 observer at the model's current abm LiveData so a new value
                // reaches onChangeViewModelAddressBook.
                updateLiveDataRegistration(1, viewModelAddressBook1);


                if (viewModelAddressBook1 != null) {
                    // read viewModel.abm.getValue()
                    viewModelAddressBook = viewModelAddressBook1.getValue();
                }


                // With no model or no abm value, the address, chain type and name all stay null,
                // and the three text views below receive null.
                if (viewModelAddressBook != null) {
                    // read viewModel.abm.getAddress()
                    viewModelAddressBookGetAddress = viewModelAddressBook.getAddress();
                    // read viewModel.abm.getChainType()
                    viewModelAddressBookGetChainTypeToUpperCase = viewModelAddressBook.getChainType();
                    // read viewModel.abm.getName()
                    viewModelAddressBookGetName = viewModelAddressBook.getName();
                }


                // The chain type is upper-cased only when present, using the default locale of
                // String.toUpperCase; a null value passes through unchanged.
                if (viewModelAddressBookGetChainTypeToUpperCase != null) {
                    // read viewModel.abm.getChainType().toUpperCase()
                    viewModelAddressBookGetChainTypeToUpperCase = viewModelAddressBookGetChainTypeToUpperCase.toUpperCase();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // setOnClick attaches the listener and sets clickability from the same flag, so in
            // edit mode the chain picker and the scan image ignore taps while keeping their
            // listeners.
            ViewBindingAdapter.setOnClick(this.chainBox, mCallback2, viewModelIsEditremapToInverse);
            this.clear.setEnabled(viewModelIsEditremapToInverse);
            this.etAddress.setEnabled(viewModelIsEditremapToInverse);
            this.etAddress.setTextColor(viewModelIsEditGetColorT4ViewModelIsEditGetColorT1);
            ViewBindingAdapter.setOnClick(this.mboundView3, mCallback1, viewModelIsEditremapToInverse);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.etAddress, viewModelAddressBookGetAddress);
            TextViewBindingAdapter.setText(this.etName, viewModelAddressBookGetName);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelAddressBookGetChainTypeToUpperCase);
        }
        // Only invalidateAll sets 0x8, so the right button gets its listener once per full
        // invalidation; the listener object itself never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.right.setOnClickListener(mCallback3);
        }
    }

    /**
     * sourceId comes from the OnClickListener that was built with it: 1 calls changeType, 2 calls
     * scan, 3 calls submit. Each case reads mViewModel once into a local, so the null check and
     * the call see the same model; with no model the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // viewModel
            xyz.evvario.wallet.viewmodel.AddressBookAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.changeType();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewModel
            xyz.evvario.wallet.viewmodel.AddressBookAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.scan();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // viewModel
            xyz.evvario.wallet.viewmodel.AddressBookAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.submit();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEdit
        flag 1 (0x2L): viewModel.abm
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEdit.getValue()) ? @color/t4 : @color/t1 (false)
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEdit.getValue()) ? @color/t4 : @color/t1 (true)
    flag mapping end*/
}
