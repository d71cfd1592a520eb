/*
 * Binds the pop_trade_method layout's options container and title text to typed fields. inflate
 * creates the root detached and optionally adds it to the parent before calling bind. bind
 * requires both children and throws a NullPointerException naming the first one it cannot find.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

public final class PopTradeMethodBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a LinearLayout because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container LinearLayout for the options, looked up by trade_method_options.
   */
  @NonNull
  public final LinearLayout tradeMethodOptions;

  @NonNull
  public final TextView tradeMethodTitle;

  private PopTradeMethodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tradeMethodOptions, @NonNull TextView tradeMethodTitle) {
    this.rootView = rootView;
    this.tradeMethodOptions = tradeMethodOptions;
    this.tradeMethodTitle = tradeMethodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTradeMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTradeMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the manual addView below requires a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_trade_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTradeMethodBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Options are checked first, so if both views are missing the message names
      // trade_method_options.
      id = R.id.trade_method_options;
      LinearLayout tradeMethodOptions = ViewBindings.findChildViewById(rootView, id);
      if (tradeMethodOptions == null) {
        break missingId;
      }

      id = R.id.trade_method_title;
      TextView tradeMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeMethodTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PopTradeMethodBinding((LinearLayout) rootView, tradeMethodOptions, tradeMethodTitle
          );
    }
    // id is the one whose lookup returned null, either the options or the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
