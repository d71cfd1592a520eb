/*
 * Declares the typed holder for the activity_invite layout, exposing five views as final fields
 * that a subclass constructor passes in; it declares no view model variable. All inflate variants
 * go to ViewDataBinding.inflateInternal with R.layout.activity_invite, and the shorter forms fill
 * in DataBindingUtil's default component. bind casts the base result for a view inflated from that
 * layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.widgets.HoppMotionView;

public abstract class ActivityInviteBinding extends ViewDataBinding {
  @NonNull
  public final Button communityRules;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView inviteHeading;

  @NonNull
  public final HoppMotionView inviteTag;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount goes to the base class, which reserves that many observed-field slots.
   */
  protected ActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button communityRules, LinearLayout content, TextView inviteHeading, HoppMotionView inviteTag,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityRules = communityRules;
    this.content = content;
    this.inviteHeading = inviteHeading;
    this.inviteTag = inviteTag;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the result is returned
    // unattached.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached, without parent layout parameters.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, null, false, component);
  }

  public static ActivityInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_invite, since the base bind picks the
    // binding class by layout id.
    return (ActivityInviteBinding)bind(component, view, R.layout.activity_invite);
  }
}
