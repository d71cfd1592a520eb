/*
 * Looks up the eight views of a market row and hands them, cast to their widget types, to the
 * ItemMarketBinding constructor. mapBindings walks the inflated tree and puts each view whose id
 * appears in sViewsWithIds into the slot given there, with the root at slot 0. The logo and price
 * widgets are CImageView and AexRollingAmountView, so a layout edit that changes their class
 * breaks the casts at construction. The binding holds no variables, so its only state is the dirty
 * flag, which is raised on construction and cleared by executeBindings.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for a market row. Every view is found by id; the adapter sets logos, price and change.
 */
public class ItemMarketBindingImpl extends ItemMarketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 8; llRoot is a nested view and not the root, which always occupies
        // slot 0.
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 8 are bindings array slots; slot 0 is the root.
        sViewsWithIds.put(R.id.assetLogo, 1);
        sViewsWithIds.put(R.id.chainLogo, 2);
        sViewsWithIds.put(R.id.llRoot, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.quoteVenue, 6);
        sViewsWithIds.put(R.id.rise, 7);
        sViewsWithIds.put(R.id.subtitle, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 9 is the root plus the eight ids mapped above; an id missing from the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 5 and 7 are cast to the custom widget classes and the others to platform
        // views; a class mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CImageView) bindings[1]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the outermost LinearLayout of the row.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root; setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because no variable has its own bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Example: just after construction the flags are 0x1, so this returns true; after
                // executeBindings they are 0 and the method returns false.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variableId is refused.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there is never an observable to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is this reset, because the adapter writes the views directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
