/*
 * Declares the abstract binding for the perpetual funding screen: twenty-two public final view
 * references plus static factories. The inflate overloads build the view tree from the layout
 * resource and return its binding in one call, while bind wraps a tree inflated elsewhere. Each
 * overload without a component argument fills in DataBindingUtil's default component and delegates
 * to its deprecated twin, which hands off to the ViewDataBinding base class. The class declares no
 * bindable variables, so callers work with the view fields directly.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for R.layout.activity_perpetual_funding: the funding form, its consents and status. Every view is found by id.
 */
public abstract class ActivityPerpetualFundingBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so it names the same view object for the
   * binding's whole life.
   */
  public final Button acceptTerms;

  public final CheckBox cookieConsent;

  public final Button enableAccount;

  public final TextView fundingAddress;

  /**
   * The one text-entry view among the fields; every other input here is a Button, CheckBox or
   * Spinner.
   */
  public final EditText fundingAmount;

  public final TextView fundingAmountLabel;

  public final TextView fundingBalance;

  public final LinearLayout fundingDetails;

  public final Button fundingDetailsToggle;

  public final TextView fundingFeeDetails;

  public final TextView fundingFees;

  public final TextView fundingHashes;

  public final TextView fundingMargin;

  public final TextView fundingProgress;

  public final Spinner fundingSource;

  public final TextView fundingStatus;

  public final TextView privacyLink;

  public final Button refreshFunding;

  public final Button submitFunding;

  public final CheckBox termsConsent;

  public final TextView termsLink;

  public final LinearLayout termsSection;

  /**
   * Views arrive in the same alphabetical order as the fields, and a subclass must keep that order
   * exactly: neighbours of the same type, such as the run of TextViews from fundingFeeDetails to
   * fundingProgress, would still compile if swapped and would silently land in the wrong fields.
   */
  protected ActivityPerpetualFundingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptTerms,
      CheckBox cookieConsent,
      Button enableAccount,
      TextView fundingAddress,
      EditText fundingAmount,
      TextView fundingAmountLabel,
      TextView fundingBalance,
      LinearLayout fundingDetails,
      Button fundingDetailsToggle,
      TextView fundingFeeDetails,
      TextView fundingFees,
      TextView fundingHashes,
      TextView fundingMargin,
      TextView fundingProgress,
      Spinner fundingSource,
      TextView fundingStatus,
      TextView privacyLink,
      Button refreshFunding,
      Button submitFunding,
      CheckBox termsConsent,
      TextView termsLink,
      LinearLayout termsSection) {
    // The base class is set up first; _localFieldCount sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTerms = acceptTerms;
    this.cookieConsent = cookieConsent;
    this.enableAccount = enableAccount;
    this.fundingAddress = fundingAddress;
    this.fundingAmount = fundingAmount;
    this.fundingAmountLabel = fundingAmountLabel;
    this.fundingBalance = fundingBalance;
    this.fundingDetails = fundingDetails;
    this.fundingDetailsToggle = fundingDetailsToggle;
    this.fundingFeeDetails = fundingFeeDetails;
    this.fundingFees = fundingFees;
    this.fundingHashes = fundingHashes;
    this.fundingMargin = fundingMargin;
    this.fundingProgress = fundingProgress;
    this.fundingSource = fundingSource;
    this.fundingStatus = fundingStatus;
    this.privacyLink = privacyLink;
    this.refreshFunding = refreshFunding;
    this.submitFunding = submitFunding;
    this.termsConsent = termsConsent;
    this.termsLink = termsLink;
    this.termsSection = termsSection;
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * params for the root element. The default component may be null.
   */
  @NonNull
  public static ActivityPerpetualFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPerpetualFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_perpetual_funding and returns the binding the
    // library maps to that layout id.
    return ViewDataBinding.<ActivityPerpetualFundingBinding>inflateInternal(inflater, R.layout.activity_perpetual_funding, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the result is detached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActivityPerpetualFundingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPerpetualFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPerpetualFundingBinding>inflateInternal(inflater, R.layout.activity_perpetual_funding, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from activity_perpetual_funding.
   */
  public static ActivityPerpetualFundingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static ActivityPerpetualFundingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type.
    return (ActivityPerpetualFundingBinding)bind(component, view, R.layout.activity_perpetual_funding);
  }
}
