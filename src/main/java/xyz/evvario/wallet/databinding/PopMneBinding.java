/*
 * Gives typed access to the five required children of the pop_mne layout: ed, left, right,
 * subtitle and title. inflate builds the layout and passes its root to bind. bind looks each id up
 * in that order and throws a NullPointerException naming the first one not found. On success the
 * final fields hold the views for the binding's lifetime.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

public final class PopMneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ed;

  @NonNull
  public final Button left;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind once all five views were found.
   */
  private PopMneBinding(@NonNull LinearLayout rootView, @NonNull EditText ed, @NonNull Button left,
      @NonNull Button right, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.ed = ed;
    this.left = left;
    this.right = right;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent only shapes layout
    // params, and when attaching is asked, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_mne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view leaves the root already attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Requires a LinearLayout root, since the constructor call casts to it; a view with a matching
   * id but another class fails on assignment with ClassCastException.
   */
  @NonNull
  public static PopMneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ed;
      EditText ed = ViewBindings.findChildViewById(rootView, id);
      if (ed == null) {
        break missingId;
      }

      id = R.id.left;
      Button left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      Button right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopMneBinding((LinearLayout) rootView, ed, left, right, subtitle, title);
    }
    // id holds the failing resource id here, turned into its package:type/entry name so the
    // message reads as a view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
