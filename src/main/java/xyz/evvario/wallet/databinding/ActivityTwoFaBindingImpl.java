/*
 * Completes ActivityTwoFaBinding by mapping the view tree into a four-slot array. It casts the two
 * id views into the parent's fields and binds the included toolbar separately. The constructor
 * then marks the binding dirty and requests a rebind. executeBindings only resets the flags, and
 * setViewModel only stores the model.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;

public class ActivityTwoFaBindingImpl extends ActivityTwoFaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 2. Slot 0 is the root and slot 1 is read below as the included
        // toolbar's root, which gives the array size 4 passed to mapBindings.
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.right, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // binding of the included toolbar layout, absent when the view is missing
    @Nullable
    private final CommonToolbarBinding toolbarLayout;

    public ActivityTwoFaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTwoFaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        Object toolbarView = bindings[1];
        // A null slot leaves toolbarLayout null instead of calling CommonToolbarBinding.bind, so
        // code reading the field must check for null.
        this.toolbarLayout = toolbarView != null ? CommonToolbarBinding.bind((View) toolbarView) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones. invalidateAll replaces that with 0x2,
        // which hasPendingBindings reports as pending.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 2 returns false and leaves the model unchanged.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.TwoFAViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.TwoFAViewModel ViewModel) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
