/*
 * Holds typed references to the views of the fragment_perpetual_trade layout and offers static
 * factories that inflate or bind that layout. The factories without a component argument fetch
 * DataBindingUtil's default component and forward to the overload that takes one, which hands
 * R.layout.fragment_perpetual_trade to ViewDataBinding. FragmentPerpetualTradeBindingImpl looks up
 * each view and passes it to the protected constructor, which stores it in a final field that
 * never changes afterwards. The layout declares no variables and no bound expressions, so callers
 * fill and wire every view themselves.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.trading.TradeAmountPercentView;

/**
 * Binding for R.layout.fragment_perpetual_trade: market header, order book, order form and account rows. Every view is found by id.
 */
public abstract class FragmentPerpetualTradeBinding extends ViewDataBinding {
  public final TextView accountAddress;

  public final TextView accountDetails;

  public final LinearLayout accountRows;

  public final TextView accountStatus;

  public final LinearLayout accountStatusContainer;

  public final TextView actionStatus;

  public final LinearLayout asks;

  public final ImageView assetLogo;

  public final TextView availableMargin;

  public final LinearLayout balanceRows;

  public final LinearLayout bids;

  public final TextView bookPriceLabel;

  public final Button buyLong;

  public final TextView change24h;

  public final FrameLayout chartContainer;

  public final Button chartToggle;

  public final TextView fundingRate;

  public final TextView leverageSelector;

  public final LinearLayout limitPriceGroup;

  public final EditText limitPriceInput;

  public final TextView limitPriceLabel;

  public final TextView marginMode;

  public final TextView markPrice;

  public final TextView marketSource;

  public final TextView officialAccount;

  public final TextView orderDetails;

  public final TextView orderSummary;

  public final Spinner orderTypeSpinner;

  public final TextView ordersTab;

  public final LinearLayout pairSelector;

  public final TextView pairSymbol;

  public final TextView positionScope;

  public final TextView positionsTab;

  public final Button previewOrder;

  public final ProgressBar progress;

  public final CheckBox protectionEnabled;

  public final LinearLayout protectionFields;

  public final TextView queryOrder;

  public final TextView quoteUnit;

  public final TextView receiptDetails;

  public final TextView refreshAccount;

  public final Button sellShort;

  public final EditText sizeInput;

  public final TextView sizeLabel;

  /**
   * Project view type from the trading package rather than a platform widget; the Impl's cast of
   * bindings slot 45 must name this same type.
   */
  public final TradeAmountPercentView sizePercent;

  public final TextView sizeRules;

  public final EditText stopLossInput;

  public final EditText takeProfitInput;

  /**
   * Parameters come in the same alphabetical order as the fields, and
   * FragmentPerpetualTradeBindingImpl passes bindings slots 1 to 48 in exactly this order. Adding,
   * removing or reordering a view means changing both lists together; otherwise views land in the
   * wrong fields or a cast fails.
   */
  protected FragmentPerpetualTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountAddress,
      TextView accountDetails,
      LinearLayout accountRows,
      TextView accountStatus,
      LinearLayout accountStatusContainer,
      TextView actionStatus,
      LinearLayout asks,
      ImageView assetLogo,
      TextView availableMargin,
      LinearLayout balanceRows,
      LinearLayout bids,
      TextView bookPriceLabel,
      Button buyLong,
      TextView change24h,
      FrameLayout chartContainer,
      Button chartToggle,
      TextView fundingRate,
      TextView leverageSelector,
      LinearLayout limitPriceGroup,
      EditText limitPriceInput,
      TextView limitPriceLabel,
      TextView marginMode,
      TextView markPrice,
      TextView marketSource,
      TextView officialAccount,
      TextView orderDetails,
      TextView orderSummary,
      Spinner orderTypeSpinner,
      TextView ordersTab,
      LinearLayout pairSelector,
      TextView pairSymbol,
      TextView positionScope,
      TextView positionsTab,
      Button previewOrder,
      ProgressBar progress,
      CheckBox protectionEnabled,
      LinearLayout protectionFields,
      TextView queryOrder,
      TextView quoteUnit,
      TextView receiptDetails,
      TextView refreshAccount,
      Button sellShort,
      EditText sizeInput,
      TextView sizeLabel,
      TradeAmountPercentView sizePercent,
      TextView sizeRules,
      EditText stopLossInput,
      EditText takeProfitInput) {
    // _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAddress = accountAddress;
    this.accountDetails = accountDetails;
    this.accountRows = accountRows;
    this.accountStatus = accountStatus;
    this.accountStatusContainer = accountStatusContainer;
    this.actionStatus = actionStatus;
    this.asks = asks;
    this.assetLogo = assetLogo;
    this.availableMargin = availableMargin;
    this.balanceRows = balanceRows;
    this.bids = bids;
    this.bookPriceLabel = bookPriceLabel;
    this.buyLong = buyLong;
    this.change24h = change24h;
    this.chartContainer = chartContainer;
    this.chartToggle = chartToggle;
    this.fundingRate = fundingRate;
    this.leverageSelector = leverageSelector;
    this.limitPriceGroup = limitPriceGroup;
    this.limitPriceInput = limitPriceInput;
    this.limitPriceLabel = limitPriceLabel;
    this.marginMode = marginMode;
    this.markPrice = markPrice;
    this.marketSource = marketSource;
    this.officialAccount = officialAccount;
    this.orderDetails = orderDetails;
    this.orderSummary = orderSummary;
    this.orderTypeSpinner = orderTypeSpinner;
    this.ordersTab = ordersTab;
    this.pairSelector = pairSelector;
    this.pairSymbol = pairSymbol;
    this.positionScope = positionScope;
    this.positionsTab = positionsTab;
    this.previewOrder = previewOrder;
    this.progress = progress;
    this.protectionEnabled = protectionEnabled;
    this.protectionFields = protectionFields;
    this.queryOrder = queryOrder;
    this.quoteUnit = quoteUnit;
    this.receiptDetails = receiptDetails;
    this.refreshAccount = refreshAccount;
    this.sellShort = sellShort;
    this.sizeInput = sizeInput;
    this.sizeLabel = sizeLabel;
    this.sizePercent = sizePercent;
    this.sizeRules = sizeRules;
    this.stopLossInput = stopLossInput;
    this.takeProfitInput = takeProfitInput;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. Otherwise root only supplies layout
   * parameters, and a null root gives none.
   */
  @NonNull
  public static FragmentPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library inflate with this layout's id. A null component means no custom
    // DataBindingComponent is used.
    return ViewDataBinding.<FragmentPerpetualTradeBinding>inflateInternal(inflater, R.layout.fragment_perpetual_trade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root carries no parent-derived layout parameters.
   */
  @NonNull
  public static FragmentPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPerpetualTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the returned tree detached; the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<FragmentPerpetualTradeBinding>inflateInternal(inflater, R.layout.fragment_perpetual_trade, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_perpetual_trade instead of inflating a new
   * one.
   */
  public static FragmentPerpetualTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentPerpetualTradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_perpetual_trade, so the view passed in must be the
    // root of that layout; the result is cast to this type.
    return (FragmentPerpetualTradeBinding)bind(component, view, R.layout.fragment_perpetual_trade);
  }
}
