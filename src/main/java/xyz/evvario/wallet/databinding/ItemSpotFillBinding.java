/*
 * Binds the item_spot_fill row layout to a price text view and a vol text view under a
 * LinearLayout root. Either inflate overload calls bind, which looks up price and then vol. It
 * returns a binding only when both are found, and otherwise throws a NullPointerException naming
 * the first missing ID.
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

@SuppressWarnings("unchecked")
public final class ItemSpotFillBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and fixed at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView vol;

  private ItemSpotFillBinding(@NonNull LinearLayout rootView, @NonNull TextView price,
      @NonNull TextView vol) {
    this.rootView = rootView;
    this.price = price;
    this.vol = vol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: with it on, the returned view would be the parent,
    // not the row bind must search.
    View root = inflater.inflate(R.layout.item_spot_fill, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpotFillBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.vol;
      TextView vol = ViewBindings.findChildViewById(rootView, id);
      if (vol == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemSpotFillBinding((LinearLayout) rootView, price, vol);
    }
    // If price is found but vol is not, id holds R.id.vol and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
