/*
 * Declares the typed view holder for the R.layout.activity_about layout: it exposes two views as
 * final fields and an AboutViewModel variable, and a concrete subclass supplies setViewModel and
 * the binding logic. Every static inflate and bind factory ends in the AndroidX ViewDataBinding
 * helpers with that layout id, so callers get the concrete subclass typed as this class. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.AboutViewModel;
import xyz.evvario.wallet.widgets.CSettingMenuView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * Public so activity code can reach the view directly; it is assigned once in the constructor
   * and never reassigned.
   */
  public final TextView releaseNotes;

  public final CSettingMenuView vs;

  /**
   * Written only by the subclass's setViewModel; it stays null until one is set, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView releaseNotes, CSettingMenuView vs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.releaseNotes = releaseNotes;
    this.vs = vs;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the new view tree is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.activity_about, so the view must be the root of an inflated
    // activity_about layout.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
