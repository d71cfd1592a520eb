/*
 * Declares the typed binding for the wallet manage layout. It exposes four views, including a
 * SwitchCompat, as final fields, plus a bindable WalletManageViewModel that the implementing class
 * assigns through setViewModel. The inflate overloads create activity_wallet_manage via
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. Calls
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.WalletManageViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ActivityWalletManageBinding extends ViewDataBinding {
    @NonNull
    public final TextView bls;
    @NonNull
    public final CImageView logo;
    @NonNull
    public final TextView name;
    @NonNull
    public final SwitchCompat switchBt;
    /**
     * Remains null until the implementing setViewModel stores a model, so callers of getViewModel
     * must handle null.
     */
    @Bindable
    protected WalletManageViewModel mViewModel;
    /**
     * The views are stored as passed, in the order the subclass takes them from its bindings
     * array. _localFieldCount tells the parent how many observable fields are watched.
     */
    protected ActivityWalletManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bls, CImageView logo, TextView name, SwitchCompat switchBt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bls = bls;
        this.logo = logo;
        this.name = name;
        this.switchBt = switchBt;
    }
    public abstract void setViewModel(@Nullable WalletManageViewModel viewModel);
    @Nullable
    public WalletManageViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityWalletManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and then follows the same path as the overload that takes an
        // explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the layout is added to root. With false, root only provides
        // layout parameters.
        return ViewDataBinding.<ActivityWalletManageBinding>inflateInternal(inflater, R.layout.activity_wallet_manage, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWalletManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is null and nothing is attached, so the caller places getRoot() in its own view
        // tree.
        return ViewDataBinding.<ActivityWalletManageBinding>inflateInternal(inflater, R.layout.activity_wallet_manage, null, false, component);
    }
    public static ActivityWalletManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWalletManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view of activity_wallet_manage that is already inflated, using the given
        // component.
        return (ActivityWalletManageBinding)bind(component, view, R.layout.activity_wallet_manage);
    }
}
