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
 * A binding class for the c_setting_tile layout, which is used to represent a setting tile item in the application.
 * It provides a convenient way to access the views defined in the layout file.
 */
public final class CSettingTileBinding implements ViewBinding {
  /**
   * The root is the parent passed to inflate when the binding is built that way, so it may be any
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final AexHoppIconView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private CSettingTileBinding(@NonNull View rootView, @NonNull ImageView arrowView,
      @NonNull View badgeView, @NonNull AexHoppIconView iconView, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  /**
   * Inflate a new instance of the CSettingTileBinding class using the provided LayoutInflater and ViewGroup.
   *
   * @param inflater The LayoutInflater to use for inflating the layout.
   * @param parent The ViewGroup to use as the parent for the inflated layout.
   * @return A new instance of the CSettingTileBinding class.
   */
  @NonNull
  public static CSettingTileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, because the annotation is not enforced at run time and
    // the parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why parent, not an inflated root, is bound
    // next.
    inflater.inflate(R.layout.c_setting_tile, parent);
    return bind(parent);
  }

  /**
   * Bind a new instance of the CSettingTileBinding class to the provided View.
   *
   * @param rootView The View to bind the layout to.
   * @return A new instance of the CSettingTileBinding class.
   */
  @NonNull
  public static CSettingTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each search, so after a break id names the first view missing, in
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

      return new CSettingTileBinding(rootView, arrowView, badgeView, iconView, titleView,
          valueView);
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
