/*
 * Declares the six views of the activity_reciver layout and the bindable ReciverViewModel field,
 * and provides static inflate and bind entry points. The six views are two TextViews, two
 * ImageViews and two Buttons. Overloads without a component forward DataBindingUtil's default
 * component to the deprecated variants, which inflate or bind against R.layout.activity_reciver.
 * setViewModel is left to a subclass, and getViewModel returns whatever that setter stored, or
 * null before any call.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class ActivityReciverBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView copy;
    @NonNull
    public final ImageView qr;
    @NonNull
    public final TextView receiveNetwork;
    @NonNull
    public final Button save;
    @NonNull
    public final Button share;
    @Bindable
    protected xyz.evvario.wallet.viewmodel.ReciverViewModel mViewModel;
    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots a
     * subclass can register. The views are stored exactly as passed.
     */
    protected ActivityReciverBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, ImageView copy, ImageView qr, TextView receiveNetwork, Button save, Button share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.copy = copy;
        this.qr = qr;
        this.receiveNetwork = receiveNetwork;
        this.save = save;
        this.share = share;
    }
    public abstract void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.ReciverViewModel ViewModel);
    public xyz.evvario.wallet.viewmodel.ReciverViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<ActivityReciverBinding>inflateInternal(inflater, R.layout.activity_reciver, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReciverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view with no parent layout parameters.
        return ViewDataBinding.<ActivityReciverBinding>inflateInternal(inflater, R.layout.activity_reciver, null, false, component);
    }
    public static ActivityReciverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityReciverBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that is already inflated; the cast fails if the binding found for it is
        // not an ActivityReciverBinding.
        return (ActivityReciverBinding)bind(component, view, R.layout.activity_reciver);
    }
}
