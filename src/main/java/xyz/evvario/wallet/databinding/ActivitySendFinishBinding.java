/*
 * Declares the binding for R.layout.activity_send_finish: final references to the amt TextView and
 * the next Button, the bound SendFinishViewModel, and static inflate and bind methods. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call inflateInternal or bind with this layout. Subclasses supply setViewModel
 * and all view updates.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SendFinishViewModel;

public abstract class ActivitySendFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView amt;

  @NonNull
  public final Button next;

  /**
   * Set only through a subclass's setViewModel, and null until then.
   */
  @Bindable
  protected SendFinishViewModel mViewModel;

  /**
   * The subclass passes 5 as _localFieldCount, one slot for each LiveData it observes.
   */
  protected ActivitySendFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amt, Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amt = amt;
    this.next = next;
  }

  public abstract void setViewModel(@Nullable SendFinishViewModel viewModel);

  @Nullable
  public SendFinishViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySendFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the caller needs no DataBindingComponent of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_send_finish
   * , root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySendFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendFinishBinding>inflateInternal(inflater, R.layout.activity_send_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_send_finish
   * , null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySendFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned without a parent, and its root
    // layout parameters are not applied.
    return ViewDataBinding.<ActivitySendFinishBinding>inflateInternal(inflater, R.layout.activity_send_finish, null, false, component);
  }

  public static ActivitySendFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySendFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.activity_send_finish tells bind which binding class to build for view, and the
    // result is cast back to this type.
    return (ActivitySendFinishBinding)bind(component, view, R.layout.activity_send_finish);
  }
}
