/*
 * Binds the pop_slippage layout to typed fields: auto, custom and fixe rows, five texts c1 through
 * c5, an edit text, an ok button and a title. inflate produces a detached root, optionally adds it
 * to the parent, and passes it to bind. bind performs eleven lookups in a fixed order and
 * constructs the binding only when every one returns a view. The first missing id stops the
 * sequence and is reported in a NullPointerException.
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

public final class PopSlippageBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the layout root must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * auto, custom and fixe are LinearLayouts, and c1 to c5 are TextViews; bind's assignments
   * enforce these types with a cast.
   */
  @NonNull
  public final LinearLayout auto;

  @NonNull
  public final TextView c1;

  @NonNull
  public final TextView c2;

  @NonNull
  public final TextView c3;

  @NonNull
  public final TextView c4;

  @NonNull
  public final TextView c5;

  @NonNull
  public final LinearLayout custom;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout fixe;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  private PopSlippageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout auto,
      @NonNull TextView c1, @NonNull TextView c2, @NonNull TextView c3, @NonNull TextView c4,
      @NonNull TextView c5, @NonNull LinearLayout custom, @NonNull EditText et,
      @NonNull LinearLayout fixe, @NonNull Button ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.auto = auto;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.custom = custom;
    this.et = et;
    this.fixe = fixe;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSlippageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSlippageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done with addView below, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_slippage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSlippageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order is auto, c1 to c5, custom, et, fixe, ok, title, and the first missing view in that
      // order is the one reported.
      id = R.id.auto;
      LinearLayout auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      // c1 to c5 are looked up one at a time; each must exist on its own, so a layout with only
      // four of them still fails.
      id = R.id.c1;
      TextView c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      TextView c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      TextView c3 = ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      TextView c4 = ViewBindings.findChildViewById(rootView, id);
      if (c4 == null) {
        break missingId;
      }

      // If c5 is the first missing view, all earlier lookups succeeded and the exception names c5.
      id = R.id.c5;
      TextView c5 = ViewBindings.findChildViewById(rootView, id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.custom;
      LinearLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fixe;
      LinearLayout fixe = ViewBindings.findChildViewById(rootView, id);
      if (fixe == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eleven views were found; the root cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new PopSlippageBinding((LinearLayout) rootView, auto, c1, c2, c3, c4, c5, custom, et,
          fixe, ok, title);
    }
    // Worked case: auto, c1 and c2 found but c3 absent leaves id equal to R.id.c3, so the message
    // ends with that entry's full package:id/c3 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
