/*
 * Binds the item_network row layout to typed fields: a balance text view, a check image, a
 * CImageView icon and a name text view under a LinearLayout root. Inflating always goes through
 * bind, which resolves each child by ID in the order balance, check, icon, name. It returns a
 * binding only when all four are found and the root is a LinearLayout; otherwise it throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.CImageView;

@SuppressWarnings("unchecked")
public final class ItemNetworkBinding implements ViewBinding {
  /**
   * Returned from getRoot; set only by the private constructor, so it is always the view given to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView check;

  @NonNull
  public final CImageView icon;

  @NonNull
  public final TextView name;

  private ItemNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull ImageView check, @NonNull CImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.balance = balance;
    this.check = check;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off keeps the returned view the layout root, which bind needs; with
    // attaching on, the inflater would hand back the parent.
    View root = inflater.inflate(R.layout.item_network, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById is generic, so the CImageView type comes from this assignment; a view
      // with this ID of another class throws ClassCastException here rather than returning null.
      CImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new ItemNetworkBinding((LinearLayout) rootView, balance, check, icon, name);
    }
    // id still holds the ID whose lookup broke out; getResourceName turns it into the name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
