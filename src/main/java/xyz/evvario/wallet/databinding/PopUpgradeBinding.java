/*
 * Abstract data-binding base for the pop_upgrade layout, holding content and title texts and an ok
 * button. All inflate and bind overloads reach ViewDataBinding's inflateInternal or static bind
 * with R.layout.pop_upgrade. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The views come in through the protected constructor and
 * are stored in final fields.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class PopUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, which uses it as the count of
   * local fields it can observe.
   */
  protected PopUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView content, @NonNull Button ok, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public static PopUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed to inflation itself instead of being handled by addView afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopUpgradeBinding>inflateInternal(inflater, R.layout.pop_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static PopUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach produce a detached view without container layout params.
    return ViewDataBinding.<PopUpgradeBinding>inflateInternal(inflater, R.layout.pop_upgrade, null, false, component);
  }

  @NonNull
  public static PopUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind to get the binding for R.layout.pop_upgrade; the cast
    // narrows the returned ViewDataBinding to this type.
    return (PopUpgradeBinding)bind(component, view, R.layout.pop_upgrade);
  }
}
