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

/**
 * A view binding for the {@code def_empty_view} layout.
 * This class provides a convenient way to bind the views defined in the layout to the corresponding views
 * in the inflated layout.
 */
public final class DefEmptyViewBinding implements ViewBinding {
  /**
   * The root view of the {@code def_empty_view} layout.
   * This is the top-level view that contains all other views in the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text view with the id {@code name}.
   */
  @NonNull
  public final TextView name;

  /**
   * Constructs a new instance of the {@code DefEmptyViewBinding} class.
   *
   * @param rootView The root view of the {@code def_empty_view} layout.
   * @param name The text view with the id {@code name}.
   */
  private DefEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    // Both fields are final and set only here, so the bound views never change after binding.
    this.rootView = rootView;
    this.name = name;
  }

  /**
   * Inflates a new instance of the {@code DefEmptyViewBinding} class.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @return A new instance of the {@code DefEmptyViewBinding} class.
   */
  @NonNull
  public static DefEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the {@code DefEmptyViewBinding} class.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @param parent The parent {@link ViewGroup} that the inflated layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent {@link ViewGroup}.
   * @return A new instance of the {@code DefEmptyViewBinding} class.
   */
  @NonNull
  public static DefEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; a null parent just
    // means no layout parameters.
    View root = inflater.inflate(R.layout.def_empty_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of the {@code DefEmptyViewBinding} class to the provided root view.
   *
   * @param rootView The root view of the {@code def_empty_view} layout.
   * @return A new instance of the {@code DefEmptyViewBinding} class.
   */
  @NonNull
  public static DefEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break always reports the name view.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DefEmptyViewBinding((LinearLayout) rootView, name);
    }
    // Reached only when name is absent; throws NullPointerException with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
