/*
 * Maps the fourteen views of a trade history row into ItemTradeHistoryBinding: two CImageView
 * logos, an ImageView icon and eleven TextViews. The static table gives each id a slot from 1 to
 * 14, mapBindings fills a fifteen-element array from the inflated tree, and the private
 * constructor casts each slot into the superclass parameter at the same position. Slot 0 is the
 * outer LinearLayout, whose marker tag is cleared before this binding is stored as the root tag.
 * Having no variables, the binding only raises its dirty flag on construction and clears it in
 * executeBindings.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for a trade history row. Every view is found by id; the adapter sets the texts.
 */
public class ItemTradeHistoryBindingImpl extends ItemTradeHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids are listed alphabetically, and the slot numbers follow that order; slot numbers,
        // not put order, decide where each view lands.
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 14 are bindings array slots; slot 0 is the root.
        sViewsWithIds.put(R.id.assetLogo, 1);
        sViewsWithIds.put(R.id.chainLogo, 2);
        sViewsWithIds.put(R.id.gasTitle, 3);
        sViewsWithIds.put(R.id.gasValue, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.payTitle, 6);
        sViewsWithIds.put(R.id.payValue, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.reciveTitle, 9);
        sViewsWithIds.put(R.id.reciveValue, 10);
        sViewsWithIds.put(R.id.rightIconView, 11);
        sViewsWithIds.put(R.id.status, 12);
        sViewsWithIds.put(R.id.time, 13);
        sViewsWithIds.put(R.id.type, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTradeHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 15 = root slot 0 + 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemTradeHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 11 is rightIconView and is cast to ImageView, matching the eleventh view
        // parameter of the superclass; shifting any slot would put a view into the wrong field or
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CImageView) bindings[1]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The outer row container in slot 0 is kept only as a private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true at first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists; there are no per-variable bits to combine.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Example: 0x1 after construction gives true; 0 after executeBindings gives false.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Always false, because no variables are handled.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with a local field count of 0, so nothing is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The views are not touched; the rebind consists of this reset only.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
