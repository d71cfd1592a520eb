/*
 * Holds the views of the add-token layout. The constructor stores eight views as public final
 * fields, and the TokenAddViewModel sits in a protected field that a subclass sets through the
 * abstract setViewModel. Every static inflate and bind method resolves to the activity_token_add
 * layout resource, either inflating it fresh or wrapping a view that already exists. The overloads
 * without a component argument fill in the default binding component.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import xyz.evvario.wallet.viewmodel.TokenAddViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ActivityTokenAddBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected TokenAddViewModel mViewModel;
  /**
   * _localFieldCount is the number of observables the subclass tracks; the implementation passes
   * 2.
   */
  protected ActivityTokenAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chainBox, ImageView clear, EditText etAddress, EditText etDecimals,
      EditText etName, EditText etSymbol, CImageView ivChain, Button right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chainBox = chainBox;
    this.clear = clear;
    this.etAddress = etAddress;
    this.etDecimals = etDecimals;
    this.etName = etName;
    this.etSymbol = etSymbol;
    this.ivChain = ivChain;
    this.right = right;
  }
  public final LinearLayout chainBox;
  public final ImageView clear;
  public final EditText etAddress;
  public final EditText etDecimals;
  public final EditText etName;
  public final EditText etSymbol;
  public final CImageView ivChain;
  public final Button right;
  public abstract void setViewModel(@Nullable TokenAddViewModel ViewModel);
  @Nullable
  public TokenAddViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivityTokenAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as well as returned.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTokenAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityTokenAddBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.activity_token_add, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityTokenAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTokenAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attach set to false, so the caller must add the root view to the
    // hierarchy itself.
    return androidx.databinding.ViewDataBinding.<ActivityTokenAddBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.activity_token_add, null, false, component);
  }
  public static ActivityTokenAddBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityTokenAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_token_add view instead of inflating a new one.
    return (ActivityTokenAddBinding)bind(component, view, xyz.evvario.wallet.R.layout.activity_token_add);
  }
}
