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
 * A binding class for the {@code c_tab_trade} layout.
 * It provides a convenient way to access the views defined in the layout file.
 */
public final class CTabTradeBinding implements ViewBinding {
  /**
   * The root view of the {@code c_tab_trade} layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@link ImageView} for the tab icon.
   */
  @NonNull
  public final ImageView tabIcon;

  /**
   * The {@link TextView} for the tab text.
   */
  @NonNull
  public final TextView tabText;

  private CTabTradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  /**
   * Inflate a new instance of the {@code CTabTradeBinding} class.
   *
   * @param inflater The {@link LayoutInflater} to use for inflating the layout.
   * @return A new instance of the {@code CTabTradeBinding} class.
   */
  @NonNull
  public static CTabTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the {@code CTabTradeBinding} class.
   *
   * @param inflater The {@link LayoutInflater} to use for inflating the layout.
   * @param parent The parent {@link ViewGroup} to attach the inflated layout to.
   * @param attachToParent Whether to attach the inflated layout to the parent.
   * @return A new instance of the {@code CTabTradeBinding} class.
   */
  @NonNull
  public static CTabTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the returned view is the layout root; parent, which may
    // be null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.c_tab_trade, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of the {@code CTabTradeBinding} class to the given root view.
   *
   * @param rootView The root view of the {@code c_tab_trade} layout.
   * @return A new instance of the {@code CTabTradeBinding} class.
   */
  @NonNull
  public static CTabTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the missing view; tab_icon is
      // checked before tab_text.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CTabTradeBinding((LinearLayout) rootView, tabIcon, tabText);
    }
    // Reached only through a break; reports the missing ID as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
