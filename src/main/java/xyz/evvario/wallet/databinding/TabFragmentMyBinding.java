/*
 * Declares the binding type for the tab_fragment_my layout: it exposes twenty views, twelve of
 * them CSettingMenuView rows plus profile views such as the avatar, nickname and uid, and a
 * bindable TabMyViewModel. The constructor only stores the views a subclass hands in. The static
 * inflate and bind overloads delegate, through DataBindingUtil's default component where none is
 * given, to ViewDataBinding's inflateInternal or bind with this layout's id. Callers then reach
 * each view through its public final field.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.TabMyViewModel;
import xyz.evvario.wallet.widgets.AexBrandBannerView;
import xyz.evvario.wallet.widgets.AexHoppIconButton;
import xyz.evvario.wallet.widgets.CImageView;
import xyz.evvario.wallet.widgets.CSettingMenuView;

public abstract class TabFragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  /**
   * Twelve fields share the CSettingMenuView type, so the compiler cannot tell them apart; only
   * the field name marks which row each is.
   */
  @NonNull
  public final CSettingMenuView backup;

  @NonNull
  public final CImageView ivAvatar;

  @NonNull
  public final CSettingMenuView mAbout;

  @NonNull
  public final CSettingMenuView myAddressBook;

  @NonNull
  public final CSettingMenuView myCurrency;

  @NonNull
  public final CSettingMenuView myDevice;

  @NonNull
  public final CSettingMenuView myHelp;

  @NonNull
  public final CSettingMenuView myLanguage;

  @NonNull
  public final CSettingMenuView myNetwork;

  @NonNull
  public final CSettingMenuView myPrivacy;

  @NonNull
  public final CSettingMenuView myTheme;

  @NonNull
  public final CSettingMenuView myWallet;

  /**
   * Profile controls: a back button, a brand banner and a scan button, the last two being the
   * app's own widget types.
   */
  @NonNull
  public final ImageButton profileBack;

  @NonNull
  public final AexBrandBannerView profileBrandBanner;

  @NonNull
  public final AexHoppIconButton profileScan;

  @NonNull
  public final ScrollView profileScroll;

  @NonNull
  public final CSettingMenuView secrity;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUid;

  /**
   * Written by subclasses through setViewModel; getViewModel returns this reference as it stands.
   */
  @Bindable
  protected TabMyViewModel mViewModel;

  /**
   * Arguments are positional and several share a type, so a subclass that swaps two
   * CSettingMenuView arguments still compiles but assigns the wrong rows; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected TabFragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, CSettingMenuView backup, CImageView ivAvatar, CSettingMenuView mAbout,
      CSettingMenuView myAddressBook, CSettingMenuView myCurrency, CSettingMenuView myDevice,
      CSettingMenuView myHelp, CSettingMenuView myLanguage, CSettingMenuView myNetwork,
      CSettingMenuView myPrivacy, CSettingMenuView myTheme, CSettingMenuView myWallet,
      ImageButton profileBack, AexBrandBannerView profileBrandBanner,
      AexHoppIconButton profileScan, ScrollView profileScroll, CSettingMenuView secrity,
      TextView tvNickname, TextView tvUid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.backup = backup;
    this.ivAvatar = ivAvatar;
    this.mAbout = mAbout;
    this.myAddressBook = myAddressBook;
    this.myCurrency = myCurrency;
    this.myDevice = myDevice;
    this.myHelp = myHelp;
    this.myLanguage = myLanguage;
    this.myNetwork = myNetwork;
    this.myPrivacy = myPrivacy;
    this.myTheme = myTheme;
    this.myWallet = myWallet;
    this.profileBack = profileBack;
    this.profileBrandBanner = profileBrandBanner;
    this.profileScan = profileScan;
    this.profileScroll = profileScroll;
    this.secrity = secrity;
    this.tvNickname = tvNickname;
    this.tvUid = tvUid;
  }

  /**
   * Abstract so that the concrete binding decides whether setting the view-model marks anything
   * dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TabMyViewModel viewModel);

  @Nullable
  public TabMyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabFragmentMyBinding>inflateInternal(inflater, R.layout.tab_fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is not attached to any view group.
    return ViewDataBinding.<TabFragmentMyBinding>inflateInternal(inflater, R.layout.tab_fragment_my, null, false, component);
  }

  public static TabFragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from tab_fragment_my rather than inflating a new one; the
    // cast narrows the library's generic result.
    return (TabFragmentMyBinding)bind(component, view, R.layout.tab_fragment_my);
  }
}
