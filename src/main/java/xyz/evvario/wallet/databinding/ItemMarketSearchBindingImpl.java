/*
 * Supplies the concrete binding for the market search item. mapBindings fills a 9-slot array from
 * the root: slot 0 is the root LinearLayout and slots 1 to 8 are the views listed in
 * sViewsWithIds. The constructor casts those slots into the parent's fields. No expressions are
 * bound, so the dirty flag only tracks whether a rebind is pending, and executeBindings just
 * clears it.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ItemMarketSearchBindingImpl extends ItemMarketSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices here must match the casts in the private constructor; llRoot at index 1 is a
     * different view from the root LinearLayout at index 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
            sViewsWithIds.put(R.id.llRoot,1);
            sViewsWithIds.put(R.id.assetLogo,2);
            sViewsWithIds.put(R.id.chainLogo,3);
            sViewsWithIds.put(R.id.name,4);
            sViewsWithIds.put(R.id.subtitle,5);
            sViewsWithIds.put(R.id.price,6);
            sViewsWithIds.put(R.id.rise,7);
            sViewsWithIds.put(R.id.colloct,8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMarketSearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the highest index (8, for colloct) plus one for the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMarketSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: chainLogo reads slot 3
        // and colloct reads slot 8, as the table above maps them.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[6]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a rebind, so the binding reports pending work until executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields (count 0 above), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply to views, clearing the flag is all a binding pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
