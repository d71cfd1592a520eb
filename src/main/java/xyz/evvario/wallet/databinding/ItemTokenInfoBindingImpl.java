/*
 * Binds item_token_info with no data. mapBindings finds six views, and the constructor hands them
 * to the base class, tags the root and calls invalidateAll. The scheduled executeBindings only
 * clears the single 0x1 flag.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ItemTokenInfoBindingImpl extends ItemTokenInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot table. Slot 0 is the top view, stored as llRoot.
        sViewsWithIds.put(R.id.assetLogo, 1);
        sViewsWithIds.put(R.id.chainLogo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.add, 5);
    }

    public ItemTokenInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the top view plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTokenInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // add is slot 5 but the first view argument, because the base class takes its views in
        // name order.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[1]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the top view's layout tag and stores this binding on the root.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It marks the first pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the lock, so a write from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views. Clearing the mask ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
