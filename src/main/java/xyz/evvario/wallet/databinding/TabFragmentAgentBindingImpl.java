/*
 * Binds the agent tab layout to a TabAgentViewModel and routes two clicks to it. mapBindings fills
 * 10 slots: slots 0 to 2 hold the root FrameLayout and two clickable LinearLayouts, which have no
 * entry in the id table, and slots 3 to 9 hold the views with ids that go to the parent. The
 * constructor builds two click listeners once; they carry source ids 1 and 2 into
 * _internalCallbackOnClick, which reads the current view model at click time and calls toSetting
 * or toNetwork. Dirty bit 0x2 is the only one that reattaches the listeners, while 0x1 just marks
 * a new view model.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;

public class TabFragmentAgentBindingImpl extends TabFragmentAgentBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices start at 3 because slots 0 to 2 hold the root and the two clickable rows, which are
     * found without entries here.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
            sViewsWithIds.put(R.id.walletAvatar,3);
            sViewsWithIds.put(R.id.searchBoxContainer,4);
            sViewsWithIds.put(R.id.neticon,5);
            sViewsWithIds.put(R.id.appBarLayout,6);
            sViewsWithIds.put(R.id.tabContainer,7);
            sViewsWithIds.put(R.id.tabLayout,8);
            sViewsWithIds.put(R.id.assetsViewPager,9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback60;

    public TabFragmentAgentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: three views outside the table plus indices 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TabFragmentAgentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 3 to 9 go to the parent; the root and slots 1 and 2 are kept in this class as
        // the click targets.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 1);
        mCallback60 = new OnClickListener(this, 2);
        // Runs after the listeners are assigned, because the rebind it schedules sets them on the
        // two rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so a pending 0x1 is dropped; the full rebind this marks
                // covers it anyway.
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
        // Variable id 2 is the view model; any other id is rejected by returning false.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.TabAgentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.TabAgentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ed in so that a pending full rebind is kept: after invalidateAll gives 0x2,
            // setViewModel leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Announces variable 2, the same id setVariable checks, to property change listeners.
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
            // Snapshot and clear under the lock, so flags set during this binding pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.TabAgentViewModel viewModel = mViewModel;
        // Only a full rebind reattaches the listeners. A flag value of 0x1 alone redoes nothing,
        // which is enough because the callbacks read the view model at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback59);
            this.mboundView2.setOnClickListener(mCallback60);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor; a source id with
        // no matching case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                xyz.evvario.wallet.viewmodel.TabAgentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null view model, as before setViewModel is first called, makes the click a
                // no-op.
                if (viewModelJavaLangObjectNull) {

                    viewModel.toSetting();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                xyz.evvario.wallet.viewmodel.TabAgentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toNetwork();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L viewModel changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
