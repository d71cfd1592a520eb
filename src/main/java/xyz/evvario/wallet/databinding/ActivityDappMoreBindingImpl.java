/*
 * Builds the activity_dapp_more binding by walking the inflated view tree once. The walk fills the
 * parent's desc and rv fields, keeps the root LinearLayout and wraps the included toolbar in a
 * CommonToolbarBinding. mDirtyFlags drives rebinding: invalidateAll sets a flag and schedules a
 * pass, and executeBindings only clears the flags, because no view here reads from the view model.
 * Every read and write of mDirtyFlags is synchronized on the binding.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class ActivityDappMoreBindingImpl extends ActivityDappMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: desc goes to slot 2 and rv to slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityDappMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root, slot 1 the included toolbar,
        // and slots 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDappMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Slot 1 can be empty after the walk, so the toolbar binding is null instead of failing on
        // a missing view.
        this.mboundView0 = (bindings[1] != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so it no longer carries the layout's binding marker.
        this.mboundView01.setTag(null);
        // Stores this binding as the root's tag, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2); the view model flag stays clear, and executeBindings
                // clears everything anyway.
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
        // Only variable id 2 is accepted and passed to setViewModel; any other id returns false,
        // which tells the caller this binding has no such variable.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.DappMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.DappMoreViewModel ViewModel) {
        // Stores the reference only; it sets no dirty flag and requests no rebind, so no view
        // changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false
            // until invalidateAll runs again.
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
