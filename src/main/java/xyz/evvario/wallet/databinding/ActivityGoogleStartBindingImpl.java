/*
 * Wires the Google start screen's two clickable views to a GoogleStartViewModel; no view state is
 * bound, so executeBindings only attaches listeners after a full invalidation. The listeners carry
 * source id 1 for mboundView1 and 2 for right. Both forward to _internalCallbackOnClick, which
 * reads the current model and calls downloadGoogleAuth or startGoogleAuth. setViewModel stores the
 * model, sets flag 0x1 and requests a rebind, and that pass only clears the flags.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGoogleStartBindingImpl extends ActivityGoogleStartBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; mapBindings fills all 4 slots without an id map, and slot 3
        // holds the included toolbar root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback111;
    @Nullable
    private final android.view.View.OnClickListener mCallback112;

    public ActivityGoogleStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGoogleStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, because this screen registers no LiveData.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            );
        // The included toolbar is bound only if its root was found.
        this.mboundView0 = bindings[3] != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.right.setTag(null);
        setRootTag(root);
        // listeners
        mCallback111 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback112 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag that attaches listeners; for example, after setViewModel
                // the flags are 0x1, and executeBindings just clears them.
                mDirtyFlags = 0x2L;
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
            setViewModel((xyz.evvario.wallet.viewmodel.GoogleStartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.GoogleStartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are registered; every call returns false and
        // schedules no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps later changes for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.GoogleStartViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback111);
            this.right.setOnClickListener(mCallback112);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.GoogleStartViewModel viewModel = mViewModel;



        // The model is read once into a local, so the check and the call use the same object; with
        // no model, clicks do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // 2 comes from right and 1 from mboundView1, as set in the constructor.
            switch(sourceId) {
                case 2: {
                    // viewModel.startGoogleAuth()
                    ((xyz.evvario.wallet.viewmodel.GoogleStartViewModel) viewModel).startGoogleAuth();
                    break;
                }
                case 1: {
                    // viewModel.downloadGoogleAuth()
                    ((xyz.evvario.wallet.viewmodel.GoogleStartViewModel) viewModel).downloadGoogleAuth();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
