/*
 * Binds the phone-valid screen to its view model through one TextView, mboundView1. Its text comes
 * from the sendTxt LiveData, its enabled state comes from the sendEnable LiveData, and a click on
 * it calls sendEmail on the view model. The EditTexts and the ok button are only located by ID and
 * get no bound values here. Setters and LiveData observers set dirty bits and request a rebind,
 * and executeBindings takes those bits and updates only the matching views.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivityPhoneValidBindingImpl extends ActivityPhoneValidBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by ID into slots 3 to 5. Slot 0 is the root, 1 the bound
        // TextView and 2 the toolbar include.
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.et, 4);
        sViewsWithIds.put(R.id.ok, 5);
    }
    // views
    @Nullable
    private final CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View.OnClickListener mCallback147;

    public ActivityPhoneValidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneValidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for sendTxt and 1 for sendEnable.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        // Null when slot 2 holds no view.
        this.mboundView0 = bindings[2] != null ? CommonToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback147 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside masks 0xd, 0xe and 0x8, so a full rebind sets the text, the
                // enabled state and the listener.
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
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.PhoneValidViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.PhoneValidViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes both 0xd and 0xe, so a new model re-reads sendTxt and sendEnable and
            // re-registers both observers without touching the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendTxt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSendEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendTxt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendTxt, int fieldId) {
        // Only a whole-value change (fieldId 0) counts, and returning true asks the base class for
        // a rebind. Example: sendTxt getting a new string gives 0x1, which passes only the 0xd
        // mask, so just the text is reset.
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
            // The bits are taken and cleared under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendTxtGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendTxt = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSendEnable = null;
        xyz.evvario.wallet.viewmodel.PhoneValidViewModel viewModel = mViewModel;
        boolean viewModelSendEnableGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendTxt
                            viewModelSendTxt = viewModel.getSendTxt();
                        }
                        // Registers the observer in slot 0, which onFieldChange routes to
                        // onChangeViewModelSendTxt.
                        updateLiveDataRegistration(0, viewModelSendTxt);


                        if (viewModelSendTxt != null) {
                            // read viewModel.sendTxt.getValue()
                            viewModelSendTxtGetValue = viewModelSendTxt.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendEnable
                            viewModelSendEnable = viewModel.getSendEnable();
                        }
                        updateLiveDataRegistration(1, viewModelSendEnable);


                        if (viewModelSendEnable != null) {
                            // read viewModel.sendEnable.getValue()
                            viewModelSendEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendEnable.getValue());
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A disabled TextView does not react to taps, so this also gates the sendEmail click.
            this.mboundView1.setEnabled(viewModelSendEnableGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback147);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing model or null sendTxt value passes null, which shows as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSendTxtGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        xyz.evvario.wallet.viewmodel.PhoneValidViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once, at click time; with none set, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.sendEmail();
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
