/*
 * Gives typed access to the EditText and Button of the activity_two_fa layout and holds the
 * TwoFAViewModel variable. The inflate and bind overloads all resolve to ViewDataBinding calls
 * tied to R.layout.activity_two_fa. Those calls create the concrete subclass, which supplies both
 * views to the constructor.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TwoFAViewModel;

public abstract class ActivityTwoFaBinding extends ViewDataBinding {
  @NonNull
  public final EditText et;

  @NonNull
  public final Button right;

  @Bindable
  protected TwoFAViewModel mViewModel;

  /**
   * Only the two views with ids are passed in; the included toolbar is held by the subclass rather
   * than exposed here.
   */
  protected ActivityTwoFaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText et, Button right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.right = right;
  }

  public abstract void setViewModel(@Nullable TwoFAViewModel viewModel);

  @Nullable
  public TwoFAViewModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityTwoFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component, so it behaves like the deprecated four-argument form
    // when no component is given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoFaBinding>inflateInternal(inflater, R.layout.activity_two_fa, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTwoFaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoFaBinding>inflateInternal(inflater, R.layout.activity_two_fa, null, false, component);
  }

  public static ActivityTwoFaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoFaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build for an already inflated view, and the
    // result is cast to this type.
    return (ActivityTwoFaBinding)bind(component, view, R.layout.activity_two_fa);
  }
}
