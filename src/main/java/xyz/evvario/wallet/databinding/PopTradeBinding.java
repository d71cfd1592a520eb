/*
 * Binds the pop_trade layout's three option rows, bridge, meme and swap, and their check images to
 * typed fields. inflate always inflates detached and then optionally attaches before calling bind.
 * bind resolves the six children in order and creates the binding only if all are present. The
 * first missing id is reported through a NullPointerException.
 */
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

public final class PopTradeBinding implements ViewBinding {
  /**
   * Root exposed by getRoot; bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bridge;

  /**
   * Maps to layout id check_bridge; the field names are camel-case forms of the snake_case ids
   * used in bind.
   */
  @NonNull
  public final ImageView checkBridge;

  @NonNull
  public final ImageView checkMeme;

  @NonNull
  public final ImageView checkSwap;

  @NonNull
  public final LinearLayout meme;

  @NonNull
  public final LinearLayout swap;

  private PopTradeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bridge,
      @NonNull ImageView checkBridge, @NonNull ImageView checkMeme, @NonNull ImageView checkSwap,
      @NonNull LinearLayout meme, @NonNull LinearLayout swap) {
    this.rootView = rootView;
    this.bridge = bridge;
    this.checkBridge = checkBridge;
    this.checkMeme = checkMeme;
    this.checkSwap = checkSwap;
    this.meme = meme;
    this.swap = swap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView runs on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.pop_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTradeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Rows and check images are looked up in the order bridge, check_bridge, check_meme,
      // check_swap, meme, swap.
      id = R.id.bridge;
      LinearLayout bridge = ViewBindings.findChildViewById(rootView, id);
      if (bridge == null) {
        break missingId;
      }

      // The layout id is check_bridge while the field is checkBridge, so the exception message
      // shows the snake_case id.
      id = R.id.check_bridge;
      ImageView checkBridge = ViewBindings.findChildViewById(rootView, id);
      if (checkBridge == null) {
        break missingId;
      }

      id = R.id.check_meme;
      ImageView checkMeme = ViewBindings.findChildViewById(rootView, id);
      if (checkMeme == null) {
        break missingId;
      }

      id = R.id.check_swap;
      ImageView checkSwap = ViewBindings.findChildViewById(rootView, id);
      if (checkSwap == null) {
        break missingId;
      }

      id = R.id.meme;
      LinearLayout meme = ViewBindings.findChildViewById(rootView, id);
      if (meme == null) {
        break missingId;
      }

      // Reached only if the other five views were found.
      id = R.id.swap;
      LinearLayout swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }

      // All six children exist; a root of another type fails this cast with ClassCastException.
      return new PopTradeBinding((LinearLayout) rootView, bridge, checkBridge, checkMeme,
          checkSwap, meme, swap);
    }
    // If check_meme is absent while bridge and check_bridge exist, id is R.id.check_meme and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
