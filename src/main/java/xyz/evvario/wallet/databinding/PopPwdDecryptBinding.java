/*
 * Binds the pop_pwd_decrypt layout's single edit text, left and right buttons and title text to
 * typed fields. inflate always inflates detached and then optionally adds the root to the parent
 * before handing it to bind. bind resolves the four children by id in order and creates the
 * binding only when none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class PopPwdDecryptBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it must be a LinearLayout because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final Button left;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView tvTitle;

  private PopPwdDecryptBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull Button left, @NonNull Button right, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.et = et;
    this.left = left;
    this.right = right;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPwdDecryptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPwdDecryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching happens below with addView, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_pwd_decrypt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPwdDecryptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById looks only among the root's children, and a match of the wrong widget
      // type throws ClassCastException on assignment.
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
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

      // Last lookup; reaching past it means all four views exist.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is some other ViewGroup.
      return new PopPwdDecryptBinding((LinearLayout) rootView, et, left, right, tvTitle);
    }
    // Because each step sets id before searching, id here is the one that failed; with et present
    // and left missing, the message names left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
