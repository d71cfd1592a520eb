/*
 * Binds an AboutViewModel to the activity_about views: it shows the view model's versionName
 * LiveData in one TextView and sends clicks on four menu views to viewModel.click with a fixed
 * string per view. Setters and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates just the
 * views each bit affects. Click listeners are created once in the constructor and attached only on
 * a full invalidation, and each click reads mViewModel at that moment, so swapping the view model
 * needs no listener update.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // releaseNotes has a plain id rather than a binding tag, so it is listed here and
        // mapBindings puts it in slot 9 of the array.
        sViewsWithIds.put(R.id.releaseNotes, 9);
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final xyz.evvario.wallet.databinding.CHlineBinding mboundView21;
    @NonNull
    private final xyz.evvario.wallet.widgets.CSettingMenuView mboundView3;
    @NonNull
    private final xyz.evvario.wallet.widgets.CSettingMenuView mboundView4;
    @NonNull
    private final xyz.evvario.wallet.widgets.CSettingMenuView mboundView5;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 6 hold tagged views, 7 and 8 the included layouts and 9 releaseNotes,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[6]
            );
        // An included layout is bound only when its root was found; an empty slot leaves the field
        // null.
        this.mboundView0 = bindings[7] != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed for mapBindings to find the view, so it is cleared once the view
        // is stored.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = bindings[8] != null ? xyz.evvario.wallet.databinding.CHlineBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView3 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[5];
        this.mboundView5.setTag(null);
        this.vs.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback68 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        mCallback65 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback66 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        // Sets the all-views flag 0x4 so the first executeBindings both fills the text and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 2 is the same property id that setViewModel announces. Any other id is ignored and
     * reported as unset, and a non-AboutViewModel object for id 2 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read and re-register versionName but not
            // reattach listeners, because 0x2 & 0x4 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersionName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through onFieldChange when the registered LiveData emits; only fieldId 0 sets 0x1
     * and returns true so a rebind follows, and other ids are ignored.
     */
    private boolean onChangeViewModelVersionName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersionName, int fieldId) {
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
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVersionNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersionName = null;
        xyz.evvario.wallet.viewmodel.AboutViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }
            // With a null view model this registers null, dropping the observer on any LiveData
            // from an earlier view model.
            updateLiveDataRegistration(0, viewModelVersionName);


            if ((dirtyFlags & 0x7L) != 0) {
                    // read viewModel.versionName.getValue()
                    viewModelVersionNameGetValue = viewModelVersionName != null ? viewModelVersionName.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits refreshes the text; a null view model or a null LiveData value
            // passes null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVersionNameGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: setViewModel alone leaves flags at 0x2, so this block is skipped and the
            // listeners attached during the first pass stay in place.
            this.mboundView3.setOnClickListener(mCallback65);
            this.mboundView4.setOnClickListener(mCallback66);
            this.mboundView5.setOnClickListener(mCallback67);
            this.vs.setOnClickListener(mCallback68);
        }
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback67;
    @NonNull
    private final android.view.View.OnClickListener mCallback68;
    @NonNull
    private final android.view.View.OnClickListener mCallback65;
    @NonNull
    private final android.view.View.OnClickListener mCallback66;

    /**
     * sourceId is the id each listener got in the constructor: 1 for mboundView3, 2 for
     * mboundView4, 3 for mboundView5 and 4 for vs. A click with no view model set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.AboutViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.click("contract");
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.click("upgrade");
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.click("twitter");
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.click("tg");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.versionName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
