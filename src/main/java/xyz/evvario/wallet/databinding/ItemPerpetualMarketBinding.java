/*
 * Binds the perpetual market list item with plain view binding. inflate always inflates
 * item_perpetual_market without attaching it, adds it to the parent if asked, then passes the root
 * to bind. bind looks up the five child views in a fixed order and either builds the immutable
 * binding or throws an exception naming the first missing id. Nothing is observed or rebound
 * afterwards.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.CImageView;

public final class ItemPerpetualMarketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView markPrice;

  @NonNull
  public final TextView marketSource;

  @NonNull
  public final TextView symbol;

  private ItemPerpetualMarketBinding(@NonNull LinearLayout rootView, @NonNull CImageView assetLogo,
      @NonNull TextView change, @NonNull TextView markPrice, @NonNull TextView marketSource,
      @NonNull TextView symbol) {
    this.rootView = rootView;
    this.assetLogo = assetLogo;
    this.change = change;
    this.markPrice = markPrice;
    this.marketSource = marketSource;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root view rather
    // than the parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_perpetual_market, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualMarketBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each lookup breaks out of this block at the first null, so the message names only the first
    // missing view, checked in the order assetLogo, change, markPrice, marketSource, symbol.
    missingId: {
      id = R.id.assetLogo;
      CImageView assetLogo = ViewBindings.findChildViewById(rootView, id);
      if (assetLogo == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.markPrice;
      TextView markPrice = ViewBindings.findChildViewById(rootView, id);
      if (markPrice == null) {
        break missingId;
      }

      id = R.id.marketSource;
      TextView marketSource = ViewBindings.findChildViewById(rootView, id);
      if (marketSource == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ItemPerpetualMarketBinding((LinearLayout) rootView, assetLogo, change, markPrice,
          marketSource, symbol);
    }
    // Reached only through a break, when id still holds the failed lookup; it is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
