/*
 * Declares the typed binding for the wallet add layout. It holds ten views as final fields and a
 * bindable WalletAddViewModel. The static inflate methods create activity_wallet_add through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Each overload
 * without a component falls back to DataBindingUtil.getDefaultComponent(), and setViewModel is
 * left to the implementing class.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.WalletAddViewModel;
import xyz.evvario.wallet.widgets.HoppMotionView;

/**
 * Abstract: a subclass supplies setViewModel and the binding logic, and passes the views to the
 * constructor in the order it declares them.
 */
public abstract class ActivityWalletAddBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final HoppMotionView creationMotion;
    @NonNull
    public final LinearLayout creationSteps;
    @NonNull
    public final TextView t1;
    @NonNull
    public final TextView t2;
    @NonNull
    public final TextView t3;
    @NonNull
    public final TextView t4;
    @NonNull
    public final TextView t5;
    @NonNull
    public final TextView t6;
    @NonNull
    public final TextView title;
    @Bindable
    protected WalletAddViewModel mViewModel;
    /**
     * Each view is stored exactly as given. The parent receives the root view and the count of
     * observable fields the implementation watches.
     */
    protected ActivityWalletAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView content, HoppMotionView creationMotion, LinearLayout creationSteps, TextView t1,
            TextView t2, TextView t3, TextView t4, TextView t5, TextView t6, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.creationMotion = creationMotion;
        this.creationSteps = creationSteps;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.t5 = t5;
        this.t6 = t6;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable WalletAddViewModel viewModel);
    @Nullable
    public WalletAddViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityWalletAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<ActivityWalletAddBinding>inflateInternal(inflater, R.layout.activity_wallet_add, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWalletAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWalletAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so getRoot() must be placed in a view
        // tree by the caller.
        return ViewDataBinding.<ActivityWalletAddBinding>inflateInternal(inflater, R.layout.activity_wallet_add, null, false, component);
    }
    public static ActivityWalletAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWalletAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view of activity_wallet_add that is already inflated, instead of inflating a
        // fresh copy.
        return (ActivityWalletAddBinding)bind(component, view, R.layout.activity_wallet_add);
    }
}
