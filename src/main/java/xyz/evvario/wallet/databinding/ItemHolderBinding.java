/*
 * Declares the view fields of the item_holder row and the static methods that either inflate that
 * layout or attach to an already inflated copy of it. The overloads without a component fill in
 * DataBindingUtil's default component and pass through to the deprecated overloads that take it as
 * an Object. Those overloads hand R.layout.item_holder to ViewDataBinding. The object that comes
 * back is a subclass instance whose constructor has already supplied the five TextViews.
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

/**
 * Binding for R.layout.item_holder: one token holder row.
 */
public abstract class ItemHolderBinding extends ViewDataBinding {
  /**
   * Address text of the holder row; like every field here it is set once in the constructor and
   * never reassigned.
   */
  public final TextView tvAddr;

  public final TextView tvAmt;

  public final TextView tvPercent;

  public final TextView tvRank;

  public final TextView tvValue;

  /**
   * Only subclasses call this, passing views already found in the inflated root in the same order
   * as the parameters, because each one lands in the field of the same position.
   */
  protected ItemHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddr,
      TextView tvAmt,
      TextView tvPercent,
      TextView tvRank,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddr = tvAddr;
    this.tvAmt = tvAmt;
    this.tvPercent = tvPercent;
    this.tvRank = tvRank;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that have no custom component need no deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it;
    // with true, the row becomes a child of root.
    return ViewDataBinding.<ItemHolderBinding>inflateInternal(inflater, R.layout.item_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row gets no parent layout params until someone adds it to a
    // container.
    return ViewDataBinding.<ItemHolderBinding>inflateInternal(inflater, R.layout.item_holder, null, false, component);
  }

  public static ItemHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ItemHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_holder layout, because the lookup is
    // keyed by that layout id.
    return (ItemHolderBinding)bind(component, view, R.layout.item_holder);
  }
}
