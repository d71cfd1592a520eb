package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.evvario.wallet.R;

/**
 * A view Binding object generated for the <code>aex_market_empty_action</code> layout resource file.
 */
@SuppressWarnings("unused")
public final class AexMarketEmptyActionBinding implements ViewBinding {
  /**
   * The layout's only view is the button, so rootView and marketEmptyAction are the same object.
   */
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button marketEmptyAction;

  private AexMarketEmptyActionBinding(@NonNull Button rootView,
      @NonNull Button marketEmptyAction) {
    this.rootView = rootView;
    this.marketEmptyAction = marketEmptyAction;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link AexMarketEmptyActionBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater instance to inflate the view.
   * @return The newly created binding instance.
   */
  @SuppressWarnings("InflateParams")
  @NonNull
  public static AexMarketEmptyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link AexMarketEmptyActionBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater instance to inflate the view.
   * @param root The parent view that this view will be attached to.
   * @param attachToParent Whether to attach the inflated view to the parent view.
   * @return The newly created binding instance.
   */
  @NonNull
  public static AexMarketEmptyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // The parent is passed only for layout params and the view is not attached here. It is added
    // afterwards, so attachToParent true with a null root throws.
    View view = inflater.inflate(R.layout.aex_market_empty_action, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view and returns a new instance of
   * {@link AexMarketEmptyActionBinding}.
   *
   * @param rootView The root view to bind.
   * @return The newly created binding instance.
   */
  @NonNull
  public static AexMarketEmptyActionBinding bind(@NonNull View rootView) {
    // A null view fails here with the name "rootView" instead of later, on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root itself is the button. A root of any other type
    // fails this cast with ClassCastException.
    Button marketEmptyAction = (Button) rootView;

    return new AexMarketEmptyActionBinding((Button) rootView, marketEmptyAction);
  }
}
