/*
 * Implements the send-screen binding: it finds the layout's views through a slot table, attaches
 * one click handler and forwards that click to the current SendViewModel. The constructor maps
 * eleven view slots, passes the named ones to the parent, binds the included toolbar when it is
 * present, and finishes with invalidateAll. invalidateAll sets dirty bit 0x2, the only bit
 * executeBindings acts on, so the click listener is attached on the first rebind. Setting a view
 * model sets bit 0x1, which changes no view, because the click handler reads mViewModel at the
 * moment of the tap.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivitySendBindingImpl extends ActivitySendBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 (the root, scan
        // and the toolbar) are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etAddr, 3);
        sViewsWithIds.put(R.id.clear, 4);
        sViewsWithIds.put(R.id.past, 5);
        sViewsWithIds.put(R.id.addressBook, 6);
        sViewsWithIds.put(R.id.resolveName, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.vp, 9);
        sViewsWithIds.put(R.id.next, 10);
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    public ActivitySendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout observes no LiveData or observable fields,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        // the included toolbar view may be absent
        Object toolbarView = bindings[2];
        this.mboundView0 = (toolbarView != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) toolbarView) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The tags on the root layout and scan are cleared once their references are stored.
        this.mboundView01.setTag(null);
        this.scan.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones initial value so that only
                // the listener bit is pending.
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
        // Id 2 is the view model variable, the same id setViewModel announces through
        // notifyPropertyChanged. Any other id is rejected with false.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new view model schedules a pass
            // that updates no view.
            mDirtyFlags |= 0x1L;
        }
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
        // Reading and clearing the flags under the lock means a bit marked during this pass
        // schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        xyz.evvario.wallet.viewmodel.SendViewModel viewModel = mViewModel;

        // True only after invalidateAll, so the listener is attached on the first pass and again
        // after each invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.scan.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        xyz.evvario.wallet.viewmodel.SendViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // If no view model is set, the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.scan();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
