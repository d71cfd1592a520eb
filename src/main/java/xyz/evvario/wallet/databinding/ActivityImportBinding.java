/*
 * Exposes the views of the activity_import layout as public final fields, namely an ImageView, a
 * ProgressBar and eight TextViews, together with an ImportViewModel slot, on top of
 * ViewDataBinding. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_import. When the caller passes no component,
 * these overloads use DataBindingUtil's default one. A concrete subclass implements setViewModel
 * and writes the protected field that getViewModel returns.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.ImportViewModel;

public abstract class ActivityImportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final TextView t6;

  @NonNull
  public final TextView title;

  /**
   * This is null until setViewModel stores a model, and getViewModel returns it unchanged.
   */
  @Bindable
  protected ImportViewModel mViewModel;

  /**
   * The ten views must be passed in exactly this order, because the parameters are positional and
   * several share the TextView type. A swapped argument would compile without error but put the
   * wrong view in the field. Each reference is stored once, since the fields are final.
   */
  protected ActivityImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView check, TextView content, ProgressBar progress, TextView t1, TextView t2,
      TextView t3, TextView t4, TextView t5, TextView t6, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.content = content;
    this.progress = progress;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ImportViewModel viewModel);

  @Nullable
  public ImportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(), so this call behaves like the deprecated
    // four-argument overload given the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_import, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImportBinding>inflateInternal(inflater, R.layout.activity_import, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_import, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImportBinding>inflateInternal(inflater, R.layout.activity_import, null, false, component);
  }

  public static ActivityImportBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated. It must be the root of an activity_import
    // layout, or the cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityImportBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is declared to return ViewDataBinding, so the result is cast to this
    // type, and a binding of another class throws ClassCastException.
    return (ActivityImportBinding)bind(component, view, R.layout.activity_import);
  }
}
