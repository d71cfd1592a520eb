/*
 * Holds the content, growthStageName, img and title views of the item_banner layout and offers
 * static inflate and bind factories keyed by R.layout.item_banner. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the overload that takes one.
 * ItemBannerBindingImpl finds the four views and passes them to the protected constructor. No
 * variables are declared, so callers fill each page's text and picture themselves.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for R.layout.item_banner: one welcome page with stage name, picture, title and text.
 */
public abstract class ItemBannerBinding extends ViewDataBinding {
  public final TextView content;

  public final TextView growthStageName;

  public final ImageView img;

  public final TextView title;

  /**
   * Parameter order matches the Impl's bindings slots 1 to 4; reordering one list without the
   * other would swap views between fields.
   */
  protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content,
      TextView growthStageName,
      ImageView img,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.growthStageName = growthStageName;
    this.img = img;
    this.title = title;
  }

  /**
   * The inflated page is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding by R.layout.item_banner; a null component means no custom component is
    // used.
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
  }

  /**
   * Inflates a page with no parent and the default component.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The page is returned detached; the caller must attach getRoot() itself.
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, null, false, component);
  }

  /**
   * For a page view already inflated from item_banner.
   */
  public static ItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_banner, because the lookup is keyed by that layout id.
    return (ItemBannerBinding)bind(component, view, R.layout.item_banner);
  }
}
