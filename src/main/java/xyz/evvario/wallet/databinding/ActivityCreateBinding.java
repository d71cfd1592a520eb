/*
 * Holds typed references to the views of R.layout.activity_create: a text content view, a
 * HoppMotionView, the steps container, six step texts t1 to t6 and a title. It also holds the
 * CreateViewModel bound to the layout. The static inflate and bind methods create or attach an
 * instance for that layout; the subclass implements setViewModel and supplies the views through
 * the constructor.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.CreateViewModel;
import xyz.evvario.wallet.widgets.HoppMotionView;

/**
 * Binding for R.layout.activity_create: the creation steps, their titles and the motion view, with the CreateViewModel that drives them.
 */
public abstract class ActivityCreateBinding extends ViewDataBinding {
  public final TextView content;

  /**
   * The layout's HoppMotionView, exposed so callers can drive it directly.
   */
  public final HoppMotionView creationMotion;

  /**
   * Container for the step texts t1 to t6.
   */
  public final LinearLayout creationSteps;

  public final TextView t1;

  public final TextView t2;

  public final TextView t3;

  public final TextView t4;

  public final TextView t5;

  public final TextView t6;

  public final TextView title;

  /**
   * Read through getViewModel; only the subclass's setViewModel assigns it.
   */
  @Bindable
  protected CreateViewModel mViewModel;

  /**
   * Each view argument must already be the object inflated for the matching id; the constructor
   * only stores them.
   */
  protected ActivityCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content,
      HoppMotionView creationMotion,
      LinearLayout creationSteps,
      TextView t1,
      TextView t2,
      TextView t3,
      TextView t4,
      TextView t5,
      TextView t6,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.creationMotion = creationMotion;
    this.creationSteps = creationSteps;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
    this.title = title;
  }

  /**
   * The subclass stores the model and schedules the layout's expressions to be bound again; null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable CreateViewModel viewModel);

  @Nullable
  public CreateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateBinding>inflateInternal(inflater, R.layout.activity_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateBinding>inflateInternal(inflater, R.layout.activity_create, null, false, component);
  }

  /**
   * Binds to a view already inflated from R.layout.activity_create.
   */
  public static ActivityCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreateBinding)bind(component, view, R.layout.activity_create);
  }
}
