/*
 * Binds the user profile layout to a UserProfileViewModel and turns taps into copy or log-out
 * requests. The constructor fills a twelve-slot view array, casts four slots for the parent and
 * keeps the rest as private fields. It binds the nested layouts in slots 9 and 10 and creates
 * eight OnClickListener objects, each with its own source id. executeBindings attaches them once
 * invalidateAll has set bit 0x2. _internalCallbackOnClick then switches on that id and calls the
 * view model read at tap time.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.generated.callback.OnClickListener;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvNickname is looked up by id, at slot 11. The other slots come from binding tags,
        // which the constructor clears with setTag(null).
        sViewsWithIds.put(R.id.tvNickname, 11);
    }
    // views
    @Nullable
    private final xyz.evvario.wallet.databinding.CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final xyz.evvario.wallet.widgets.CMenuView mboundView3;
    @NonNull
    private final xyz.evvario.wallet.widgets.CMenuView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Nested binding over the view in slot 10, built with CHlineBinding.bind. It stays null when
     * that slot is empty.
     */
    @Nullable
    private final xyz.evvario.wallet.databinding.CHlineBinding mboundView51;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback94;
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback93;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback91;

    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[7]
            , (xyz.evvario.wallet.widgets.CMenuView) bindings[6]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        this.cmPuk.setTag(null);
        this.cmUid.setTag(null);
        this.ivAvatar.setTag(null);
        // Slot 9 is wrapped in its own binding rather than cast to a view type.
        Object toolbarView = bindings[9];
        this.mboundView0 = toolbarView != null ? xyz.evvario.wallet.databinding.CommonToolbarBinding.bind((View) toolbarView) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (xyz.evvario.wallet.widgets.CMenuView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (xyz.evvario.wallet.widgets.CMenuView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        Object hlineView = bindings[10];
        this.mboundView51 = hlineView != null ? xyz.evvario.wallet.databinding.CHlineBinding.bind((View) hlineView) : null;
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 1);
        mCallback96 = new OnClickListener(this, 8);
        mCallback94 = new OnClickListener(this, 6);
        mCallback95 = new OnClickListener(this, 7);
        mCallback92 = new OnClickListener(this, 4);
        mCallback93 = new OnClickListener(this, 5);
        mCallback90 = new OnClickListener(this, 2);
        mCallback91 = new OnClickListener(this, 3);
        // Sets bit 0x2 so that the first executeBindings attaches all eight listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped and only 0x2 remains.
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
        // Id 2 is the view model slot and matches the notifyPropertyChanged(2) call in
        // setViewModel. Other ids return false, and a non-UserProfileViewModel sent with id 2
        // fails the cast.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.UserProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings checks only 0x2, so the rebind that follows changes no view. The
            // handlers pick up the new model on the next tap anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observable field can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the lock, so that bits set during binding survive to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xyz.evvario.wallet.viewmodel.UserProfileViewModel viewModel = mViewModel;

        // Listeners are attached only on a full invalidation. cmUid gets two: the row click with
        // id 5 and its right icon with id 6, and both copy "uid".
        if ((dirtyFlags & 0x2L) != 0) {

            this.cmPuk.setOnClickListener(mCallback95);
            this.cmUid.setOnClickListener(mCallback93);
            this.cmUid.setRightIconClickListener(mCallback94);
            this.ivAvatar.setOnClickListener(mCallback89);
            this.mboundView2.setOnClickListener(mCallback90);
            this.mboundView3.setOnClickListener(mCallback91);
            this.mboundView4.setOnClickListener(mCallback92);
            this.mboundView8.setOnClickListener(mCallback96);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        xyz.evvario.wallet.viewmodel.UserProfileViewModel viewModel = mViewModel;



        // The source ids map to actions as follows. Ids 1 (ivAvatar) and 3 (mboundView3) copy
        // "avatar". Ids 2 (mboundView2) and 4 (mboundView4) copy "name". Ids 5 and 6 (cmUid) copy
        // "uid". Id 7 (cmPuk) copies "puk". Id 8 (mboundView8) logs out. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // Every case checks the view model read at entry, so a tap before setViewModel, or
                // after it is set to null, is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copy("avatar");
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The only case that calls logOut instead of copy.
                    viewModel.logOut();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copy("uid");
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copy("puk");
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copy("name");
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copy("uid");
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copy("name");
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copy("avatar");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
