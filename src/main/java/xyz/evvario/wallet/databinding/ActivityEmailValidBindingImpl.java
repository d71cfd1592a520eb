/*
 * Keeps the sendBtn text and enabled state in step with two LiveData values from an
 * EmailValidViewModel, after finding the layout's views by id at construction. setViewModel and
 * LiveData changes set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later copies and clears those bits, then re-reads and re-applies only what they
 * mark. Both LiveData values are registered again on each pass, so swapping the view model moves
 * the observers to the new model's LiveData.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivityEmailValidBindingImpl extends ActivityEmailValidBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the 8-entry array that mapBindings fills; slots 0, 1 and
        // 2 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etEmail, 3);
        sViewsWithIds.put(R.id.emailNotice, 4);
        sViewsWithIds.put(R.id.et, 5);
        sViewsWithIds.put(R.id.codeNotice, 6);
        sViewsWithIds.put(R.id.ok, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;

    public ActivityEmailValidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEmailValidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 for sendTxt and slot 1 for sendEnable, matching onFieldChange
        // and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // The included toolbar is bound only when its root view was found; otherwise the field
        // stays null.
        this.mboundView0 = bindings[2] != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.sendBtn.setTag(null);
        setRootTag(root);
        // This forces the first executeBindings to read and apply every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here; both masks 0xd and 0xe include it, so the next pass runs
                // both sendBtn updates.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.EmailValidViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.EmailValidViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model causes both LiveData values to be
            // re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendTxt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSendEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendTxt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendTxt, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSendEnable, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.EmailValidViewModel viewModel = mViewModel;
        java.lang.String viewModelSendTxt = null;
        boolean viewModelSendEnable = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is sendTxt (0x1), viewModel (0x4) and invalidateAll (0x8); for example, a change
            // to sendEnable alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.sendTxt
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendTxt1 = null;
                    if (viewModel != null) {
                        viewModelSendTxt1 = viewModel.getSendTxt();
                    }
                    // Registering null when there is no view model drops the previous observer,
                    // and the text stays null.
                    updateLiveDataRegistration(0, viewModelSendTxt1);


                    if (viewModelSendTxt1 != null) {
                        // read viewModel.sendTxt.getValue()
                        viewModelSendTxt = viewModelSendTxt1.getValue();
                    }
            }
            // 0xe is sendEnable (0x2), viewModel (0x4) and invalidateAll (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.sendEnable
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSendEnable1 = null;
                    if (viewModel != null) {
                        viewModelSendEnable1 = viewModel.getSendEnable();
                    }
                    updateLiveDataRegistration(1, viewModelSendEnable1);


                    // safeUnbox turns a null Boolean into false, so an unset value disables the
                    // button.
                    if (viewModelSendEnable1 != null) {
                        // read viewModel.sendEnable.getValue()
                        viewModelSendEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendEnable1.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.sendBtn.setEnabled(viewModelSendEnable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or no value, null text reaches the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendBtn, viewModelSendTxt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendTxt
        flag 1 (0x2L): viewModel.sendEnable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
