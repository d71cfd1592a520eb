/*
 * Binds the views of the x_perpetual_market_picker layout without data binding. inflate builds the
 * tree, optionally adds it to a parent, then hands the root to bind. bind looks up each of seven
 * required child views by id and constructs the binding only if every one is found; otherwise it
 * throws naming the first missing id.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

public final class XPerpetualMarketPickerBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView markets;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView status;

  private XPerpetualMarketPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView empty, @NonNull RecyclerView markets, @NonNull ProgressBar progress,
      @NonNull TextView refresh, @NonNull EditText search, @NonNull TextView status) {
    this.rootView = rootView;
    this.close = close;
    this.empty = empty;
    this.markets = markets;
    this.progress = progress;
    this.refresh = refresh;
    this.search = search;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XPerpetualMarketPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XPerpetualMarketPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater never attaches; attaching is done explicitly below, while
    // a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.x_perpetual_market_picker, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XPerpetualMarketPickerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it holds the id that was not
    // found.
    int id;
    // Each null lookup breaks out of this labelled block, skipping the constructor; the label
    // shares its name with a later local variable, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.markets;
      RecyclerView markets = ViewBindings.findChildViewById(rootView, id);
      if (markets == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new XPerpetualMarketPickerBinding((LinearLayout) rootView, close, empty, markets,
          progress, refresh, search, status);
    }
    // Example: if close and empty are found but markets is missing, id is R.id.markets here, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
