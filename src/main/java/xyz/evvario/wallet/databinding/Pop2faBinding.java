/*
 * Binds the pop_2fa layout: a root LinearLayout plus fourteen child views, looked up once by ID
 * and exposed as final fields so callers need no further lookups. Both inflate overloads end in
 * bind, which either returns a binding with every view present or throws, so a returned instance
 * never holds a null view. The class keeps only these references and does no other work; text,
 * listeners and visibility are left to callers through the public fields.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.VerificationCodeEditText;

public final class Pop2faBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerificationCodeEditText etEmail;

  @NonNull
  public final VerificationCodeEditText etGoogle;

  @NonNull
  public final VerificationCodeEditText etPhone;

  @NonNull
  public final Button left;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailSend;

  @NonNull
  public final TextView tvGooglePaste;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private Pop2faBinding(@NonNull LinearLayout rootView, @NonNull VerificationCodeEditText etEmail,
      @NonNull VerificationCodeEditText etGoogle, @NonNull VerificationCodeEditText etPhone,
      @NonNull Button left, @NonNull LinearLayout llEmail, @NonNull LinearLayout llGoogle,
      @NonNull LinearLayout llPhone, @NonNull Button right, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailSend, @NonNull TextView tvGooglePaste, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneSend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etGoogle = etGoogle;
    this.etPhone = etPhone;
    this.left = left;
    this.llEmail = llEmail;
    this.llGoogle = llGoogle;
    this.llPhone = llPhone;
    this.right = right;
    this.tvEmail = tvEmail;
    this.tvEmailSend = tvEmailSend;
    this.tvGooglePaste = tvGooglePaste;
    this.tvPhone = tvPhone;
    this.tvPhoneSend = tvPhoneSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pop2faBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pop2faBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater.inflate with true
    // returns the parent instead of the inflated root, which bind needs; the parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.pop_2fa, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pop2faBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID left in id.
    int id;
    // Lookups run in field order, so only the first absent view is reported: if tvPhone and
    // tvTitle are both absent, the first eleven succeed, id is left at R.id.tvPhone and the
    // message names that ID.
    missingId: {
      id = R.id.etEmail;
      VerificationCodeEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGoogle;
      VerificationCodeEditText etGoogle = ViewBindings.findChildViewById(rootView, id);
      if (etGoogle == null) {
        break missingId;
      }

      id = R.id.etPhone;
      VerificationCodeEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.left;
      Button left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llGoogle;
      LinearLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.right;
      Button right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailSend;
      TextView tvEmailSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSend == null) {
        break missingId;
      }

      id = R.id.tvGooglePaste;
      TextView tvGooglePaste = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePaste == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneSend;
      TextView tvPhoneSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type fails here with
      // ClassCastException rather than with the missing-view message.
      return new Pop2faBinding((LinearLayout) rootView, etEmail, etGoogle, etPhone, left, llEmail,
          llGoogle, llPhone, right, tvEmail, tvEmailSend, tvGooglePaste, tvPhone, tvPhoneSend,
          tvTitle);
    }
    // getResourceName turns the int ID into its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
