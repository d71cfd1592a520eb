/*
 * Declares the item_tx transaction row: its error, hash, type and value texts and its two logo
 * images, along with static methods that inflate the layout or attach to an existing one. The
 * overloads without a component add DataBindingUtil's default component and delegate to the
 * deprecated overloads that take it as an Object. Those overloads pass R.layout.item_tx to
 * ViewDataBinding. Views reach the fields only through the protected constructor, so each field is
 * fixed for the life of the binding.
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
 * Binding for R.layout.item_tx: one transaction row with logos, type, hash, values and error.
 */
public abstract class ItemTxBinding extends ViewDataBinding {
  /**
   * Each of the seven view fields is final and assigned only in the constructor.
   */
  public final TextView error;

  public final ImageView fLogo;

  public final TextView hash;

  public final ImageView tLogo;

  public final TextView tvalue;

  public final TextView type;

  public final TextView value;

  /**
   * Subclasses must pass the views in this exact order, error through value, because each
   * parameter is stored in the field with the same name.
   */
  protected ItemTxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView error,
      ImageView fLogo,
      TextView hash,
      ImageView tLogo,
      TextView tvalue,
      TextView type,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.fLogo = fLogo;
    this.hash = hash;
    this.tLogo = tLogo;
    this.tvalue = tvalue;
    this.type = type;
    this.value = value;
  }

  @NonNull
  public static ItemTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so most callers never touch the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params; if true, the row is added to
    // root.
    return ViewDataBinding.<ItemTxBinding>inflateInternal(inflater, R.layout.item_tx, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row has no parent layout params yet.
    return ViewDataBinding.<ItemTxBinding>inflateInternal(inflater, R.layout.item_tx, null, false, component);
  }

  public static ItemTxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ItemTxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view is the root of an item_tx layout.
    return (ItemTxBinding)bind(component, view, R.layout.item_tx);
  }
}
