/*
 * Maps the dApp search layout's views into the fields declared by ActivitySearchDappBinding and
 * keeps a dirty flag, but binds no expressions. executeBindings only clears the flag, and no
 * LiveData is observed. setViewModel stores the view model without marking anything dirty or
 * requesting a rebind.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivitySearchDappBindingImpl extends ActivitySearchDappBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are found by view id, and slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.navBox, 1);
        sViewsWithIds.put(R.id.searchHeader, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.searchBoxContainer, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.clear, 6);
        sViewsWithIds.put(R.id.titleTextView, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.list, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchDappBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // 10 is the slot array size, indices 0 to 9.
        this(bindings, root, mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDappBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // The 0 observed local fields match the empty switch in onFieldChange.
        super(bindings, root, 0
            , (android.widget.ImageView) bindingComponents[6]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindingComponents[9]
            , (com.google.android.material.appbar.AppBarLayout) bindingComponents[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindingComponents[8]
            , (android.widget.EditText) bindingComponents[5]
            , (android.widget.LinearLayout) bindingComponents[4]
            , (android.widget.LinearLayout) bindingComponents[2]
            , (android.widget.TextView) bindingComponents[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindingComponents[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindingComponents[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 makes hasPendingBindings report true until executeBindings runs once.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the viewModel variable id; any other id is ignored and reported as false.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SearchDappViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SearchDappViewModel ViewModel) {
        // Only stores the field: no bit is set and no rebind is requested, and executeBindings
        // reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases, so every field change reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then returns false until
            // the next invalidateAll.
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
