/*
 * Binds the pop_backup layout: finds a ProgressBar named chainLogo and a CImageView named logo
 * under a root LinearLayout and holds them as final fields. inflate produces the view tree, and
 * bind verifies that both children exist and only then constructs the binding, so a caller gets
 * either a full binding or an exception.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.CImageView;

public final class PopBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar chainLogo;

  @NonNull
  public final CImageView logo;

  private PopBackupBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar chainLogo,
      @NonNull CImageView logo) {
    this.rootView = rootView;
    this.chainLogo = chainLogo;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, since inflate would
    // otherwise return parent; addView attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBackupBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID left in id.
    int id;
    // chainLogo is looked up before logo, so when both are absent the message names chainLogo.
    missingId: {
      id = R.id.chainLogo;
      ProgressBar chainLogo = ViewBindings.findChildViewById(rootView, id);
      if (chainLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      CImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new PopBackupBinding((LinearLayout) rootView, chainLogo, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
