/*
 * Fills ActivitySearchTokenBinding from the inflated activity_search_token hierarchy and wires the
 * add button to the view model. The constructor maps the views, creates one click callback with id
 * 1 and calls invalidateAll, so the first executeBindings pass sees flag 0x2 and attaches that
 * callback to add. A click reaches _internalCallbackOnClick, which reads mViewModel at that
 * moment, so setViewModel needs no listener rewiring. mDirtyFlags is read and written under
 * synchronized(this).
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivitySearchTokenBindingImpl extends ActivitySearchTokenBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slot 1 is the add button, which has no entry here; the thirteen ids
     * fill slots 2 to 14, hence 15 slots in mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.navBox, 2);
        sViewsWithIds.put(R.id.searchHeader, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.searchBoxContainer, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.clear, 7);
        sViewsWithIds.put(R.id.networkSwitchContainer, 8);
        sViewsWithIds.put(R.id.networkMotion, 9);
        sViewsWithIds.put(R.id.neticon, 10);
        sViewsWithIds.put(R.id.searchStatus, 11);
        sViewsWithIds.put(R.id.titleTextView, 12);
        sViewsWithIds.put(R.id.refresh, 13);
        sViewsWithIds.put(R.id.list, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ActivitySearchTokenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySearchTokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (xyz.evvario.wallet.widgets.AexBrandMotionView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        // Because add has no id entry, it reaches slot 1 through its tag; that tag is cleared once
        // the view is stored.
        this.add.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built from this binding, which implements the callback's Listener, and source id 1; it
        // must exist before invalidateAll so that the first binding pass has a listener to attach.
        mCallback8 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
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
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SearchTokenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SearchTokenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 0 only, while the listener is attached on flag 0x2, so a new view model
            // leaves the existing listener in place; the click path picks up the new value by
            // reading mViewModel.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during this pass marks
            // the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.SearchTokenViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.add.setOnClickListener(mCallback8);
        }
    }

    // Forwards clicks on the add button to the view model
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        xyz.evvario.wallet.viewmodel.SearchTokenViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // A null view model makes the click do nothing; sourceId is not checked because the one
        // callback here uses id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toAdd();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
