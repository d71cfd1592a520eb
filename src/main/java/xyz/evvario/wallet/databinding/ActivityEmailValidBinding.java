/*
 * Declares the typed view holder for the activity_email_valid layout. Each public final field is a
 * view from that layout, handed in by a subclass constructor, and mViewModel holds the
 * EmailValidViewModel whose values a subclass pushes into those views. The static inflate and bind
 * factories all lead to ViewDataBinding's inflateInternal or bind with the same layout resource;
 * they differ only in parent, attach flag and binding component. The shorter forms supply
 * DataBindingUtil's default component.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.EmailValidViewModel;

public abstract class ActivityEmailValidBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeNotice;

  @NonNull
  public final TextView emailNotice;

  @NonNull
  public final EditText et;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView sendBtn;

  @Bindable
  protected EmailValidViewModel mViewModel;

  /**
   * Subclasses pass the views they found in the inflated hierarchy, plus the number of observable
   * fields they track; _localFieldCount goes to ViewDataBinding so it can reserve that many
   * observer slots.
   */
  protected ActivityEmailValidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeNotice, TextView emailNotice, EditText et, EditText etEmail, Button ok,
      TextView sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeNotice = codeNotice;
    this.emailNotice = emailNotice;
    this.et = et;
    this.etEmail = etEmail;
    this.ok = ok;
    this.sendBtn = sendBtn;
  }

  /**
   * Abstract so the concrete binding can mark the view model dirty and schedule a rebind;
   * getViewModel below only reads the field.
   */
  public abstract void setViewModel(@Nullable EmailValidViewModel viewModel);

  @Nullable
  public EmailValidViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEmailValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the new hierarchy is
    // returned without being attached to it.
    return ViewDataBinding.<ActivityEmailValidBinding>inflateInternal(inflater, R.layout.activity_email_valid, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityEmailValidBinding>inflateInternal(inflater, R.layout.activity_email_valid, null, false, component);
  }

  public static ActivityEmailValidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailValidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_email_valid, since bind picks the
    // binding class by that layout id.
    return (ActivityEmailValidBinding)bind(component, view, R.layout.activity_email_valid);
  }
}
