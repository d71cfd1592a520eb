/*
 * Supplies the concrete views for ActivitySearchMarketBinding by mapping the inflated
 * activity_search_market hierarchy into an array and passing its slots to the parent constructor.
 * No view in this layout reads the view model: it is only stored, and executeBindings just clears
 * the dirty flags that invalidateAll sets. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivitySearchMarketBindingImpl extends ActivitySearchMarketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the sixteen ids
     * fill slots 1 to 16, and mapBindings is asked for 17 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navBox, 1);
        sViewsWithIds.put(R.id.searchHeader, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.searchBoxContainer, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.clear, 6);
        sViewsWithIds.put(R.id.networkSwitchContainer, 7);
        sViewsWithIds.put(R.id.networkMotion, 8);
        sViewsWithIds.put(R.id.neticon, 9);
        sViewsWithIds.put(R.id.appSearch, 10);
        sViewsWithIds.put(R.id.searchStatus, 11);
        sViewsWithIds.put(R.id.titleTextView, 12);
        sViewsWithIds.put(R.id.refresh, 13);
        sViewsWithIds.put(R.id.marketResults, 14);
        sViewsWithIds.put(R.id.list, 15);
        sViewsWithIds.put(R.id.catalogList, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySearchMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which is alphabetical by field name
        // rather than slot order; for example slot 10 is appSearch, a TextView, so it comes first.
        // Each cast must match the view type at its slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (xyz.evvario.wallet.widgets.AexBrandMotionView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root, so that a later bind or DataBindingUtil.getBinding on the
        // same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, replacing the all-ones initial value, and requestRebind
                // schedules executeBindings; hasPendingBindings reports true until that pass runs.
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
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SearchMarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SearchMarketViewModel ViewModel) {
        // Only stores the reference: no view reads the view model, so no flag is set and no rebind
        // is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields (the local field count is 0), so no
        // field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags is the whole pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at all ones; the constructor's invalidateAll replaces it with 0x2 before any binding
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
