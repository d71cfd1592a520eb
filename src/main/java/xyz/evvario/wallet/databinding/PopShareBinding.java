/*
 * Binds the pop_share layout's views to typed fields: a code text, a ConstraintLayout named cover,
 * an image view named qrcode, and save and share buttons. Both inflate overloads create the view
 * tree without attaching during inflation, optionally add it to the parent, then call bind. bind
 * finds each child by id in field order and builds the binding only if all five exist. A missing
 * one raises a NullPointerException with its resource name.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

public final class PopShareBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; bind casts the inflated root to LinearLayout, so the layout must
   * keep that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  /**
   * Typed as ConstraintLayout, so bind fails with ClassCastException if the view with this id is
   * any other layout.
   */
  @NonNull
  public final ConstraintLayout cover;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final Button save;

  @NonNull
  public final Button share;

  private PopShareBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull ConstraintLayout cover, @NonNull ImageView qrcode, @NonNull Button save,
      @NonNull Button share) {
    this.rootView = rootView;
    this.code = code;
    this.cover = cover;
    this.qrcode = qrcode;
    this.save = save;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the optional addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.cover;
      // The generic lookup is cast on assignment, so a cover id on a non-ConstraintLayout view
      // throws ClassCastException rather than the null branch.
      ConstraintLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Final lookup; a missing share button is reported only when all four earlier views were
      // found.
      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new PopShareBinding((LinearLayout) rootView, code, cover, qrcode, save, share);
    }
    // id is whatever was set before the failed lookup, e.g. R.id.qrcode when code and cover exist
    // but qrcode does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
