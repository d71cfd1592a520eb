/*
 * Holds direct references to the four child views of the bootstrap screen, whose root is a
 * ScrollView, through plain view binding with no observed data. inflate always inflates without
 * attaching, then adds the root to parent itself when asked. bind looks up each child by id and
 * stops at the first one missing.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.AexStartupDragonView;

public final class ActivityBootstrapBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView startupBrand;

  @NonNull
  public final AexStartupDragonView startupDragon;

  @NonNull
  public final ProgressBar startupProgress;

  @NonNull
  public final TextView startupStatus;

  private ActivityBootstrapBinding(@NonNull ScrollView rootView, @NonNull TextView startupBrand,
      @NonNull AexStartupDragonView startupDragon, @NonNull ProgressBar startupProgress,
      @NonNull TextView startupStatus) {
    this.rootView = rootView;
    this.startupBrand = startupBrand;
    this.startupDragon = startupDragon;
    this.startupProgress = startupProgress;
    this.startupStatus = startupStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so inflate returns the layout root rather
    // than parent. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bootstrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBootstrapBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails it still names the view that was
    // not found.
    int id;
    // A break leaves the labeled block, skips the constructor and falls through to the error
    // below.
    missingId: {
      id = R.id.startup_brand;
      TextView startupBrand = ViewBindings.findChildViewById(rootView, id);
      if (startupBrand == null) {
        break missingId;
      }

      id = R.id.startup_dragon;
      AexStartupDragonView startupDragon = ViewBindings.findChildViewById(rootView, id);
      if (startupDragon == null) {
        break missingId;
      }

      id = R.id.startup_progress;
      ProgressBar startupProgress = ViewBindings.findChildViewById(rootView, id);
      if (startupProgress == null) {
        break missingId;
      }

      id = R.id.startup_status;
      TextView startupStatus = ViewBindings.findChildViewById(rootView, id);
      if (startupStatus == null) {
        break missingId;
      }

      // The cast requires the root of activity_bootstrap to be a ScrollView; any other root type
      // throws ClassCastException.
      return new ActivityBootstrapBinding((ScrollView) rootView, startupBrand, startupDragon,
          startupProgress, startupStatus);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
