/*
 * Declares the typed view holder for R.layout.activity_address_book_add. It exposes six views (a
 * LinearLayout, a COverlappingImageView, an ImageView, two EditTexts and a Button) plus an
 * AddressBookAddViewModel variable whose setter a subclass implements. The factories inflate or
 * bind through the AndroidX ViewDataBinding helpers with that layout id, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.AddressBookAddViewModel;
import xyz.evvario.wallet.widgets.COverlappingImageView;

public abstract class ActivityAddressBookAddBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor in parameter order, so a
   * subclass must pass the views in that same order.
   */
  public final LinearLayout chainBox;

  public final COverlappingImageView cit;

  public final ImageView clear;

  public final EditText etAddress;

  public final EditText etName;

  public final Button right;

  /**
   * Null until setViewModel is called; getViewModel returns the current value.
   */
  @Bindable
  protected AddressBookAddViewModel mViewModel;

  protected ActivityAddressBookAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chainBox, COverlappingImageView cit, ImageView clear,
      EditText etAddress, EditText etName, Button right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chainBox = chainBox;
    this.cit = cit;
    this.clear = clear;
    this.etAddress = etAddress;
    this.etName = etName;
    this.right = right;
  }

  public abstract void setViewModel(@Nullable AddressBookAddViewModel viewModel);

  @Nullable
  public AddressBookAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddressBookAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddressBookAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends its layout
    // parameters.
    return ViewDataBinding.<ActivityAddressBookAddBinding>inflateInternal(inflater, R.layout.activity_address_book_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBookAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddressBookAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view stays detached until the caller adds it somewhere.
    return ViewDataBinding.<ActivityAddressBookAddBinding>inflateInternal(inflater, R.layout.activity_address_book_add, null, false, component);
  }

  public static ActivityAddressBookAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityAddressBookAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_address_book_add, because the lookup uses that
    // layout id.
    return (ActivityAddressBookAddBinding)bind(component, view, R.layout.activity_address_book_add);
  }
}
