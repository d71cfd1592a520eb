package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.AexHoppIconView;

/**
 * A view binding for the c_setting_menu.xml layout file, which is used to represent a setting menu item.
 * This class implements the ViewBinding interface, which allows it to be easily inflated and bound to the corresponding view.
 */
public final class CSettingMenuBinding implements ViewBinding {
  /**
   * The root view of the c_setting_menu layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The ImageView for the arrow icon of the setting menu item.
   */
  @NonNull
  public final ImageView arrowView;

  /**
   * The badge view of the setting menu item.
   */
  @NonNull
  public final View badgeView;

  /**
   * The AexHoppIconView for the icon of the setting menu item.
   */
  @NonNull
  public final AexHoppIconView iconView;

  /**
   * The TextView for the title of the setting menu item.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The TextView for the value of the setting menu item.
   */
  @NonNull
  public final TextView valueView;

  /**
   * Constructs a new CSettingMenuBinding instance.
   *
   * @param rootView The root view of the c_setting_menu layout.
   * @param arrowView The ImageView for the arrow icon of the setting menu item.
   * @param badgeView The badge view of the setting menu item.
   * @param iconView The AexHoppIconView for the icon of the setting menu item.
   * @param titleView The TextView for the title of the setting menu item.
   * @param valueView The TextView for the value of the setting menu item.
   */
  private CSettingMenuBinding(@NonNull View rootView, @NonNull ImageView arrowView,
      @NonNull View badgeView, @NonNull AexHoppIconView iconView, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    // Every field is final and is set only here, so the bound views never change after bind
    // succeeds.
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  /**
   * Inflate the c_setting_menu layout into the given parent and bind it.
   *
   * @param inflater The layout inflater to use for inflating the view.
   * @param parent The parent the layout is inflated into; it becomes the root view.
   * @return A new CSettingMenuBinding instance.
   */
  @NonNull
  public static CSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, because the annotation is not enforced at run time and
    // this parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent holds them and is
    // the view bound below.
    inflater.inflate(R.layout.c_setting_menu, parent);
    // The root kept by this binding is the caller's parent, not a view created by inflation.
    return bind(parent);
  }

  /**
   * Bind a new CSettingMenuBinding instance to the given root view.
   *
   * @param rootView The root view of the c_setting_menu layout.
   * @return A new CSettingMenuBinding instance.
   */
  @NonNull
  public static CSettingMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its ID first, so after a break id names the first missing view, in
      // field order.
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AexHoppIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View, including the parent passed to inflate.
      return new CSettingMenuBinding(rootView, arrowView, badgeView, iconView, titleView, valueView);
    }
    // Reached only through a break; a missing child is reported as a NullPointerException naming
    // its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
