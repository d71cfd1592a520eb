/*
 * Wires the meme order tab's views to a MemeOrderViewModel with Android data binding. The public
 * constructor maps the layout into a two-slot array, and the private one hands the
 * SwipeRefreshLayout and ShimmerRecyclerView to the base class. Afterwards, a dirty-flag word
 * controls rebinding: invalidateAll sets it and requests a rebind, hasPendingBindings is true
 * while it is set, and executeBindings resets it to zero without updating any view.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class TabFragmentMemeOrderBindingImpl extends TabFragmentMemeOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list view goes to slot 1; slot 0 comes from the root view and is cast below to the
        // SwipeRefreshLayout.
        sViewsWithIds.put(R.id.list, 1);
    }

    public TabFragmentMemeOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TabFragmentMemeOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Drops the tag mapBindings relied on, so that setRootTag can then store this binding on
        // the root view.
        this.refresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is the only one accepted; any other id returns false, so the caller can
        // tell it was ignored.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.MemeOrderViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.MemeOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
