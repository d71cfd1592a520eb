/*
 * Holds references to the views of R.layout.activity_send and the SendViewModel bound to them, and
 * provides static inflate and bind methods that return an instance of this type. Each inflate
 * overload without a component argument passes DataBindingUtil's default component to the matching
 * overload with one. That overload then calls ViewDataBinding.inflateInternal with
 * R.layout.activity_send. bind works the same way for a view that is already inflated. Subclasses
 * do the work of pushing view model state into these views and must implement setViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SendViewModel;

public abstract class ActivitySendBinding extends ViewDataBinding {
  @NonNull
  public final Button addressBook;

  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final EditText etAddr;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout past;

  @NonNull
  public final Button resolveName;

  @NonNull
  public final LinearLayout scan;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Read by getViewModel and written only by a subclass's setViewModel. It stays null until a view
   * model is set and can be set back to null.
   */
  @Bindable
  protected SendViewModel mViewModel;

  /**
   * The subclass looks up the views before calling this constructor, so these fields can be final
   * and non-null. _localFieldCount tells the base class how many observable fields the subclass
   * will track.
   */
  protected ActivitySendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addressBook, LinearLayout clear, EditText etAddr, Button next, LinearLayout past,
      Button resolveName, LinearLayout scan, TabLayout tabLayout, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBook = addressBook;
    this.clear = clear;
    this.etAddr = etAddr;
    this.next = next;
    this.past = past;
    this.resolveName = resolveName;
    this.scan = scan;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable SendViewModel viewModel);

  @Nullable
  public SendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the caller needs no DataBindingComponent of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_send
   * , root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivitySendBinding>inflateInternal(inflater, R.layout.activity_send, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_send
   * , null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendBinding>inflateInternal(inflater, R.layout.activity_send, null, false, component);
  }

  public static ActivitySendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySendBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.activity_send tells bind which binding class to build for view, and the result is
    // cast back to this type.
    return (ActivitySendBinding)bind(component, view, R.layout.activity_send);
  }
}
