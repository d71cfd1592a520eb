/*
 * Maps the wallet-setting layout into a four-slot array, passes the list and the add button to the
 * base class, and keeps the included toolbar and the root LinearLayout itself. The layout has no
 * binding expressions and observes no fields, so a binding pass only clears mDirtyFlags and the
 * view model is simply stored.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class ActivityWalletSettingBindingImpl extends ActivityWalletSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rvWalletList takes slot 2 and add takes slot 3; slot 0 is the root LinearLayout and slot
        // 1 the included toolbar.
        sViewsWithIds.put(R.id.rvWalletList, 2);
        sViewsWithIds.put(R.id.add, 3);
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // runtime
    private long mDirtyFlags = -1L;
    
    public ActivityWalletSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWalletSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has nothing to handle and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        Object mboundView0 = bindings[1];
        // Wrapped as a toolbar binding only when slot 1 holds a view; otherwise the field stays
        // null.
        this.mboundView0 = (mboundView0 != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) mboundView0) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no expression to select; any nonzero value
                // keeps hasPendingBindings true until executeBindings runs.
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
        // Id 2 is the view-model variable; any other id returns false and the value is ignored.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.WalletSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.WalletSettingViewModel ViewModel) {
        // Only stores the reference, with no flag set and no rebind requested; since
        // executeBindings touches no view, a new view model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all a pass does, and it ends the pending state
            // that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

}
