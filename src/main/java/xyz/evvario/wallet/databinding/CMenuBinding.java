package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

/**
 * A view binding for the c_menu.xml layout file, which is used to represent a menu item.
 * This class implements the ViewBinding interface, which allows it to be easily inflated and bound to the corresponding view.
 */
public final class CMenuBinding implements ViewBinding {
  /**
   * The root view of the c_menu layout.
   */
  private final FrameLayout rootView;

  /**
   * The ImageView for the icon of the menu item.
   */
  public final ImageView iconView;

  /**
   * The indicator view of the menu item.
   */
  public final View indicatorView;

  /**
   * The ImageView for the right-side icon of the menu item.
   */
  public final ImageView rightIconView;

  /**
   * The TextView for the right-side text of the menu item.
   */
  public final TextView rightTextView;

  /**
   * The TextView for the title of the menu item.
   */
  public final TextView titleView;

  /**
   * Constructs a new CMenuBinding instance.
   *
   * @param rootView The root view of the c_menu layout.
   * @param iconView The ImageView for the icon of the menu item.
   * @param indicatorView The indicator view of the menu item.
   * @param rightIconView The ImageView for the right-side icon of the menu item.
   * @param rightTextView The TextView for the right-side text of the menu item.
   * @param titleView The TextView for the title of the menu item.
   */
  private CMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull View indicatorView, @NonNull ImageView rightIconView,
      @NonNull TextView rightTextView, @NonNull TextView titleView) {
    // Every field is final and is set only here, so a binding's views never change after bind
    // succeeds.
    this.rootView = rootView;
    this.iconView = iconView;
    this.indicatorView = indicatorView;
    this.rightIconView = rightIconView;
    this.rightTextView = rightTextView;
    this.titleView = titleView;
  }

  /**
   * Inflate a new CMenuBinding instance from the given layout
   *
   * @param inflater The layout inflater to use for inflating the view.
   * @return A new CMenuBinding instance.
   */
  public static CMenuBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new CMenuBinding instance from the given layout
   *
   * @param inflater The layout inflater to use for inflating the view.
   * @param parent The parent view group used for the layout parameters.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return A new CMenuBinding instance.
   */
  public static CMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that inflate returns the layout root, not the parent;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.c_menu, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new CMenuBinding instance to the given root view.
   *
   * @param rootView The root view of the c_menu layout.
   * @return A new CMenuBinding instance.
   */
  public static CMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the first view
    // not found. Lookups run in field order: if iconView and rightIconView are both missing, only
    // iconView is reported.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.rightIconView;
      ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type throws ClassCastException here.
      return new CMenuBinding((FrameLayout) rootView, iconView, indicatorView, rightIconView,
          rightTextView, titleView);
    }
    // Reached only through a break; a missing child is reported as a NullPointerException carrying
    // the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Get the root view of the c_menu layout.
   *
   * @return The root view of the c_menu layout.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
