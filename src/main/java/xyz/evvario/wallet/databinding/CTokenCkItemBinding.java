package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

/**
 * CTokenCkItemBinding is a view binding class for the c_token_ck_item layout.
 * It provides a convenient way to bind the views in the layout to a single object.
 */
public final class CTokenCkItemBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The icon view for the token.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * The description view for the token.
   */
  @NonNull
  public final TextView tvDesc;

  /**
   * The title view for the token.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor for creating a new instance of CTokenCkItemBinding.
   *
   * @param rootView The root view of the layout.
   * @param ivIcon   The icon view for the token.
   * @param tvDesc   The description view for the token.
   * @param tvTitle  The title view for the token.
   */
  private CTokenCkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    // All fields are final and set only here, so the bound views never change after binding.
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates a new instance of CTokenCkItemBinding.
   *
   * @param inflater The layout inflater.
   * @return A new instance of CTokenCkItemBinding.
   */
  @NonNull
  public static CTokenCkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of CTokenCkItemBinding.
   *
   * @param inflater   The layout inflater.
   * @param parent     The parent view group.
   * @param attachToParent Whether to attach the inflated view to the parent view group.
   * @return A new instance of CTokenCkItemBinding.
   */
  @NonNull
  public static CTokenCkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; a null parent just
    // means no layout parameters.
    View root = inflater.inflate(R.layout.c_token_ck_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to a new instance of CTokenCkItemBinding.
   *
   * @param rootView The root view.
   * @return A new instance of CTokenCkItemBinding.
   */
  @NonNull
  public static CTokenCkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break reports the first missing view. Lookups run
      // ivIcon, tvDesc, tvTitle; if tvDesc is absent, tvTitle is never searched.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CTokenCkItemBinding((ConstraintLayout) rootView, ivIcon, tvDesc, tvTitle);
    }
    // Reached only through a break; reports the missing child as a NullPointerException with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root view of the layout.
   *
   * @return The root view.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
