/*
 * Holds the address, logo and name views of the item_address layout and offers static factories
 * that inflate or bind it. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the ones that take it, which pass R.layout.item_address to
 * ViewDataBinding. ItemAddressBindingImpl supplies the three views through the protected
 * constructor. No variables are declared, so callers set the text and image themselves.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for R.layout.item_address: one address row with logo, name and address.
 */
public abstract class ItemAddressBinding extends ViewDataBinding {
  public final TextView address;

  public final ImageView logo;

  public final TextView name;

  /**
   * Parameter order matches the Impl's bindings slots 1, 2 and 3; the two lists must change
   * together.
   */
  protected ItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address,
      ImageView logo,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.logo = logo;
    this.name = name;
  }

  /**
   * The inflated row is added to root only when attachToRoot is true; otherwise root just supplies
   * layout parameters.
   */
  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding by R.layout.item_address; a null component means no custom component is
    // used.
    return ViewDataBinding.<ItemAddressBinding>inflateInternal(inflater, R.layout.item_address, root, attachToRoot, component);
  }

  /**
   * Inflates a row with no parent and the default component.
   */
  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is returned detached; the caller must attach getRoot() where it belongs.
    return ViewDataBinding.<ItemAddressBinding>inflateInternal(inflater, R.layout.item_address, null, false, component);
  }

  /**
   * For a row view already inflated from item_address.
   */
  public static ItemAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ItemAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_address, because the lookup is keyed by that layout id.
    return (ItemAddressBinding)bind(component, view, R.layout.item_address);
  }
}
