/*
 * Concrete binding for fragment_market. The static table maps list, quoteSource, refresh and
 * refreshMessage to slots 1 to 4, the public constructor fills a 5-slot array from the inflated
 * tree, and the private constructor forwards them and keeps slot 0 as the root LinearLayout.
 * setVariable routes BR.viewModel to setViewModel, which only assigns the field. Construction and
 * invalidateAll raise the dirty flags and request a rebind, and executeBindings lowers them
 * without writing to any view.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for fragment_market. Every view is found by id.
 */
public class FragmentMarketBindingImpl extends FragmentMarketBinding {

    /**
     * Null because no other layout is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once in the static block and shared by all instances. mapBindings uses it to choose
     * each view's slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 4 are bindings array slots; slot 0 is the root.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.quoteSource, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.refreshMessage, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is four id entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. A view type change in the layout makes the matching
        // cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2L). The viewModel flag (0x1L) is never raised, since
                // setViewModel marks nothing dirty.
                mDirtyFlags = 0x2L;
        }
        // Queues executeBindings for a later frame; executePendingBindings forces it to run now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings, because the flags
            // start as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, passing BR.viewModel stores the model and returns true. Any other id
        // returns false and stores nothing. A non-null value that is not a MarketViewModel throws
        // ClassCastException.
        if (xyz.evvario.wallet.BR.viewModel == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.MarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No property change is announced after the assignment.
     */
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.MarketViewModel ViewModel) {
        // Nothing in this layout reads viewModel, so setting it triggers no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. After this, hasPendingBindings returns false until the next
            // invalidateAll.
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
