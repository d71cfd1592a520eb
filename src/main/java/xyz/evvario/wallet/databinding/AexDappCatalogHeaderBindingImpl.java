/*
 * Maps the dapp catalog header layout into an 11-slot bindings array, passes nine views to the
 * base class, and keeps the root LinearLayout and an included empty-view binding itself. There are
 * no expressions and no observed fields, so invalidation sets one dirty bit and a binding pass
 * only clears it.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class AexDappCatalogHeaderBindingImpl extends AexDappCatalogHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Eight views with ids but no expressions take slots 3 to 10; slot 0 is the root, slot 1
        // the emptyApps frame and slot 2 the included empty view.
        sViewsWithIds.put(R.id.dappNotice, 3);
        sViewsWithIds.put(R.id.categoryScroll, 4);
        sViewsWithIds.put(R.id.categoryTabs, 5);
        sViewsWithIds.put(R.id.dappScroll, 6);
        sViewsWithIds.put(R.id.featuredContainer, 7);
        sViewsWithIds.put(R.id.featuredPager, 8);
        sViewsWithIds.put(R.id.featuredDots, 9);
        sViewsWithIds.put(R.id.loadingApps, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final xyz.evvario.wallet.databinding.DefEmptyViewBinding mboundView1;
    // runtime
    private long mDirtyFlags = -1L;
    
    public AexDappCatalogHeaderBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AexDappCatalogHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: dappNotice is slot 3 but the third argument, and
        // categoryScroll is slot 4 but the first argument.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // emptyApps comes from slot 1 rather than from sViewsWithIds, and its tag is cleared like
        // the root's.
        this.emptyApps.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object mboundView11 = bindings[2];
        // Wrapped as DefEmptyViewBinding only when slot 2 holds a view; otherwise the field stays
        // null.
        this.mboundView1 = (mboundView11 != null) ? xyz.evvario.wallet.databinding.DefEmptyViewBinding.bind((android.view.View) mboundView11) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough; any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are set here; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

}
