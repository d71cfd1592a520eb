/*
 * Gives typed access to fourteen views of the item_token_holder row: two logos, an icon, the share
 * LinearLayout and ten text views. The top view is reached through getRoot. No bindable variable
 * is declared, so callers fill these views directly through the fields. The inflate methods build
 * the layout, bind wraps an already inflated view, and each path goes through ViewDataBinding with
 * the item_token_holder layout id.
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
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ItemTokenHolderBinding extends ViewDataBinding {
  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView buy;

  @NonNull
  public final CImageView chainLogo;

  @NonNull
  public final TextView gasTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView reciveTitle;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView sell;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView win;

  @NonNull
  public final TextView winRate;

  /**
   * Views arrive in name order from the subclass, which takes each from its slot. Eleven are
   * TextViews, so a swapped argument would still compile but put a view in the wrong field. The
   * subclass passes 0 for _localFieldCount.
   */
  protected ItemTokenHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CImageView assetLogo, TextView balance, TextView buy, CImageView chainLogo, TextView gasTitle,
      TextView name, TextView payTitle, TextView price, TextView reciveTitle,
      ImageView rightIconView, TextView sell, LinearLayout share, TextView win, TextView winRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetLogo = assetLogo;
    this.balance = balance;
    this.buy = buy;
    this.chainLogo = chainLogo;
    this.gasTitle = gasTitle;
    this.name = name;
    this.payTitle = payTitle;
    this.price = price;
    this.reciveTitle = reciveTitle;
    this.rightIconView = rightIconView;
    this.sell = sell;
    this.share = share;
    this.win = win;
    this.winRate = winRate;
  }

  @NonNull
  public static ItemTokenHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload differs from the next one only in that
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, root only supplies layout parameters, and the
    // caller must add the returned top view itself.
    return ViewDataBinding.<ItemTokenHolderBinding>inflateInternal(inflater, R.layout.item_token_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTokenHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTokenHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the top view's layout_ attributes are not applied until the row is
    // added to a parent.
    return ViewDataBinding.<ItemTokenHolderBinding>inflateInternal(inflater, R.layout.item_token_holder, null, false, component);
  }

  public static ItemTokenHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTokenHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of item_token_holder. The result is cast to this abstract type.
    return (ItemTokenHolderBinding)bind(component, view, R.layout.item_token_holder);
  }
}
