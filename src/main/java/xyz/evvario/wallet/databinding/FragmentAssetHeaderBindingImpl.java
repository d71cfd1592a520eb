/*
 * Concrete binding for fragment_asset_header. A static table maps each view id to an array slot,
 * and the public constructor walks the inflated tree to fill a 14-slot array. The private
 * constructor passes slots 1 to 13 to the base class and keeps slot 0 as the root LinearLayout.
 * The layout declares no variables and no observable fields, so the dirty-flag cycle is the only
 * logic: construction and invalidateAll mark the binding dirty and ask for a rebind, and
 * executeBindings clears the flags without touching any view. hasPendingBindings reports whether
 * that clearing has happened yet.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for fragment_asset_header. Every view is found by id.
 */
public class FragmentAssetHeaderBindingImpl extends FragmentAssetHeaderBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by all instances and filled once in the static block. mapBindings reads it to decide
     * which array slot each found view is written into.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 13 are bindings array slots; slot 0 is the root.
        sViewsWithIds.put(R.id.addbox, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.balance, 3);
        sViewsWithIds.put(R.id.bridge, 4);
        sViewsWithIds.put(R.id.copy, 5);
        sViewsWithIds.put(R.id.empty, 6);
        sViewsWithIds.put(R.id.goScan, 7);
        sViewsWithIds.put(R.id.historyNotice, 8);
        sViewsWithIds.put(R.id.historyRetry, 9);
        sViewsWithIds.put(R.id.reciver, 10);
        sViewsWithIds.put(R.id.send, 11);
        sViewsWithIds.put(R.id.swap, 12);
        sViewsWithIds.put(R.id.usd, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAssetHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is 13 id entries plus slot 0 for the root. A view whose id has no entry in
        // sViewsWithIds gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAssetHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch. Each cast must match
        // the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag, which mapBindings has already read, so no stale tag
        // value is left on it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Runs last, after every view field is assigned, and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now. Calling
        // executePendingBindings forces it to run sooner.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs. mDirtyFlags starts with
            // all 64 bits set, and invalidateAll sets it to 0x1L, both of which are non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every variable id, BR.viewModel included, because this layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because the layout has no expressions to write into views.
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
