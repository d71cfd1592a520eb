/*
 * Declares the bound views of the address-book list screen, a Button and a ShimmerRecyclerView,
 * together with the AddressBookViewModel field that ActivityAddressBookBindingImpl writes and
 * reads. The static inflate overloads inflate the activity_address_book layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * overloads without a component argument use DataBindingUtil's default component.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import xyz.evvario.wallet.viewmodel.AddressBookViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityAddressBookBinding extends ViewDataBinding {
    @NonNull
    public final Button right;
    @NonNull
    public final ShimmerRecyclerView rv;
    /**
     * Holds the model last passed to setViewModel; getViewModel returns it as-is, and it may be
     * null.
     */
    @Bindable
    protected AddressBookViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve; the concrete
     * subclass passes 0.
     */
    protected ActivityAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button right
        , ShimmerRecyclerView rv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.right = right;
        this.rv = rv;
    }
    public abstract void setViewModel(@Nullable AddressBookViewModel viewModel);
    @Nullable
    public AddressBookViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the base class build the binding that matches activity_address_book;
        // with attachToRoot true the inflated layout is added to root.
        return ViewDataBinding.<ActivityAddressBookBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.activity_address_book, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout's root is returned unattached.
        return ViewDataBinding.<ActivityAddressBookBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.activity_address_book, null, false, component);
    }
    public static ActivityAddressBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddressBookBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the activity_address_book layout id, so view should be the root
        // of that layout; the result is cast to this type.
        return (ActivityAddressBookBinding)bind(component, view, xyz.evvario.wallet.R.layout.activity_address_book);
    }
}
