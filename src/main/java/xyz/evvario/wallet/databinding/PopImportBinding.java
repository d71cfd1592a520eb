/*
 * Gives typed access to the eleven required child views of the pop_import layout. inflate builds
 * the layout and passes its root to bind, which looks each id up among the root's descendants and
 * stores the views in final fields. It throws a NullPointerException naming the first id it cannot
 * find. The binding holds only these references and no other state.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.VerticalRecyclerView;

import xyz.evvario.wallet.R;

/**
 * Built only through inflate or bind; the private constructor and final fields keep every
 * reference fixed for the binding's life.
 */
public final class PopImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c1;

  @NonNull
  public final ImageView c2;

  @NonNull
  public final LinearLayout google;

  @NonNull
  public final Button left;

  @NonNull
  public final LinearLayout local;

  @NonNull
  public final ProgressBar p1;

  @NonNull
  public final ProgressBar p2;

  /**
   * Typed LinearLayout despite its name; the list widget in this layout is recyclerView1, so code
   * that needs a RecyclerView must use that field.
   */
  @NonNull
  public final LinearLayout recyclerView;

  /**
   * Its type comes from the com.lxj.xpopup widget package rather than androidx, so it is the only
   * list view this binding exposes.
   */
  @NonNull
  public final VerticalRecyclerView recyclerView1;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView title;

  private PopImportBinding(@NonNull LinearLayout rootView, @NonNull ImageView c1,
      @NonNull ImageView c2, @NonNull LinearLayout google, @NonNull Button left,
      @NonNull LinearLayout local, @NonNull ProgressBar p1, @NonNull ProgressBar p2,
      @NonNull LinearLayout recyclerView, @NonNull VerticalRecyclerView recyclerView1,
      @NonNull Button right, @NonNull TextView title) {
    this.rootView = rootView;
    this.c1 = c1;
    this.c2 = c2;
    this.google = google;
    this.left = left;
    this.local = local;
    this.p1 = p1;
    this.p2 = p2;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, not parent; parent only
    // supplies layout params, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested and a required view is missing, bind throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Needs a LinearLayout root, since the constructor call casts to it; a view with a matching id
   * but another class fails on assignment with ClassCastException.
   */
  @NonNull
  public static PopImportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.c1;
      ImageView c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      ImageView c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.google;
      LinearLayout google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.left;
      Button left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.local;
      LinearLayout local = ViewBindings.findChildViewById(rootView, id);
      if (local == null) {
        break missingId;
      }

      id = R.id.p1;
      ProgressBar p1 = ViewBindings.findChildViewById(rootView, id);
      if (p1 == null) {
        break missingId;
      }

      id = R.id.p2;
      ProgressBar p2 = ViewBindings.findChildViewById(rootView, id);
      if (p2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LinearLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      VerticalRecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.right;
      Button right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopImportBinding((LinearLayout) rootView, c1, c2, google, left, local, p1, p2,
          recyclerView, recyclerView1, right, title);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order, in package:type/entry form, for example ending in :id/recyclerView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
