/*
 * Declares the two views and the view model field for the network-manage layout, and provides
 * static ways to get a binding for it. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which inflate
 * R.layout.activity_network_manage through inflateInternal. The bind pair does the same for a view
 * that is already inflated. The subclass supplies setViewModel, and getViewModel returns the field
 * that setter writes.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.evvario.wallet.R;

public abstract class ActivityNetworkManageBinding extends ViewDataBinding {
    @NonNull
    public final Button right;
    @NonNull
    public final RecyclerView rvChainList;
    /**
     * Written by the subclass's setViewModel; it may be null, and getViewModel then returns null.
     */
    @Bindable
    protected xyz.evvario.wallet.viewmodel.NetWorkManageViewModel mViewModel;
    protected ActivityNetworkManageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button right, RecyclerView rvChainList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.right = right;
        this.rvChainList = rvChainList;
    }
    public abstract void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.NetWorkManageViewModel ViewModel);
    public xyz.evvario.wallet.viewmodel.NetWorkManageViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityNetworkManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNetworkManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<ActivityNetworkManageBinding>inflateInternal(inflater, R.layout.activity_network_manage, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNetworkManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNetworkManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view with no parent layout parameters.
        return ViewDataBinding.<ActivityNetworkManageBinding>inflateInternal(inflater, R.layout.activity_network_manage, null, false, component);
    }
    public static ActivityNetworkManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNetworkManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that is already inflated; the cast fails if the binding found for it is
        // of another class.
        return (ActivityNetworkManageBinding)bind(component, view, R.layout.activity_network_manage);
    }
}
