/*
 * Concrete binding for fragment_kline3. A static table sends the eight view ids to slots 1 to 8,
 * the public constructor walks the inflated tree into a 9-slot array, and the private constructor
 * forwards those views and keeps slot 0 as the root ScrollView. setVariable accepts only
 * BR.viewModel and hands it to setViewModel, which stores it without scheduling work. Construction
 * and invalidateAll set the dirty flags and request a rebind, and executeBindings only resets
 * them, so no view value comes from this binding.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for fragment_kline3. Every view is found by id.
 */
public class FragmentKline3BindingImpl extends FragmentKline3Binding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block and shared by all instances. mapBindings reads it to place
     * each view with an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 8 are bindings array slots; slot 0 is the root.
        sViewsWithIds.put(R.id.ivBlack, 1);
        sViewsWithIds.put(R.id.ivHoney, 2);
        sViewsWithIds.put(R.id.ivIsAudit, 3);
        sViewsWithIds.put(R.id.ivIsOpen, 4);
        sViewsWithIds.put(R.id.ivLpDestroyed, 5);
        sViewsWithIds.put(R.id.ivMintable, 6);
        sViewsWithIds.put(R.id.ivNotRenounced, 7);
        sViewsWithIds.put(R.id.tvScore, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentKline3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is eight id entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentKline3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields. If any view type in the layout changes, the
        // matching cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CTokenCKItemView) bindings[1]
            , (xyz.evvario.wallet.widgets.CTokenCKItemView) bindings[2]
            , (xyz.evvario.wallet.widgets.CTokenCKItemView) bindings[3]
            , (xyz.evvario.wallet.widgets.CTokenCKItemView) bindings[4]
            , (xyz.evvario.wallet.widgets.CTokenCKItemView) bindings[5]
            , (xyz.evvario.wallet.widgets.CTokenCKItemView) bindings[6]
            , (xyz.evvario.wallet.widgets.CTokenCKItemView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root here is a ScrollView, unlike the LinearLayout roots of the other layouts. The
        // cast fails if the layout's root element changes type.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2L). Flag 0 (viewModel, 0x1L) is never set in this class.
                mDirtyFlags = 0x2L;
        }
        // Defers executeBindings to a later frame; calling executePendingBindings runs it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings first runs, because mDirtyFlags begins with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(BR.viewModel, model) stores model and returns true. Any other
        // id returns false and leaves state unchanged. A non-null value of another type throws
        // ClassCastException.
        if (xyz.evvario.wallet.BR.viewModel == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.KLine3ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No notifyPropertyChanged follows the assignment, so property listeners on this binding are
     * not told.
     */
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.KLine3ViewModel ViewModel) {
        // Nothing in this layout reads viewModel, so setting it triggers no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags. hasPendingBindings then returns false until invalidateAll
            // runs again.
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
