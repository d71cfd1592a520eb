/*
 * Concrete binding for fragment_kline2 that maps nineteen view slots and wires one click handler.
 * The constructor fills the parent's fields from the mapBindings array and creates mCallback77
 * with this binding as its Listener. It then calls invalidateAll, which sets flag 0x2 so the first
 * executeBindings attaches that listener to the inner LinearLayout. setViewModel sets flag 0x1,
 * notifies and requests a rebind. A click reaches _internalCallbackOnClick, which reads mViewModel
 * at that moment and calls clickCa when it is not null. Flags are read and cleared under the
 * object lock.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;

public class FragmentKline2BindingImpl extends FragmentKline2Binding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each id'd view to a slot from 2 to 18. Slots 0 and 1 are left for the
        // NestedScrollView root and the LinearLayout stored in mboundView1.
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.symbol, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.into, 5);
        sViewsWithIds.put(R.id.tvHolder, 6);
        sViewsWithIds.put(R.id.tvLqd, 7);
        sViewsWithIds.put(R.id.tvMkp, 8);
        sViewsWithIds.put(R.id.tvFdv, 9);
        sViewsWithIds.put(R.id.tv24Vol, 10);
        sViewsWithIds.put(R.id.tvSupply, 11);
        sViewsWithIds.put(R.id.tvCa, 12);
        sViewsWithIds.put(R.id.llSocial, 13);
        sViewsWithIds.put(R.id.llTwitter, 14);
        sViewsWithIds.put(R.id.llTg, 15);
        sViewsWithIds.put(R.id.llWebsite, 16);
        sViewsWithIds.put(R.id.llSearchName, 17);
        sViewsWithIds.put(R.id.llSearchCa, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback77;

    public FragmentKline2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the two unnamed views in slots 0 and 1 plus the 17 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentKline2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, so onFieldChange returns false. Each argument
        // takes the slot its view has in sViewsWithIds, for example into from 5 and tvSupply from
        // 11.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view, so it no longer carries a
        // binding marker; the same is done for mboundView1.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later binding lookup from that view returns
        // this object.
        setRootTag(root);
        // listeners
        mCallback77 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, the only bit that makes executeBindings
                // attach the click listener.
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // A value of another type throws ClassCastException. Any other id returns false,
            // telling the caller the variable was not handled.
            setViewModel((xyz.evvario.wallet.viewmodel.KLine2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.KLine2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Adds bit 0x1 without clearing others. Right after construction the flags go from 0x2
            // to 0x3, so the next pass still attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the viewModel variable id used in setVariable.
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
            // Taking a copy and zeroing under the lock means a setViewModel racing with this pass
            // sets its bit on the fresh word and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.KLine2ViewModel viewModel = mViewModel;
        // Only bit 0x2 triggers the attach. A later setViewModel alone gives 0x1, which skips this
        // block; the listener from the first pass stays in place, and the new model is picked up
        // at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback77);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        xyz.evvario.wallet.viewmodel.KLine2ViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the click happens rather than when it is bound, so a model set
        // after binding is still used, and a click with no model does nothing. sourceId is not
        // checked because mCallback77 is the only callback here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clickCa();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
