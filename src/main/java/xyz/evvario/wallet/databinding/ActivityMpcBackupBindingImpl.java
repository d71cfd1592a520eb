/*
 * Binds the activity_mpc_backup layout. It maps the ids of five views to array slots, passes those
 * views to ActivityMpcBackupBinding and attaches a CommonToolbarBinding to the included toolbar
 * view in slot 1. The MPCBackupViewModel is stored but no view reads it, so executeBindings only
 * clears the dirty flags. The constructor ends with invalidateAll, which marks the binding dirty
 * and requests the first binding pass.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivityMpcBackupBindingImpl extends ActivityMpcBackupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 2 to 6 are bindings array slots. Slot 0 is the root and slot 1 the included
        // toolbar layout.
        sViewsWithIds.put(R.id.google, 2);
        sViewsWithIds.put(R.id.icloud, 3);
        sViewsWithIds.put(R.id.local, 4);
        sViewsWithIds.put(R.id.backupResult, 5);
        sViewsWithIds.put(R.id.retrySync, 6);
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    /**
     * mboundView01 is the root LinearLayout from slot 0. mboundView0 is the toolbar's child
     * binding from slot 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityMpcBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMpcBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. That is
        // why slot 5 (backupResult) comes before slots 2 to 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[2]
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[3]
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        Object childBinding_1 = bindings[1];
        // If the included toolbar is missing, slot 1 is null and the toolbar child binding stays
        // null.
        this.mboundView0 = childBinding_1 != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) childBinding_1) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the flag mapping's null bit. hasPendingBindings reports true until
                // the next executeBindings.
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
        // Id 2 is the only variable this binding accepts. Any other id returns false with no
        // change.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.MPCBackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.MPCBackupViewModel ViewModel) {
        // Only stores the reference. No dirty bit, property change or rebind follows, so no view
        // is updated.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the entire binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
