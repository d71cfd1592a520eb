/*
 * Declares the typed handle to the views of the activity_agent_catalog layout: one public final
 * field per view that has an id, each filled once by the constructor, plus static factories.
 * Callers either inflate the layout with one of the inflate overloads, all of which end in
 * ViewDataBinding.inflateInternal with R.layout.activity_agent_catalog, or wrap an
 * already-inflated view with bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, and the subclass supplies the view
 * lookup and the rebinding logic.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;

public abstract class ActivityAgentCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView catalogScroll;

  @NonNull
  public final TextView closed;

  @NonNull
  public final Button compareToggle;

  @NonNull
  public final TextView comparison;

  @NonNull
  public final ImageView creature;

  @NonNull
  public final Button owned;

  @NonNull
  public final TextView perks;

  @NonNull
  public final TextView power;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout rulesText;

  @NonNull
  public final Button rulesToggle;

  @NonNull
  public final TextView stageName;

  @NonNull
  public final LinearLayout tiers;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView vip;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument
   * must be the view with the matching id in the layout, because the constructor stores them
   * without any check.
   */
  protected ActivityAgentCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView catalogScroll, TextView closed, Button compareToggle, TextView comparison,
      ImageView creature, Button owned, TextView perks, TextView power, TextView price,
      LinearLayout rulesText, Button rulesToggle, TextView stageName, LinearLayout tiers,
      MaterialToolbar toolbar, TextView vip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogScroll = catalogScroll;
    this.closed = closed;
    this.compareToggle = compareToggle;
    this.comparison = comparison;
    this.creature = creature;
    this.owned = owned;
    this.perks = perks;
    this.power = power;
    this.price = price;
    this.rulesText = rulesText;
    this.rulesToggle = rulesToggle;
    this.stageName = stageName;
    this.tiers = tiers;
    this.toolbar = toolbar;
    this.vip = vip;
  }

  @NonNull
  public static ActivityAgentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both overloads share
    // one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAgentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for its root
    // view.
    return ViewDataBinding.<ActivityAgentCatalogBinding>inflateInternal(inflater, R.layout.activity_agent_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAgentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a window or parent itself.
    return ViewDataBinding.<ActivityAgentCatalogBinding>inflateInternal(inflater, R.layout.activity_agent_catalog, null, false, component);
  }

  public static ActivityAgentCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgentCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_agent_catalog. A view from another
    // layout would not yield this binding type.
    return (ActivityAgentCatalogBinding)bind(component, view, R.layout.activity_agent_catalog);
  }
}
