/*
 * Abstract binding for the settings layout: seven public final view fields for the profile header
 * and menu entries, a bindable SettingViewModel slot, and static factories. A concrete subclass
 * fills the fields through the constructor and implements setViewModel; getViewModel only reads
 * back what that implementation stored. The factories build or wrap the R.layout.activity_setting
 * tree, using DataBindingUtil's default component when none is given.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SettingViewModel;
import xyz.evvario.wallet.widgets.CImageView;
import xyz.evvario.wallet.widgets.CSettingMenuView;

/**
 * Binding for R.layout.activity_setting: the profile header and the setting menus, with the SettingViewModel.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final ImageView arrowView;

  /**
   * backup, mAbout and secrity are CSettingMenuView widgets from the app's widgets package.
   */
  public final CSettingMenuView backup;

  public final CImageView ivAvatar;

  /**
   * Despite its m prefix, mAbout is a view from the layout, not state like mViewModel.
   */
  public final CSettingMenuView mAbout;

  public final CSettingMenuView secrity;

  public final TextView tvNickname;

  public final TextView tvUid;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Views arrive in alphabetical order, matching the field order; tvNickname and tvUid are both
   * TextViews, so swapping them would still compile.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView,
      CSettingMenuView backup,
      CImageView ivAvatar,
      CSettingMenuView mAbout,
      CSettingMenuView secrity,
      TextView tvNickname,
      TextView tvUid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.backup = backup;
    this.ivAvatar = ivAvatar;
    this.mAbout = mAbout;
    this.secrity = secrity;
    this.tvNickname = tvNickname;
    this.tvUid = tvUid;
  }

  /**
   * Abstract so the concrete binding decides how a new model is stored and what it invalidates.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
   * params.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
