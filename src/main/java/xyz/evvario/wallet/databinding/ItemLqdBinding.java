/*
 * Declares four text-view fields for the item_lqd layout on top of the data binding library's
 * ViewDataBinding. The class is abstract; inflate and bind hand the work to
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, keyed by R.layout.item_lqd, and return
 * what the library builds for that layout.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public abstract class ItemLqdBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDex;

  @NonNull
  public final TextView tvLqt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVol;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding; this constructor only
   * stores the child views it is given.
   */
  protected ItemLqdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDex, TextView tvLqt, TextView tvName, TextView tvVol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDex = tvDex;
    this.tvLqt = tvLqt;
    this.tvName = tvName;
    this.tvVol = tvVol;
  }

  @NonNull
  public static ItemLqdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component, so callers never
    // handle one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLqdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the hand-attaching ViewBinding classes, attachToRoot is passed through and the
    // library adds the view to root.
    return ViewDataBinding.<ItemLqdBinding>inflateInternal(inflater, R.layout.item_lqd, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLqdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLqdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    // Fixed null parent and no attaching, so the result is a detached view.
    return ViewDataBinding.<ItemLqdBinding>inflateInternal(inflater, R.layout.item_lqd, null, false, component);
  }

  public static ItemLqdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLqdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library returns a binding for item_lqd; a view from another
    // layout can fail here.
    return (ItemLqdBinding)bind(component, view, R.layout.item_lqd);
  }
}
