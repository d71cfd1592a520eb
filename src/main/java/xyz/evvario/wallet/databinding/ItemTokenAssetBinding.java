/*
 * Gives typed access to the nine views of the item_token_asset row and to its one bindable value,
 * an AssetBalance. The static inflate methods build the layout and return a binding. bind wraps a
 * view that was already inflated from that layout. Both routes go through ViewDataBinding, which
 * picks the concrete binding for the layout id. Callers then hand over an asset with setAsset, and
 * the subclass copies its fields into the text views on the next rebind.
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
import xyz.evvario.wallet.util.AssetBalance;
import xyz.evvario.wallet.widgets.AexRollingAmountView;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ItemTokenAssetBinding extends ViewDataBinding {
  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final TextView assetNetwork;

  @NonNull
  public final AexRollingAmountView balance;

  @NonNull
  public final CImageView chainLogo;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final AexRollingAmountView price;

  @NonNull
  public final TextView rise;

  @NonNull
  public final AexRollingAmountView value;

  /**
   * Holds the last asset given to setAsset. It is null until the first call, and getAsset returns
   * it unchanged.
   */
  @Bindable
  protected AssetBalance mAsset;

  /**
   * Takes the views the subclass has already found in the inflated tree, in name order, and keeps
   * each in its final field. _localFieldCount tells the base class how many observable fields it
   * must watch.
   */
  protected ItemTokenAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView assetLogo, TextView assetNetwork, AexRollingAmountView balance,
      CImageView chainLogo, LinearLayout llRoot, TextView name, AexRollingAmountView price,
      TextView rise, AexRollingAmountView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetLogo = assetLogo;
    this.assetNetwork = assetNetwork;
    this.balance = balance;
    this.chainLogo = chainLogo;
    this.llRoot = llRoot;
    this.name = name;
    this.price = price;
    this.rise = rise;
    this.value = value;
  }

  /**
   * The subclass stores the value and marks the row for rebinding. Null is accepted and leaves the
   * six texts blank on the next pass.
   */
  public abstract void setAsset(@Nullable AssetBalance asset);

  @Nullable
  public AssetBalance getAsset() {
    return mAsset;
  }

  @NonNull
  public static ItemTokenAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, so this overload builds the same binding
    // as the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is not added to root. root still supplies the layout
    // parameters for the row's top view.
    return ViewDataBinding.<ItemTokenAssetBinding>inflateInternal(inflater, R.layout.item_token_asset, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTokenAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view's layout_ attributes become layout parameters only
    // once the caller adds the row to a parent.
    return ViewDataBinding.<ItemTokenAssetBinding>inflateInternal(inflater, R.layout.item_token_asset, null, false, component);
  }

  public static ItemTokenAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTokenAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of item_token_asset. The cast assumes that layout maps to this
    // binding type.
    return (ItemTokenAssetBinding)bind(component, view, R.layout.item_token_asset);
  }
}
