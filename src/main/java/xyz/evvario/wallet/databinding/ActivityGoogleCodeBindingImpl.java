/*
 * Binds the Google code screen to a GoogleCodeViewModel: it shows the model's key LiveData in
 * tvKey and sends clicks on two views to the model. Clicks go through two OnClickListener objects
 * made with source ids 1 and 2, which call back into _internalCallbackOnClick with those ids.
 * setViewModel and key changes set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings clears the bits, re-reads the key on any change, and attaches the listeners only
 * after a full invalidation.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivityGoogleCodeBindingImpl extends ActivityGoogleCodeBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_qr is found by id, into slot 6; slots 0 to 5 are filled without an id entry, and
        // slot 5 holds the included toolbar root.
        sViewsWithIds.put(R.id.iv_qr, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;

    public ActivityGoogleCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGoogleCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: slot 0, the view model's key LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.llTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included toolbar is bound only if its root was found.
        this.mboundView1 = bindings[5] != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.right.setTag(null);
        this.tvKey.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        mCallback77 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listeners; 0x7 also includes it, so
                // the key is read as well.
                mDirtyFlags = 0x4L;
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
            setViewModel((xyz.evvario.wallet.viewmodel.GoogleCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.GoogleCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls under 0x7, so a new model re-reads and re-registers key but does not
            // reattach the listeners. That is not needed, because the listeners use whichever
            // model is current when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKey(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKey, int fieldId) {
        // Only fieldId 0, a LiveData value change, marks the key dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets changes that arrive during this pass set new bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.GoogleCodeViewModel viewModel = mViewModel;
        java.lang.String viewModelKeyJavaLangObjectNull = null;

        // 0x7 is every flag, so any change re-reads the key.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.key
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKey = null;
                if (viewModel != null) {
                    viewModelKey = viewModel.getKey();
                }
                // Passing null when there is no view model removes the observer from the previous
                // key LiveData.
                updateLiveDataRegistration(0, viewModelKey);


                if (viewModelKey != null) {
                    // read viewModel.key.getValue()
                    viewModelKeyJavaLangObjectNull = viewModelKey.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener objects never change, so setting them once per full invalidation is
            // enough; setViewModel alone never reaches this.
            this.mboundView2.setOnClickListener(mCallback77);
            this.right.setOnClickListener(mCallback78);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no key value, tvKey is given null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, viewModelKeyJavaLangObjectNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.GoogleCodeViewModel viewModel = mViewModel;



        // The model is read once into a local, so the check and the call use the same object; with
        // no view model, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId is the number the listener was built with: 2 for right, 1 for mboundView2.
            switch(sourceId) {
                case 2: {
                    // viewModel.validGoogleAuth()
                    ((xyz.evvario.wallet.viewmodel.GoogleCodeViewModel) viewModel).validGoogleAuth();
                    break;
                }
                case 1: {
                    // viewModel.copyGoogleAuth()
                    ((xyz.evvario.wallet.viewmodel.GoogleCodeViewModel) viewModel).copyGoogleAuth();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.key
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
