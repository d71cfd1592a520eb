/*
 * Binds the settings screen layout to a SettingViewModel, but only for clicks. The constructor
 * takes the 19 mapped views from the root and builds thirteen click listeners, each with its own
 * source id. It then marks the binding dirty so the first rebind runs. executeBindings attaches
 * the listeners to the menu rows and reads no view model value into any view. Every click goes
 * through _internalCallbackOnClick, which turns the listener's source id into a menu key string
 * for the current view model's onMenuClick. The setters and the rebind share mDirtyFlags, and each
 * access to it is synchronized on this.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.CSettingMenuView;

/**
 * Implementing the listener callback lets this one object serve all thirteen row listeners,
 * telling them apart by the source id each listener was built with.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are registered here, so the toolbar in slot 14 is bound by calling
     * CommonToolbarBinding.bind directly in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array, so
     * mapBindings can place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 15 to 18 sit after the bound views in slots 0 to 14, which is why the array needs
        // 19 entries.
        sViewsWithIds.put(R.id.ivAvatar, 15);
        sViewsWithIds.put(R.id.tvNickname, 16);
        sViewsWithIds.put(R.id.tvUid, 17);
        sViewsWithIds.put(R.id.arrowView, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Stays null when slot 14 holds no view.
     */
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final CSettingMenuView mboundView10;
    @NonNull
    private final CSettingMenuView mboundView11;
    @NonNull
    private final CSettingMenuView mboundView12;
    /**
     * mboundView2 through mboundView7 are filled from slots 4 through 9, not from the slot their
     * name suggests; slot 2 is backup and slot 3 is secrity.
     */
    @NonNull
    private final CSettingMenuView mboundView2;
    @NonNull
    private final CSettingMenuView mboundView3;
    @NonNull
    private final CSettingMenuView mboundView4;
    @NonNull
    private final CSettingMenuView mboundView5;
    @NonNull
    private final CSettingMenuView mboundView6;
    @NonNull
    private final CSettingMenuView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    /**
     * Asks mapBindings for 19 slots, enough for the highest mapped index, 18.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because no observable is watched, which matches onFieldChange always
     * returning false.
     */
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[2]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[15]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[13]
            , (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // backup, mAbout and secrity are stored by the superclass from the casts above, so they
        // are read back through this. Each bound view has its tag cleared once it has been
        // located.
        this.backup.setTag(null);
        this.mAbout.setTag(null);
        // The slot can be null, hence the conditional bind.
        Object toolbar = bindings[14];
        this.mboundView01 = (toolbar != null) ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((android.view.View) toolbar) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView5 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[7];
        this.mboundView5.setTag(null);
        this.mboundView6 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[8];
        this.mboundView6.setTag(null);
        this.mboundView7 = (xyz.evvario.wallet.widgets.CSettingMenuView) bindings[9];
        this.mboundView7.setTag(null);
        this.secrity.setTag(null);
        // Ties the root view to this binding so it can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback46 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 4);
        // A listener's second argument is the source id that _internalCallbackOnClick switches on,
        // and it does not follow the field name. For example, mCallback52 carries 13, is attached
        // to mAbout and leads to "about".
        mCallback52 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 13);
        mCallback48 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 11);
        mCallback43 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        mCallback45 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 3);
        mCallback53 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 12);
        mCallback54 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 9);
        mCallback49 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 10);
        mCallback47 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 7);
        mCallback50 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 8);
        mCallback55 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 5);
        mCallback51 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 6);
        mCallback44 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 2);
        // Runs last so every listener field is assigned before executeBindings reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the 0x2 bit that executeBindings tests before attaching listeners. The 0x1
                // bit from setViewModel is never tested there, so overwriting it loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id passed to notifyPropertyChanged in setViewModel. Any
        // other id returns false and leaves all state alone.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test 0x1, so a new view model does not reattach listeners.
            // Clicks still reach it because every callback reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under one lock, so bits set while binding runs are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
        // True on the first pass (all-ones start, then 0x2 from invalidateAll) and after any
        // invalidateAll. A setViewModel alone gives 0x1 & 0x2 = 0, so nothing is attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backup.setOnClickListener(mCallback44);
            this.mAbout.setOnClickListener(mCallback52);
            this.mboundView1.setOnClickListener(mCallback43);
            this.mboundView10.setOnClickListener(mCallback49);
            this.mboundView11.setOnClickListener(mCallback48);
            this.mboundView12.setOnClickListener(mCallback53);
            this.mboundView2.setOnClickListener(mCallback46);
            this.mboundView3.setOnClickListener(mCallback55);
            this.mboundView4.setOnClickListener(mCallback51);
            this.mboundView5.setOnClickListener(mCallback47);
            this.mboundView6.setOnClickListener(mCallback50);
            this.mboundView7.setOnClickListener(mCallback54);
            this.secrity.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each id from 1 to 13 maps to exactly one menu key. An id outside that range matches no
        // case and does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback43 on mboundView1.
            case 1: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("account");
                }
                break;
            }
            // Id 2 comes from mCallback44 on backup.
            case 2: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("backup");
                }
                break;
            }
            // Id 3 comes from mCallback45 on secrity.
            case 3: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("security");
                }
                break;
            }
            // Id 4 comes from mCallback46 on mboundView2.
            case 4: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("device");
                }
                break;
            }
            // Id 5 comes from mCallback55 on mboundView3.
            case 5: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("wallet");
                }
                break;
            }
            // Id 6 comes from mCallback51 on mboundView4.
            case 6: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("network");
                }
                break;
            }
            // Id 7 comes from mCallback47 on mboundView5.
            case 7: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("book");
                }
                break;
            }
            // Id 8 comes from mCallback50 on mboundView6.
            case 8: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("lan");
                }
                break;
            }
            // Id 9 comes from mCallback54 on mboundView7.
            case 9: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("currency");
                }
                break;
            }
            // Id 10 comes from mCallback49 on mboundView10.
            case 10: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("theme");
                }
                break;
            }
            // Id 11 comes from mCallback48 on mboundView11.
            case 11: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("help");
                }
                break;
            }
            // Id 12 comes from mCallback53 on mboundView12.
            case 12: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("policy");
                }
                break;
            }
            // Id 13 comes from mCallback52 on mAbout.
            case 13: {
                // localize variables for thread safety
                // viewModel
                xyz.evvario.wallet.viewmodel.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClick("about");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
