/*
 * Holds typed references to the thirteen id-bearing views of the fragment_asset_header layout and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate and bind overload goes into the androidx data binding runtime with
 * R.layout.fragment_asset_header. The runtime resolves that id to a concrete subclass such as
 * FragmentAssetHeaderBindingImpl, which passes the found views into the protected constructor.
 * Callers then use the public final fields directly. No bindable variable is declared here, so
 * nothing in this class pushes data into those views.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for R.layout.fragment_asset_header: balance, address and the asset actions above the history list.
 */
public abstract class FragmentAssetHeaderBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned. Its declared type
   * must match the view in the layout, because the subclass casts each one out of an Object array.
   */
  public final LinearLayout addbox;

  public final TextView address;

  public final TextView balance;

  public final LinearLayout bridge;

  /**
   * copy is the only ImageView in this binding. The other fields are LinearLayout containers or
   * TextView labels.
   */
  public final ImageView copy;

  public final LinearLayout empty;

  public final TextView goScan;

  public final TextView historyNotice;

  public final TextView historyRetry;

  public final LinearLayout reciver;

  public final LinearLayout send;

  public final LinearLayout swap;

  public final TextView usd;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the base class
   * must track, and FragmentAssetHeaderBindingImpl passes 0.
   */
  protected FragmentAssetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addbox,
      TextView address,
      TextView balance,
      LinearLayout bridge,
      ImageView copy,
      LinearLayout empty,
      TextView goScan,
      TextView historyNotice,
      TextView historyRetry,
      LinearLayout reciver,
      LinearLayout send,
      LinearLayout swap,
      TextView usd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addbox = addbox;
    this.address = address;
    this.balance = balance;
    this.bridge = bridge;
    this.copy = copy;
    this.empty = empty;
    this.goScan = goScan;
    this.historyNotice = historyNotice;
    this.historyRetry = historyRetry;
    this.reciver = reciver;
    this.send = send;
    this.swap = swap;
    this.usd = usd;
  }

  @NonNull
  public static FragmentAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has installed one
    // with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view. When it
    // is true, the inflated view is also added to root.
    return ViewDataBinding.<FragmentAssetHeaderBinding>inflateInternal(inflater, R.layout.fragment_asset_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload below passes a null parent. LayoutInflater therefore drops the
    // layout_* attributes of the layout's root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the caller must add
    // the returned root view to a parent itself.
    return ViewDataBinding.<FragmentAssetHeaderBinding>inflateInternal(inflater, R.layout.fragment_asset_header, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from fragment_asset_header, rather than
   * inflating a new one.
   */
  public static FragmentAssetHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentAssetHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime chooses the binding class from the layout id, and that id maps to this type's
    // subclass, so the cast holds.
    return (FragmentAssetHeaderBinding)bind(component, view, R.layout.fragment_asset_header);
  }
}
