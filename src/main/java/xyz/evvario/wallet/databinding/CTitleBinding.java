package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

/**
 * A View Binding class for the {@code c_title} layout.
 * This class holds the views of the layout.
 */
public final class CTitleBinding implements ViewBinding {
  /**
   * The root view of the {@code c_title} layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The View object representing the divider view in the {@code c_title} layout.
   */
  @NonNull
  public final View dividerView;

  /**
   * The TextView object representing the title text view in the {@code c_title} layout.
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * Private constructor for the {@code CTitleBinding} class.
   *
   * @param rootView      The root view of the {@code c_title} layout.
   * @param dividerView   The View object representing the divider view.
   * @param titleTextView The TextView object representing the title text view.
   */
  private CTitleBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleTextView = titleTextView;
  }

  /**
   * Inflates a new instance of CTitleBinding.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param parent   The ViewGroup object to which the inflated layout will be attached.
   * @return A new instance of CTitleBinding.
   */
  @NonNull
  public static CTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, because the annotation is not enforced at run time and
    // the parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views straight into parent, so parent is what gets bound and returned as
    // the root.
    inflater.inflate(R.layout.c_title, parent);
    return bind(parent);
  }

  /**
   * Binds an existing View object to a CTitleBinding instance.
   *
   * @param rootView The root view to be bound.
   * @return A new CTitleBinding instance bound to the given root view.
   */
  @NonNull
  public static CTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that after a break it names the first missing view;
      // dividerView is checked before titleTextView.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View, such as the parent passed to inflate.
      return new CTitleBinding(rootView, dividerView, titleTextView);
    }
    // Reached only through a break; a missing child throws NullPointerException with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
