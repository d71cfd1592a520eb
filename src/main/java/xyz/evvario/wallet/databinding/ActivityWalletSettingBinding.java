/*
 * Declares the views and the view-model variable of the wallet-setting layout, and offers static
 * factories that inflate or bind that layout. A subclass supplies setViewModel and the binding
 * work. Every factory ends in inflateInternal or bind for R.layout.activity_wallet_setting, and
 * the overloads without a component use DataBindingUtil's default component.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.viewmodel.WalletSettingViewModel;

public abstract class ActivityWalletSettingBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button add;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWalletList;
    // variables
    @Bindable
    protected WalletSettingViewModel mViewModel;

    /**
     * The view arguments arrive in the order the subclass casts them from its bindings array;
     * _localFieldCount is the number of observable fields the subclass watches.
     */
    protected ActivityWalletSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button add, androidx.recyclerview.widget.RecyclerView rvWalletList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.rvWalletList = rvWalletList;
    }

    public abstract void setViewModel(@Nullable WalletSettingViewModel ViewModel);

    @Nullable
    public WalletSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root with the default component, attaching only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWalletSettingBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.activity_wallet_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the root view to a
        // hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWalletSettingBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.activity_wallet_setting, null, false, component);
    }
    @NonNull
    public static ActivityWalletSettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from activity_wallet_setting, the layout id
        // passed to bind.
        return (ActivityWalletSettingBinding)bind(component, view, xyz.evvario.wallet.R.layout.activity_wallet_setting);
    }
}
