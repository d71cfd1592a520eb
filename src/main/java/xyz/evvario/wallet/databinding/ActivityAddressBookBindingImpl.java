/*
 * Binds the address-book list screen to an AddressBookViewModel with a single action: tapping the
 * right button calls the model's toAdd. No observable data is tracked, so the dirty bits only mark
 * that the model was set (0x1) or that everything was invalidated (0x2), and executeBindings acts
 * on 0x2 alone. The click handler reads mViewModel at tap time, so a newly set model takes effect
 * on the next tap.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddressBookBindingImpl extends ActivityAddressBookBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 of the 4-entry bindings array is the view with id rv; slot 0 is the root, slot 1
        // the right button and slot 2 the included toolbar.
        sViewsWithIds.put(xyz.evvario.wallet.R.id.rv, 3);
    }

    // views
    @Nullable
    private final CommonToolbarBinding toolbarBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback0;

    public ActivityAddressBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAddressBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: none of the model's data is observed, so no field change ever
        // reaches this binding.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[3]
            );
        this.toolbarBinding = bindings[2] != null ? CommonToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.right.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so each full invalidation
                // re-attaches the right button's listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.AddressBookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.AddressBookViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 requests a pass, but no view depends on it; the model is used only when
            // right is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields the switch has no cases, and every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a bit set during a pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.AddressBookViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            this.right.setOnClickListener(mCallback0);
        }
    }

    /**
     * Reads mViewModel once, so the null check and the toAdd call see the same model; a tap with
     * no model does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        xyz.evvario.wallet.viewmodel.AddressBookViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toAdd();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
