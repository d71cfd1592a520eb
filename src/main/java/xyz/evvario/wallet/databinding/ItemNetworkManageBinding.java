/*
 * Binds the item_network_manage row layout to typed fields for a drag-handle image, a CImageView
 * avatar and three text views under a LinearLayout root. Both inflate overloads route through
 * bind, which finds the five children by ID in a fixed order. It returns a binding only when every
 * child is present; otherwise it throws a NullPointerException naming the missing ID. The field
 * names are camel case, while the resource IDs keep their own spelling (iv_drag_handle and
 * iv_wallet_avatar beside tvChainName), so a search by field name can miss the snake-case IDs.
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
public final class ItemNetworkManageBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot, never reassigned after
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDragHandle;

  @NonNull
  public final CImageView ivWalletAvatar;

  @NonNull
  public final TextView tvChainName;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvValue;

  private ItemNetworkManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDragHandle, @NonNull CImageView ivWalletAvatar,
      @NonNull TextView tvChainName, @NonNull TextView tvEdit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivDragHandle = ivDragHandle;
    this.ivWalletAvatar = ivWalletAvatar;
    this.tvChainName = tvChainName;
    this.tvEdit = tvEdit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is the layout root, the only view bind
    // can search correctly.
    View root = inflater.inflate(R.layout.item_network_manage, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // This ID and the next are snake case while the three text-view IDs below are camel case, so
      // each is written exactly as it appears in R.
      id = R.id.iv_drag_handle;
      ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandle == null) {
        break missingId;
      }

      id = R.id.iv_wallet_avatar;
      // The CImageView type comes from the assignment, so a view with this ID of another class
      // throws ClassCastException instead of breaking out.
      CImageView ivWalletAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletAvatar == null) {
        break missingId;
      }

      id = R.id.tvChainName;
      TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvChainName == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast to LinearLayout can still throw for
      // a root of another type.
      return new ItemNetworkManageBinding((LinearLayout) rootView, ivDragHandle, ivWalletAvatar,
          tvChainName, tvEdit, tvValue);
    }
    // Resolves the ID left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
