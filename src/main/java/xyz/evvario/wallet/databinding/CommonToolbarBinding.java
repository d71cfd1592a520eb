package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;

/**
 * A class representing the binding for the common toolbar layout.
 * This class provides a convenient way to bind the layout with the corresponding views.
 */
public final class CommonToolbarBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The AppBarLayout view for the nav box.
   */
  @NonNull
  public final AppBarLayout navBox;

  /**
   * The MaterialToolbar view for the toolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private constructor for creating a new instance of CommonToolbarBinding.
   *
   * @param rootView The root view of the layout.
   * @param navBox The AppBarLayout view for the nav box.
   * @param toolbar The MaterialToolbar view for the toolbar.
   */
  private CommonToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout navBox,
      @NonNull MaterialToolbar toolbar) {
    // rootView and navBox are always the same object when built by bind.
    this.rootView = rootView;
    this.navBox = navBox;
    this.toolbar = toolbar;
  }

  /**
   * Inflates a new instance of CommonToolbarBinding.
   *
   * @param inflater The LayoutInflater to use for inflating the layout.
   * @return A new instance of CommonToolbarBinding.
   */
  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bar gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of CommonToolbarBinding.
   *
   * @param inflater The LayoutInflater to use for inflating the layout.
   * @param parent The parent ViewGroup to attach the inflated layout to.
   * @param attachToParent Whether to attach the inflated layout to the parent ViewGroup.
   * @return A new instance of CommonToolbarBinding.
   */
  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the bar itself; parent, which may be
    // null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of CommonToolbarBinding to the provided root view.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of CommonToolbarBinding.
   */
  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // The root view itself is the nav box.
    AppBarLayout navBox = (AppBarLayout) rootView;

    // The root cast above runs first, so a root that is not an AppBarLayout fails with
    // ClassCastException before the toolbar is checked. Only the toolbar needs a lookup.
    int id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      // A missing toolbar is reported as a NullPointerException carrying its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // navBox and getRoot return the same view.
    return new CommonToolbarBinding((AppBarLayout) rootView, navBox, toolbar);
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }
}
