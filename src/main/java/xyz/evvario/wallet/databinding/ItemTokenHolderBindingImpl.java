/*
 * Binds item_token_holder without any data: the layout has no variables, so the dirty mask only
 * tracks whether a first pass is pending. The constructor maps fifteen views, hands fourteen to
 * the base class and keeps the top view itself. It then calls invalidateAll, which sets 0x1 and
 * schedules a rebind. executeBindings clears the mask and writes nothing to the views.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ItemTokenHolderBindingImpl extends ItemTokenHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot table. Slot 0 is the top view.
        sViewsWithIds.put(R.id.assetLogo, 1);
        sViewsWithIds.put(R.id.chainLogo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.rightIconView, 5);
        sViewsWithIds.put(R.id.balance, 6);
        sViewsWithIds.put(R.id.gasTitle, 7);
        sViewsWithIds.put(R.id.buy, 8);
        sViewsWithIds.put(R.id.win, 9);
        sViewsWithIds.put(R.id.payTitle, 10);
        sViewsWithIds.put(R.id.price, 11);
        sViewsWithIds.put(R.id.reciveTitle, 12);
        sViewsWithIds.put(R.id.sell, 13);
        sViewsWithIds.put(R.id.winRate, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemTokenHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the top view at 0 plus the fourteen id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemTokenHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table, not the argument order. For example, balance is slot 6
        // but the second view argument, and share, the LinearLayout, is slot 4.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        // The top view is kept here because the base class has no field for it. Its layout tag is
        // cleared, and the binding is then stored on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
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
        // No observables are watched, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the mask. All the views' content comes from callers using the fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
