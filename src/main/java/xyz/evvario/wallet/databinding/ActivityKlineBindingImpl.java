/*
 * Binds the activity_kline layout. It maps layout ids to slots in a bindings array, passes the
 * found views to ActivityKlineBinding and wires the collect icon's click to the view model.
 * mDirtyFlags records what needs rebinding. invalidateAll and setViewModel set bits and request a
 * rebind. executeBindings later reads and clears those bits under the instance lock. The click
 * listener built in the constructor calls back into _internalCallbackOnClick, which calls collect
 * on whatever view model is current at click time.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;

public class ActivityKlineBindingImpl extends ActivityKlineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 4 to 11 are keyed by id here. Slots 0 to 3 are absent from this map, and the
        // constructor reads them as the root LinearLayout, ivCollect, an inner LinearLayout and an
        // included layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.icIcon, 5);
        sViewsWithIds.put(R.id.icChainIcon, 6);
        sViewsWithIds.put(R.id.tvSymbol, 7);
        sViewsWithIds.put(R.id.tokenStatus, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.vp, 10);
        sViewsWithIds.put(R.id.swap, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final xyz.evvario.wallet.databinding.CHlineBinding mboundView21;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;

    public ActivityKlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, so it covers slots 0 through 11. Raising a slot number above 11
        // means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityKlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CImageView) bindings[6]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // Clears the tag that mapBindings used to find these views, so the views no longer carry
        // it after binding.
        this.ivCollect.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        Object childBinding_3 = bindings[3];
        // If the included layout is missing, slot 3 is null and mboundView21 stays null instead of
        // failing in CHlineBinding.bind.
        this.mboundView21 = childBinding_3 != null ? xyz.evvario.wallet.databinding.CHlineBinding.bind((android.view.View) childBinding_3) : null;
        setRootTag(root);
        // listeners
        mCallback141 = new OnClickListener(this, 1);
        // Without this first dirty mark, executeBindings would never attach the click listener to
        // ivCollect.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 view-model bit is replaced by 0x2. Bit
                // 0x2 is the one executeBindings checks before it sets the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. That includes the all-ones starting value and the 0x1
            // bit that setViewModel leaves.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this binding knows. Any other id leaves the binding unchanged
        // and returns false, so the caller can tell the variable was not applied.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.KLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.KLineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings does nothing for that bit, and clicks still reach
            // the new view model because the handler reads mViewModel when a click happens.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the id that setVariable accepts, so anything observing this
        // binding is told that viewModel changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so bits set by another thread
            // during the binding pass survive until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.KLineViewModel viewModel = mViewModel;
        // The listener is attached only when 0x2 is set, that is after invalidateAll. A rebind
        // caused by setViewModel alone (0x1) skips this step.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivCollect.setOnClickListener(mCallback141);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.KLineViewModel viewModel = mViewModel;



        // A click before setViewModel, or after the view model is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.collect();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
