/*
 * Declares the typed binding for the user profile layout. It exposes four views as final fields
 * and a bindable UserProfileViewModel, which an implementing class stores through setViewModel.
 * The inflate methods create the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.UserProfileViewModel;
import xyz.evvario.wallet.widgets.CImageView;
import xyz.evvario.wallet.widgets.CMenuView;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
    @NonNull
    public final CMenuView cmPuk;
    @NonNull
    public final CMenuView cmUid;
    @NonNull
    public final CImageView ivAvatar;
    @NonNull
    public final TextView tvNickname;
    /**
     * Assigned by setViewModel in the implementing class. Until then getViewModel returns null.
     */
    @Bindable
    protected UserProfileViewModel mViewModel;
    /**
     * The views arrive in the order the implementing class takes them from its bindings array.
     * _localFieldCount is the number of observable fields that class watches.
     */
    protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CMenuView cmPuk, CMenuView cmUid, CImageView ivAvatar, TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cmPuk = cmPuk;
        this.cmUid = cmUid;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
    }
    public abstract void setViewModel(@Nullable UserProfileViewModel viewModel);
    @Nullable
    public UserProfileViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true, the layout is added to root; when
        // it is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree itself.
        return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
    }
    public static ActivityUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view of activity_user_profile that is already inflated, instead
        // of inflating a new one.
        return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
    }
}
