/*
 * Declares the views and view model field for the phone-valid layout: two EditTexts, a Button and
 * the bindable PhoneValidViewModel. It also provides static inflate and bind entry points.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * variants, which resolve R.layout.activity_phone_valid. setViewModel is left to the subclass, and
 * getViewModel returns what it stored.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class ActivityPhoneValidBinding extends ViewDataBinding {
    @NonNull
    public final EditText et;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final Button ok;
    @Bindable
    protected xyz.evvario.wallet.viewmodel.PhoneValidViewModel mViewModel;
    protected ActivityPhoneValidBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText et, EditText etPhone, Button ok) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.etPhone = etPhone;
        this.ok = ok;
    }
    public abstract void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.PhoneValidViewModel ViewModel);
    public xyz.evvario.wallet.viewmodel.PhoneValidViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityPhoneValidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhoneValidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<ActivityPhoneValidBinding>inflateInternal(inflater, R.layout.activity_phone_valid, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPhoneValidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPhoneValidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view with no parent layout parameters.
        return ViewDataBinding.<ActivityPhoneValidBinding>inflateInternal(inflater, R.layout.activity_phone_valid, null, false, component);
    }
    public static ActivityPhoneValidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPhoneValidBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that is already inflated; the cast fails if the binding found for it is
        // of another class.
        return (ActivityPhoneValidBinding)bind(component, view, R.layout.activity_phone_valid);
    }
}
