/*
 * Holds direct references to the views of the fragment_kline1 layout and a bindable
 * KLine1ViewModel, so a fragment can reach the chart, indicator and period labels, tabs and price
 * views without looking them up. The static inflate overloads build the view tree from
 * R.layout.fragment_kline1 through ViewDataBinding.inflateInternal, while the bind overloads wrap
 * a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each view is stored once in a final field by the
 * constructor, and the view model goes through the abstract setViewModel and comes back out
 * through getViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.wangyiqian.stockchart.StockChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.KLine1ViewModel;
import xyz.evvario.wallet.widgets.AexRollingAmountView;

public abstract class FragmentKline1Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView chartStatus;

  @NonNull
  public final StockChart chartView;

  @NonNull
  public final TextView indexBoll;

  @NonNull
  public final TextView indexEma;

  @NonNull
  public final TextView indexKdj;

  @NonNull
  public final TextView indexMa;

  @NonNull
  public final TextView indexMacd;

  @NonNull
  public final TextView indexRsi;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final TextView periodDay;

  @NonNull
  public final TextView periodDayTime;

  @NonNull
  public final TextView periodFiveMinutes;

  @NonNull
  public final TextView periodOneMinute;

  @NonNull
  public final TextView periodSixtyMinutes;

  @NonNull
  public final TextView periodWeek;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabVp;

  @NonNull
  public final TextView tvHolderCnt;

  @NonNull
  public final TextView tvLqd;

  @NonNull
  public final TextView tvMarketCap;

  @NonNull
  public final AexRollingAmountView tvPrice;

  @NonNull
  public final AexRollingAmountView tvRise;

  @NonNull
  public final TextView tvTradeVol;

  /**
   * Starts as null because the constructor never assigns it, and getViewModel returns whatever is
   * held here, so callers must handle null.
   */
  @Bindable
  protected KLine1ViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in the field of the same name, and _bindingComponent,
   * _root and _localFieldCount pass straight to ViewDataBinding.
   */
  protected FragmentKline1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView chartStatus, StockChart chartView, TextView indexBoll,
      TextView indexEma, TextView indexKdj, TextView indexMa, TextView indexMacd,
      TextView indexRsi, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4,
      LinearLayout llBase, TextView periodDay, TextView periodDayTime, TextView periodFiveMinutes,
      TextView periodOneMinute, TextView periodSixtyMinutes, TextView periodWeek, TabLayout tabLayout,
      ViewPager2 tabVp, TextView tvHolderCnt, TextView tvLqd, TextView tvMarketCap,
      AexRollingAmountView tvPrice, AexRollingAmountView tvRise, TextView tvTradeVol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.chartStatus = chartStatus;
    this.chartView = chartView;
    this.indexBoll = indexBoll;
    this.indexEma = indexEma;
    this.indexKdj = indexKdj;
    this.indexMa = indexMa;
    this.indexMacd = indexMacd;
    this.indexRsi = indexRsi;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.llBase = llBase;
    this.periodDay = periodDay;
    this.periodDayTime = periodDayTime;
    this.periodFiveMinutes = periodFiveMinutes;
    this.periodOneMinute = periodOneMinute;
    this.periodSixtyMinutes = periodSixtyMinutes;
    this.periodWeek = periodWeek;
    this.tabLayout = tabLayout;
    this.tabVp = tabVp;
    this.tvHolderCnt = tvHolderCnt;
    this.tvLqd = tvLqd;
    this.tvMarketCap = tvMarketCap;
    this.tvPrice = tvPrice;
    this.tvRise = tvRise;
    this.tvTradeVol = tvTradeVol;
  }

  /**
   * Subclasses decide how the model is stored and how views react; the annotation allows null to
   * be passed.
   */
  public abstract void setViewModel(@Nullable KLine1ViewModel viewModel);

  @Nullable
  public KLine1ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentKline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters and the view stays detached.
    return ViewDataBinding.<FragmentKline1Binding>inflateInternal(inflater, R.layout.fragment_kline1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKline1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the view is built with no parent, so any layout
    // parameters from a container are not applied.
    return ViewDataBinding.<FragmentKline1Binding>inflateInternal(inflater, R.layout.fragment_kline1, null, false, component);
  }

  public static FragmentKline1Binding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKline1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for the
    // given layout id.
    return (FragmentKline1Binding)bind(component, view, R.layout.fragment_kline1);
  }
}
