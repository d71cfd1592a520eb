package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.HoppMotionView;

/**
 * A view Binding object generated for the <code>aex_intro_stage</code> layout resource file.
 */
@SuppressWarnings("unused")
public final class AexIntroStageBinding implements ViewBinding {
  /**
   * The root is the layout's ScrollView. The three children below are required, and bind fails if
   * any one is absent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView introArt;

  @NonNull
  public final FrameLayout introFrame;

  @NonNull
  public final HoppMotionView introMotion;

  private AexIntroStageBinding(@NonNull ScrollView rootView, @NonNull ImageView introArt,
      @NonNull FrameLayout introFrame, @NonNull HoppMotionView introMotion) {
    this.rootView = rootView;
    this.introArt = introArt;
    this.introFrame = introFrame;
    this.introMotion = introMotion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link AexIntroStageBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater instance to inflate the view.
   * @return The newly created binding instance.
   */
  @SuppressWarnings("InflateParams")
  @NonNull
  public static AexIntroStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link AexIntroStageBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater instance to inflate the view.
   * @param root The parent view that this view will be attached to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   * @return The newly created binding instance.
   */
  @NonNull
  public static AexIntroStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // The parent is passed only for layout params and the view is not attached here. It is added
    // afterwards, so attachToParent true with a null root throws.
    View view = inflater.inflate(R.layout.aex_intro_stage, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view and returns a new instance of
   * {@link AexIntroStageBinding}.
   *
   * @param rootView The root view to bind.
   * @return The newly created binding instance.
   */
  @NonNull
  public static AexIntroStageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order art, frame, motion and stop at the first miss. id keeps the failed
    // one, so the message names it, and later views are not searched.
    missingId: {
      id = R.id.introArt;
      ImageView introArt = ViewBindings.findChildViewById(rootView, id);
      if (introArt == null) {
        break missingId;
      }

      id = R.id.introFrame;
      FrameLayout introFrame = ViewBindings.findChildViewById(rootView, id);
      if (introFrame == null) {
        break missingId;
      }

      id = R.id.introMotion;
      HoppMotionView introMotion = ViewBindings.findChildViewById(rootView, id);
      if (introMotion == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView.
      return new AexIntroStageBinding((ScrollView) rootView, introArt, introFrame, introMotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException with its resource name; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
