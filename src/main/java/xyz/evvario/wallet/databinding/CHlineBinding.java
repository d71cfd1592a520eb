package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import xyz.evvario.wallet.R;

/**
 * A view Binding object generated for the <code>c_hline</code> layout resource file.
 */
@SuppressWarnings("unused")
public final class CHlineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CHlineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only way to inflate this layout: it is attached straight into parent, and the binding's
   * root is parent, not the inflated line.
   */
  @NonNull
  public static CHlineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches to parent, and the returned view is ignored.
    inflater.inflate(R.layout.c_hline, parent);

    return bind(parent);
  }

  /**
   * Binds the provided view and returns a new instance of
   * {@link CHlineBinding}.
   *
   * @param rootView The root view to bind.
   * @return The newly created binding instance.
   */
  @NonNull
  public static CHlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Wraps any view without looking anything up, so it never fails on layout content.
    return new CHlineBinding(rootView);
  }
}
