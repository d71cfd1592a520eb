/*
 * Holds the five views of R.layout.snack_layout as public final fields and offers static factories
 * that create the binding. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.snack_layout, so every path ends in one of
 * those two calls. No bindable variable is declared here; a subclass fills the fields through the
 * protected constructor.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import xyz.evvario.wallet.R;

/**
 * Binding for R.layout.snack_layout: the snack card with its animation, text and link.
 */
public abstract class SnackLayoutBinding extends ViewDataBinding {
  public final LottieAnimationView anim;

  public final TextView link;

  public final LinearLayout more;

  /**
   * A separate field from getRoot(), which returns the view passed as _root to the constructor.
   */
  public final CardView root;

  public final TextView text;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches; the
   * view arguments are stored as given.
   */
  protected SnackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView anim,
      TextView link,
      LinearLayout more,
      CardView root,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anim = anim;
    this.link = link;
    this.more = more;
    this.root = root;
    this.text = text;
  }

  @NonNull
  public static SnackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SnackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackLayoutBinding>inflateInternal(inflater, R.layout.snack_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the layout's top view have no container to be
   * resolved against.
   */
  @NonNull
  public static SnackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static SnackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnackLayoutBinding>inflateInternal(inflater, R.layout.snack_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from snack_layout rather than inflating a new one.
   */
  public static SnackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static SnackLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnackLayoutBinding)bind(component, view, R.layout.snack_layout);
  }
}
