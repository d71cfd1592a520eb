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
 * A View Binding class for the {@code c_tab} layout.
 * This class holds the views of the layout.
 */
public final class CTabBinding implements ViewBinding {
  /**
   * The root view of the {@code c_tab} layout.
   * This view is the parent of all other views in the layout.
   */
  private final LinearLayout rootView;

  /**
   * The image view for the tab icon.
   * This view displays the icon associated with the tab.
   */
  public final ImageView tabIcon;

  /**
   * The text view for the tab text.
   * This view displays the text associated with the tab.
   */
  public final TextView tabText;

  /**
   * Constructs a new instance of the {@link CTabBinding} class.
   *
   * @param rootView The root view of the {@code c_tab} layout.
   * @param tabIcon   The image view for the tab icon.
   * @param tabText   The text view for the tab text.
   */
  private CTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull TextView tabText) {
    // All fields are final and set only here, so the bound views never change.
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  /**
   * Inflates a new instance of the {@link CTabBinding} class.
   *
   * @param inflater The layout inflater.
   * @return A new instance of the {@link CTabBinding} class.
   */
  @NonNull
  public static CTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the {@link CTabBinding} class.
   *
   * @param inflater The layout inflater.
   * @param parent   The parent view that the inflated layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return A new instance of the {@link CTabBinding} class.
   */
  @NonNull
  public static CTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that inflate returns the layout root; a null parent only means
    // no layout parameters are generated.
    View root = inflater.inflate(R.layout.c_tab, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of the {@link CTabBinding} class to the given view.
   *
   * @param rootView The root view of the {@code c_tab} layout.
   * @return A new instance of the {@link CTabBinding} class.
   */
  @NonNull
  public static CTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are resolved only within this root, so other layouts using the same IDs do not
      // interfere. id is set before each search so a break reports the missing view.
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new CTabBinding((LinearLayout) rootView, tabIcon, tabText);
    }
    // Reached only through a break; a missing child throws NullPointerException naming its
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
