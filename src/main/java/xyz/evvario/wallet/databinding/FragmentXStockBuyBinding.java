/*
 * Gives typed access to the views of the stock buy screen layout: one final field per view in
 * R.layout.fragment_x_stock_buy, each set once in the constructor. Static factories either inflate
 * that layout or bind a view tree that is already inflated. Each factory hands off to the data
 * binding library with the layout id fixed, so callers never pass a layout. The concrete subclass
 * does the view lookup, while this class fixes the field set and the entry points. The overloads
 * without a component look up DataBindingUtil's default component and then delegate.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.trading.TradeAmountPercentView;
import xyz.evvario.wallet.trading.stocks.StockMarketChartView;
import xyz.evvario.wallet.trading.stocks.StockMarketPanel;
import xyz.evvario.wallet.widgets.CImageView;

/**
 * Abstract so that instances come only from the factories below, which return the layout-specific
 * subclass the data binding library picks.
 */
public abstract class FragmentXStockBuyBinding extends ViewDataBinding {
  @NonNull
  public final EditText xBuyAmount;

  @NonNull
  public final TextView xBuyAmountLabel;

  @NonNull
  public final TextView xBuyAsset;

  @NonNull
  public final TextView xBuyAvailable;

  @NonNull
  public final Button xBuyConfirm;

  @NonNull
  public final TextView xBuyHistory;

  @NonNull
  public final TextView xBuyHoldingStatus;

  @NonNull
  public final TextView xBuyHoldingValue;

  @NonNull
  public final CImageView xBuyIcon;

  @NonNull
  public final TextView xBuyInstructions;

  @NonNull
  public final TextView xBuyMarket;

  @NonNull
  public final TextView xBuyMint;

  @NonNull
  public final TextView xBuyOrderStatus;

  @NonNull
  public final Spinner xBuyPayment;

  @NonNull
  public final TradeAmountPercentView xBuyPercent;

  @NonNull
  public final TextView xBuyPositions;

  /**
   * Typed only as View, so callers can change its visibility but need a cast for anything specific
   * to a progress widget.
   */
  @NonNull
  public final View xBuyProgress;

  @NonNull
  public final TextView xBuyReview;

  @NonNull
  public final LinearLayout xBuySelectStock;

  @NonNull
  public final TextView xBuyStatus;

  @NonNull
  public final TextView xBuyTerms;

  @NonNull
  public final TextView xBuyTransfer;

  @NonNull
  public final TextView xStockBuySide;

  @NonNull
  public final TextView xStockChange;

  @NonNull
  public final StockMarketChartView xStockChart;

  @NonNull
  public final StockMarketPanel xStockMarketPanel;

  @NonNull
  public final TextView xStockOrderType;

  @NonNull
  public final TextView xStockPrice;

  @NonNull
  public final TextView xStockSellSide;

  @NonNull
  public final TextView xStocksStatus;

  protected FragmentXStockBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText xBuyAmount, TextView xBuyAmountLabel, TextView xBuyAsset, TextView xBuyAvailable,
      Button xBuyConfirm, TextView xBuyHistory, TextView xBuyHoldingStatus,
      TextView xBuyHoldingValue, CImageView xBuyIcon, TextView xBuyInstructions,
      TextView xBuyMarket, TextView xBuyMint, TextView xBuyOrderStatus, Spinner xBuyPayment,
      TradeAmountPercentView xBuyPercent, TextView xBuyPositions, View xBuyProgress,
      TextView xBuyReview, LinearLayout xBuySelectStock, TextView xBuyStatus, TextView xBuyTerms,
      TextView xBuyTransfer, TextView xStockBuySide, TextView xStockChange,
      StockMarketChartView xStockChart, StockMarketPanel xStockMarketPanel,
      TextView xStockOrderType, TextView xStockPrice, TextView xStockSellSide,
      TextView xStocksStatus) {
    // The base constructor must run first; it takes the root view and the count of observed
    // fields, which the subclass in this package passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.xBuyAmount = xBuyAmount;
    this.xBuyAmountLabel = xBuyAmountLabel;
    this.xBuyAsset = xBuyAsset;
    this.xBuyAvailable = xBuyAvailable;
    this.xBuyConfirm = xBuyConfirm;
    this.xBuyHistory = xBuyHistory;
    this.xBuyHoldingStatus = xBuyHoldingStatus;
    this.xBuyHoldingValue = xBuyHoldingValue;
    this.xBuyIcon = xBuyIcon;
    this.xBuyInstructions = xBuyInstructions;
    this.xBuyMarket = xBuyMarket;
    this.xBuyMint = xBuyMint;
    this.xBuyOrderStatus = xBuyOrderStatus;
    this.xBuyPayment = xBuyPayment;
    this.xBuyPercent = xBuyPercent;
    this.xBuyPositions = xBuyPositions;
    this.xBuyProgress = xBuyProgress;
    this.xBuyReview = xBuyReview;
    this.xBuySelectStock = xBuySelectStock;
    this.xBuyStatus = xBuyStatus;
    this.xBuyTerms = xBuyTerms;
    this.xBuyTransfer = xBuyTransfer;
    this.xStockBuySide = xStockBuySide;
    this.xStockChange = xStockChange;
    this.xStockChart = xStockChart;
    this.xStockMarketPanel = xStockMarketPanel;
    this.xStockOrderType = xStockOrderType;
    this.xStockPrice = xStockPrice;
    this.xStockSellSide = xStockSellSide;
    this.xStocksStatus = xStocksStatus;
  }

  /**
   * With no parent, the inflated root gets no parent layout params and is not added anywhere; the
   * default component is used through the overload below.
   */
  @NonNull
  public static FragmentXStockBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated in favour of the overloads without a component; it passes a null root and
   * attachToRoot false, so the caller must add the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static FragmentXStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentXStockBuyBinding>inflateInternal(inflater, R.layout.fragment_x_stock_buy, null, false, component);
  }

  @NonNull
  public static FragmentXStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies the layout params for the inflated view, and attachToRoot
    // decides whether the view is also added to it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the layout id fixed to fragment_x_stock_buy, and the
    // library chooses the binding class registered for that layout.
    return ViewDataBinding.<FragmentXStockBuyBinding>inflateInternal(inflater, R.layout.fragment_x_stock_buy, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that is already inflated without inflating it again, using the default
   * component.
   */
  @NonNull
  public static FragmentXStockBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXStockBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by the fixed layout id, so the view must have been inflated from
    // fragment_x_stock_buy for the cast to hold.
    return (FragmentXStockBuyBinding)bind(component, view, R.layout.fragment_x_stock_buy);
  }
}
