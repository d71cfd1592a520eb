/*
 * Gives typed access to the views of the pop_gas layout so callers do not look them up by id
 * themselves. Either inflate overload builds the layout and hands its root to bind. bind searches
 * the tree for twenty-nine required child ids and throws a NullPointerException naming the first
 * one it cannot find. A successful bind fills final fields once. The binding keeps no other state
 * and attaches no listeners, so reading and changing the views is left to the caller.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

/**
 * The constructor is private, so instances come only from the static factories; all fields are
 * final, so the references never change after bind returns, even if views are later removed from
 * the tree.
 */
public final class PopGasBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to LinearLayout, so the layout's root
   * element must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agv;

  @NonNull
  public final TextView auto;

  @NonNull
  public final TextView c1;

  @NonNull
  public final TextView c2;

  @NonNull
  public final TextView c3;

  @NonNull
  public final TextView c4;

  @NonNull
  public final ConstraintLayout c5;

  @NonNull
  public final TextView c5Tip;

  @NonNull
  public final ConstraintLayout customBox;

  @NonNull
  public final TextView customLabel;

  @NonNull
  public final EditText edit;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout fast;

  @NonNull
  public final TextView inputTip;

  @NonNull
  public final SwitchCompat mev;

  @NonNull
  public final LinearLayout mevLayout;

  @NonNull
  public final Button ok;

  @NonNull
  public final LinearLayout segLayout;

  @NonNull
  public final LinearLayout slipLayout;

  @NonNull
  public final SwitchCompat slippage;

  @NonNull
  public final LinearLayout slow;

  @NonNull
  public final LinearLayout swapLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txAgv;

  @NonNull
  public final TextView txAgvLabel;

  @NonNull
  public final TextView txFast;

  @NonNull
  public final TextView txFastLabel;

  @NonNull
  public final TextView txSlow;

  @NonNull
  public final TextView txSlowLabel;

  private PopGasBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout agv,
      @NonNull TextView auto, @NonNull TextView c1, @NonNull TextView c2, @NonNull TextView c3,
      @NonNull TextView c4, @NonNull ConstraintLayout c5, @NonNull TextView c5Tip,
      @NonNull ConstraintLayout customBox, @NonNull TextView customLabel, @NonNull EditText edit,
      @NonNull EditText et, @NonNull LinearLayout fast, @NonNull TextView inputTip,
      @NonNull SwitchCompat mev, @NonNull LinearLayout mevLayout, @NonNull Button ok,
      @NonNull LinearLayout segLayout, @NonNull LinearLayout slipLayout,
      @NonNull SwitchCompat slippage, @NonNull LinearLayout slow,
      @NonNull LinearLayout swapLayout, @NonNull TextView title, @NonNull TextView txAgv,
      @NonNull TextView txAgvLabel, @NonNull TextView txFast, @NonNull TextView txFastLabel,
      @NonNull TextView txSlow, @NonNull TextView txSlowLabel) {
    this.rootView = rootView;
    this.agv = agv;
    this.auto = auto;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.c5Tip = c5Tip;
    this.customBox = customBox;
    this.customLabel = customLabel;
    this.edit = edit;
    this.et = et;
    this.fast = fast;
    this.inputTip = inputTip;
    this.mev = mev;
    this.mevLayout = mevLayout;
    this.ok = ok;
    this.segLayout = segLayout;
    this.slipLayout = slipLayout;
    this.slippage = slippage;
    this.slow = slow;
    this.swapLayout = swapLayout;
    this.title = title;
    this.txAgv = txAgv;
    this.txAgvLabel = txAgvLabel;
    this.txFast = txFast;
    this.txFastLabel = txFastLabel;
    this.txSlow = txSlow;
    this.txSlowLabel = txSlowLabel;
  }

  /**
   * Returns the exact view bind received, not a parent, so this is the view to add to the screen
   * when inflate did not attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach; with no parent, LayoutInflater does not
   * turn the root's layout attributes into layout params, so the root's size depends on where the
   * caller later adds it.
   */
  @NonNull
  public static PopGasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, only supplies the root's layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.pop_gas, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it with no
    // check; false allows a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing and attachToParent was true, the
    // root is already in parent by the time the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any view tree, not just one from inflate, as long as the ids are found among the
   * root's descendants and the root is a LinearLayout. Each step sets id before searching, so on
   * an early exit id holds the resource id that was not found.
   */
  @NonNull
  public static PopGasBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.agv;
      // The result is cast to the local's declared type on assignment; a view that has this id but
      // a different class fails with ClassCastException instead of the missing-view message.
      LinearLayout agv = ViewBindings.findChildViewById(rootView, id);
      if (agv == null) {
        break missingId;
      }

      id = R.id.auto;
      TextView auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.c1;
      TextView c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      TextView c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      TextView c3 = ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      TextView c4 = ViewBindings.findChildViewById(rootView, id);
      if (c4 == null) {
        break missingId;
      }

      id = R.id.c5;
      ConstraintLayout c5 = ViewBindings.findChildViewById(rootView, id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.c5Tip;
      TextView c5Tip = ViewBindings.findChildViewById(rootView, id);
      if (c5Tip == null) {
        break missingId;
      }

      id = R.id.customBox;
      ConstraintLayout customBox = ViewBindings.findChildViewById(rootView, id);
      if (customBox == null) {
        break missingId;
      }

      id = R.id.customLabel;
      TextView customLabel = ViewBindings.findChildViewById(rootView, id);
      if (customLabel == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fast;
      LinearLayout fast = ViewBindings.findChildViewById(rootView, id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.inputTip;
      TextView inputTip = ViewBindings.findChildViewById(rootView, id);
      if (inputTip == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are absent only the earliest is
      // reported; with both mev and ok missing, the message names mev.
      id = R.id.mev;
      SwitchCompat mev = ViewBindings.findChildViewById(rootView, id);
      if (mev == null) {
        break missingId;
      }

      id = R.id.mevLayout;
      LinearLayout mevLayout = ViewBindings.findChildViewById(rootView, id);
      if (mevLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.segLayout;
      LinearLayout segLayout = ViewBindings.findChildViewById(rootView, id);
      if (segLayout == null) {
        break missingId;
      }

      id = R.id.slipLayout;
      LinearLayout slipLayout = ViewBindings.findChildViewById(rootView, id);
      if (slipLayout == null) {
        break missingId;
      }

      id = R.id.slippage;
      SwitchCompat slippage = ViewBindings.findChildViewById(rootView, id);
      if (slippage == null) {
        break missingId;
      }

      id = R.id.slow;
      LinearLayout slow = ViewBindings.findChildViewById(rootView, id);
      if (slow == null) {
        break missingId;
      }

      id = R.id.swapLayout;
      LinearLayout swapLayout = ViewBindings.findChildViewById(rootView, id);
      if (swapLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txAgv;
      TextView txAgv = ViewBindings.findChildViewById(rootView, id);
      if (txAgv == null) {
        break missingId;
      }

      id = R.id.txAgvLabel;
      TextView txAgvLabel = ViewBindings.findChildViewById(rootView, id);
      if (txAgvLabel == null) {
        break missingId;
      }

      id = R.id.txFast;
      TextView txFast = ViewBindings.findChildViewById(rootView, id);
      if (txFast == null) {
        break missingId;
      }

      id = R.id.txFastLabel;
      TextView txFastLabel = ViewBindings.findChildViewById(rootView, id);
      if (txFastLabel == null) {
        break missingId;
      }

      id = R.id.txSlow;
      TextView txSlow = ViewBindings.findChildViewById(rootView, id);
      if (txSlow == null) {
        break missingId;
      }

      id = R.id.txSlowLabel;
      TextView txSlowLabel = ViewBindings.findChildViewById(rootView, id);
      if (txSlowLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the cast of rootView happens last, so
      // a root that is not a LinearLayout fails with ClassCastException only after every child was
      // found.
      return new PopGasBinding((LinearLayout) rootView, agv, auto, c1, c2, c3, c4, c5, c5Tip,
          customBox, customLabel, edit, et, fast, inputTip, mev, mevLayout, ok, segLayout,
          slipLayout, slippage, slow, swapLayout, title, txAgv, txAgvLabel, txFast, txFastLabel,
          txSlow, txSlowLabel);
    }
    // getResourceName returns the package:type/entry form, so a missing txFast is reported by a
    // name ending in :id/txFast rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
