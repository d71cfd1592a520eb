/*
 * Connects an AccountSecurityViewModel to the four menu rows of activity_account_security, so that
 * each row's click goes to viewModel.onMenuClick with a fixed key for that row. No view model
 * value is displayed, so there is no local field to observe and onFieldChange always returns
 * false. Listeners are created in the constructor and attached by executeBindings only when the
 * full-invalidation flag 0x2 is set. Setting the view model only sets 0x1, which changes no view
 * because each click reads mViewModel when it happens.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.generated.callback.OnClickListener;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so every mapped view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityAccountSecurityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 4 hold the tagged root and rows, and 5 holds the included toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The slot order is email 1, phone 2, google 3 and kyc 4, and the casts
        // below depend on it.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[1]
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[3]
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[4]
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[2]
            );
        this.mEmail.setTag(null);
        this.mGoogle.setTag(null);
        this.mKyc.setTag(null);
        this.mPhone.setTag(null);
        // The toolbar binding is created only when its root was found in slot 5; otherwise the
        // field is null.
        this.mboundView0 = bindings[5] != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback86 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mCallback83 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback84 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        // Sets 0x2 so the first executeBindings attaches all four listeners.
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
        // Accepts only property id 2, the one setViewModel reports; other ids return false and
        // leave the view model unchanged.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.AccountSecurityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.AccountSecurityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is recorded and cleared by the next executeBindings, but no view update depends
            // on it there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so updates arriving during the pass set fresh
            // bits for another pass.
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.AccountSecurityViewModel viewModel = mViewModel;

        // Example: after construction the flags are 0x2, so the listeners attach. A later
        // setViewModel gives 0x1, and 0x1 & 0x2 is 0, so the listeners are not touched again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mEmail.setOnClickListener(mCallback83);
            this.mGoogle.setOnClickListener(mCallback85);
            this.mKyc.setOnClickListener(mCallback86);
            this.mPhone.setOnClickListener(mCallback84);
        }
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback85;
    @NonNull
    private final android.view.View.OnClickListener mCallback86;
    @NonNull
    private final android.view.View.OnClickListener mCallback83;
    @NonNull
    private final android.view.View.OnClickListener mCallback84;

    /**
     * Ids map to rows as 1 email, 2 phone, 3 google and 4 kyc, and each passes that row's key.
     * With no view model set, the click is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.AccountSecurityViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMenuClick("google");
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMenuClick("kyc");
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMenuClick("email");
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMenuClick("phone");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
