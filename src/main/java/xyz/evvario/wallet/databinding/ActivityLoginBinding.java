/*
 * Holds typed references to the views of R.layout.activity_login, together with the LoginViewModel
 * bound to that layout. The views are a bottom container, two text views, an AppCompatImageButton,
 * two buttons, a dots container and a ViewPager2. Instances come from the static inflate or bind
 * methods, which pass this layout id to ViewDataBinding. A subclass implements setViewModel and
 * supplies the views through the constructor.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.LoginViewModel;

/**
 * Binding for R.layout.activity_login: the welcome pager, its dots and the sign-in buttons, with the LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final LinearLayout bottom;

  public final TextView designPreview;

  public final AppCompatImageButton growthLanguage;

  public final TextView growthStory;

  public final Button left;

  /**
   * pageDots and welcomePager are separate fields; nothing in this class keeps them in step.
   */
  public final LinearLayout pageDots;

  public final Button right;

  public final ViewPager2 welcomePager;

  /**
   * Bound model, returned by getViewModel and set only through the subclass's setViewModel.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Views arrive in this fixed order and are only stored; they must already be resolved for this
   * layout's ids.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom,
      TextView designPreview,
      AppCompatImageButton growthLanguage,
      TextView growthStory,
      Button left,
      LinearLayout pageDots,
      Button right,
      ViewPager2 welcomePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.designPreview = designPreview;
    this.growthLanguage = growthLanguage;
    this.growthStory = growthStory;
    this.left = left;
    this.pageDots = pageDots;
    this.right = right;
    this.welcomePager = welcomePager;
  }

  /**
   * The subclass keeps the model and schedules the layout's expressions to run again; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view must have been inflated from R.layout.activity_login.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
