/*
 * Gives typed access to the eight id-bearing views of the fragment_kline3 layout: seven
 * CTokenCKItemView rows and the tvScore label. It also holds a bindable KLine3ViewModel slot. The
 * static inflate and bind overloads hand R.layout.fragment_kline3 to the data binding runtime,
 * which creates the concrete subclass and passes the views into the protected constructor. The
 * subclass implements setViewModel by storing into mViewModel, which getViewModel returns. The
 * binding itself writes nothing into the views.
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
import xyz.evvario.wallet.viewmodel.KLine3ViewModel;
import xyz.evvario.wallet.widgets.CTokenCKItemView;

/**
 * Binding for R.layout.fragment_kline3: the token risk score and its check rows, with the KLine3ViewModel.
 */
public abstract class FragmentKline3Binding extends ViewDataBinding {
  /**
   * The seven iv* fields are all CTokenCKItemView, and tvScore is a TextView. Each field is
   * assigned once in the constructor.
   */
  public final CTokenCKItemView ivBlack;

  public final CTokenCKItemView ivHoney;

  public final CTokenCKItemView ivIsAudit;

  public final CTokenCKItemView ivIsOpen;

  public final CTokenCKItemView ivLpDestroyed;

  public final CTokenCKItemView ivMintable;

  public final CTokenCKItemView ivNotRenounced;

  public final TextView tvScore;

  @Bindable
  protected KLine3ViewModel mViewModel;

  /**
   * The subclass calls this with _localFieldCount 0, because no observable field is watched.
   */
  protected FragmentKline3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CTokenCKItemView ivBlack,
      CTokenCKItemView ivHoney,
      CTokenCKItemView ivIsAudit,
      CTokenCKItemView ivIsOpen,
      CTokenCKItemView ivLpDestroyed,
      CTokenCKItemView ivMintable,
      CTokenCKItemView ivNotRenounced,
      TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBlack = ivBlack;
    this.ivHoney = ivHoney;
    this.ivIsAudit = ivIsAudit;
    this.ivIsOpen = ivIsOpen;
    this.ivLpDestroyed = ivLpDestroyed;
    this.ivMintable = ivMintable;
    this.ivNotRenounced = ivNotRenounced;
    this.tvScore = tvScore;
  }

  /**
   * The subclass implements this by assigning mViewModel.
   */
  public abstract void setViewModel(@Nullable KLine3ViewModel viewModel);

  @Nullable
  public KLine3ViewModel getViewModel() {
    // Returns null if setViewModel was never called or was called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentKline3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentKline3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout params. If it is true, the inflated view
    // is added to root.
    return ViewDataBinding.<FragmentKline3Binding>inflateInternal(inflater, R.layout.fragment_kline3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKline3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_* attributes on the root element are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentKline3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root view is detached, because root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentKline3Binding>inflateInternal(inflater, R.layout.fragment_kline3, null, false, component);
  }

  public static FragmentKline3Binding bind(@NonNull View view) {
    // For a view already inflated from fragment_kline3.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentKline3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id resolves to this type's subclass in the runtime.
    return (FragmentKline3Binding)bind(component, view, R.layout.fragment_kline3);
  }
}
