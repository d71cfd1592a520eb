package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

/**
 * A view Binding object generated for the <code>aex_brand_hero</code> layout resource file.
 */
@SuppressWarnings("unused")
public final class AexBrandHeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aexHeroDragon;

  private AexBrandHeroBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aexHeroDragon) {
    this.rootView = rootView;
    this.aexHeroDragon = aexHeroDragon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link AexBrandHeroBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater instance to inflate the view.
   * @return The newly created binding instance.
   */
  @SuppressWarnings("InflateParams")
  @NonNull
  public static AexBrandHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link AexBrandHeroBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater instance to inflate the view.
   * @param root The parent view that this view will be attached to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   * @return The newly created binding instance.
   */
  @NonNull
  public static AexBrandHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // The parent is passed only for layout params and the view is not attached here. It is added
    // afterwards, so attachToParent true with a null root throws.
    View view = inflater.inflate(R.layout.aex_brand_hero, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view and returns a new instance of
   * {@link AexBrandHeroBinding}.
   *
   * @param rootView The root view to bind.
   * @return The newly created binding instance.
   */
  @NonNull
  public static AexBrandHeroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break the id names the view that was not
    // found.
    missingId: {
      id = R.id.aexHeroDragon;
      ImageView aexHeroDragon = ViewBindings.findChildViewById(rootView, id);
      if (aexHeroDragon == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new AexBrandHeroBinding((LinearLayout) rootView, aexHeroDragon);
    }
    // The error message uses the resource name of the missing id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
