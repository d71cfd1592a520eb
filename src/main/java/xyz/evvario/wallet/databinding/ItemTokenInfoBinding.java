/*
 * Gives typed access to six views of the item_token_info row: the add, assetLogo and chainLogo
 * images, the address and name texts, and the top LinearLayout. No bindable variable is declared,
 * so code sets these views directly. Inflating and binding both go through ViewDataBinding with
 * the item_token_info layout id.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ItemTokenInfoBinding extends ViewDataBinding {
  @NonNull
  public final CImageView add;

  @NonNull
  public final TextView address;

  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final CImageView chainLogo;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView name;

  /**
   * Views come in name order. add, assetLogo and chainLogo share a type, so swapping their
   * arguments would compile but store the wrong view in each field.
   */
  protected ItemTokenInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView add, TextView address, CImageView assetLogo, CImageView chainLogo,
      LinearLayout llRoot, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.address = address;
    this.assetLogo = assetLogo;
    this.chainLogo = chainLogo;
    this.llRoot = llRoot;
    this.name = name;
  }

  @NonNull
  public static ItemTokenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the row out of root, while root still sets its layout parameters.
    return ViewDataBinding.<ItemTokenInfoBinding>inflateInternal(inflater, R.layout.item_token_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTokenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller attaches the returned top view later.
    return ViewDataBinding.<ItemTokenInfoBinding>inflateInternal(inflater, R.layout.item_token_info, null, false, component);
  }

  public static ItemTokenInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTokenInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of item_token_info.
    return (ItemTokenInfoBinding)bind(component, view, R.layout.item_token_info);
  }
}
