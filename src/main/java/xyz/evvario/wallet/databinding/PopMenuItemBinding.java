/*
 * Gives typed access to the two children of the pop_menu_item layout, an ImageView held as
 * itemCheckMark and a TextView held as itemTitle. inflate creates the layout. bind finds both by
 * id and fails with a NullPointerException naming the first missing one.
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

/**
 * Fields are final and only bind can call the private constructor, so a binding never changes
 * which views it refers to.
 */
public final class PopMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCheckMark;

  @NonNull
  public final TextView itemTitle;

  private PopMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCheckMark,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCheckMark = itemCheckMark;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind always receives the item root; addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.itemCheckMark;
      // A view with this id that is not an ImageView fails with ClassCastException on this
      // assignment.
      ImageView itemCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckMark == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new PopMenuItemBinding((LinearLayout) rootView, itemCheckMark, itemTitle);
    }
    // The resource name is in package:type/entry form, for example ending in :id/itemTitle when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
