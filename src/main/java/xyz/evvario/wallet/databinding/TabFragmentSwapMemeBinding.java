/*
 * Declares the abstract data-binding class for the tab_fragment_swap_meme layout. It exposes final
 * references to that layout's widgets, including sliders, tabs, a view pager, several lists and
 * custom image and amount widgets, together with a bindable SwapMemeViewModel. Static inflate
 * overloads create a fresh view tree and binding, and bind overloads attach a binding to a tree
 * that already exists. Every path without an explicit component delegates to the deprecated
 * component-taking overload with DataBindingUtil's default component. Subclasses implement
 * setViewModel, which is the only way mViewModel is meant to change.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel;
import xyz.evvario.wallet.widgets.AexRollingAmountView;
import xyz.evvario.wallet.widgets.CImageView;

/**
 * Each public view field is final and set once by the constructor, so a binding instance always
 * refers to the same widgets for its whole life.
 */
public abstract class TabFragmentSwapMemeBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar amountSlider;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CImageView assetLogo;

  @NonNull
  public final ViewPager2 assetsViewPager;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final CImageView chainLogo;

  @NonNull
  public final TextView emptyBuys;

  @NonNull
  public final TextView emptySells;

  @NonNull
  public final TextView excuteBtn;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView fromValue;

  @NonNull
  public final TextView gas;

  @NonNull
  public final LinearLayout gasBox;

  @NonNull
  public final TextView marketCoin;

  @NonNull
  public final TextView marketFeedNotice;

  @NonNull
  public final EditText marketInput;

  @NonNull
  public final ImageButton marketStats;

  @NonNull
  public final TextView mev;

  @NonNull
  public final LinearLayout mevBox;

  @NonNull
  public final LinearLayout olny;

  @NonNull
  public final ImageView olnyCheck;

  @NonNull
  public final LinearLayout pairbox;

  @NonNull
  public final TextView parameterHelp;

  @NonNull
  public final AexRollingAmountView price;

  @NonNull
  public final TextView priceChange;

  @NonNull
  public final TextView priceTimestamp;

  @NonNull
  public final ProgressBar ps;

  @NonNull
  public final ShimmerRecyclerView rv;

  @NonNull
  public final TextView sellBtn;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final TextView slip;

  @NonNull
  public final LinearLayout slipBox;

  @NonNull
  public final LinearLayout swapDisable;

  @NonNull
  public final LinearLayout switchTradeType;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toName;

  @NonNull
  public final TextView toValue;

  @NonNull
  public final RecyclerView txBuys;

  @NonNull
  public final ShimmerRecyclerView txs;

  @Bindable
  protected SwapMemeViewModel mViewModel;

  /**
   * Subclass-only constructor. After the three base-class arguments, the views arrive in the same
   * order as the fields are declared, and each is copied into its field, so swapping two arguments
   * of the same type would silently cross-wire those fields.
   */
  protected TabFragmentSwapMemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar amountSlider, AppBarLayout appBarLayout, CImageView assetLogo,
      ViewPager2 assetsViewPager, TextView buyBtn, CImageView chainLogo, TextView emptyBuys,
      TextView emptySells, TextView excuteBtn, TextView fromName, TextView fromValue, TextView gas,
      LinearLayout gasBox, TextView marketCoin, TextView marketFeedNotice, EditText marketInput,
      ImageButton marketStats, TextView mev, LinearLayout mevBox, LinearLayout olny,
      ImageView olnyCheck, LinearLayout pairbox, TextView parameterHelp,
      AexRollingAmountView price, TextView priceChange, TextView priceTimestamp, ProgressBar ps,
      ShimmerRecyclerView rv, TextView sellBtn, LinearLayout setting, TextView slip,
      LinearLayout slipBox, LinearLayout swapDisable, LinearLayout switchTradeType, TextView symbol,
      TabLayout tabLayout, TextView toName, TextView toValue, RecyclerView txBuys,
      ShimmerRecyclerView txs) {
    // The base class is initialised first, as Java requires, with the binding component, the root
    // view and the number of locally observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountSlider = amountSlider;
    this.appBarLayout = appBarLayout;
    this.assetLogo = assetLogo;
    this.assetsViewPager = assetsViewPager;
    this.buyBtn = buyBtn;
    this.chainLogo = chainLogo;
    this.emptyBuys = emptyBuys;
    this.emptySells = emptySells;
    this.excuteBtn = excuteBtn;
    this.fromName = fromName;
    this.fromValue = fromValue;
    this.gas = gas;
    this.gasBox = gasBox;
    this.marketCoin = marketCoin;
    this.marketFeedNotice = marketFeedNotice;
    this.marketInput = marketInput;
    this.marketStats = marketStats;
    this.mev = mev;
    this.mevBox = mevBox;
    this.olny = olny;
    this.olnyCheck = olnyCheck;
    this.pairbox = pairbox;
    this.parameterHelp = parameterHelp;
    this.price = price;
    this.priceChange = priceChange;
    this.priceTimestamp = priceTimestamp;
    this.ps = ps;
    this.rv = rv;
    this.sellBtn = sellBtn;
    this.setting = setting;
    this.slip = slip;
    this.slipBox = slipBox;
    this.swapDisable = swapDisable;
    this.switchTradeType = switchTradeType;
    this.symbol = symbol;
    this.tabLayout = tabLayout;
    this.toName = toName;
    this.toValue = toValue;
    this.txBuys = txBuys;
    this.txs = txs;
  }

  /**
   * The generated subclass implements this to store the model and schedule the view refresh; null
   * is a permitted argument.
   */
  public abstract void setViewModel(@Nullable SwapMemeViewModel viewModel);

  @Nullable
  public SwapMemeViewModel getViewModel() {
    // Returns the stored model, which is null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static TabFragmentSwapMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that adds the default binding component and forwards the caller's
    // parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentSwapMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.tab_fragment_swap_meme under root and returns its binding; attachToRoot
    // decides whether the new tree is added to root.
    return ViewDataBinding.<TabFragmentSwapMemeBinding>inflateInternal(inflater, R.layout.tab_fragment_swap_meme, root, attachToRoot, component);
  }

  @NonNull
  public static TabFragmentSwapMemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabFragmentSwapMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is built detached, with no parent layout parameters,
    // and the caller must add it to a container itself.
    return ViewDataBinding.<TabFragmentSwapMemeBinding>inflateInternal(inflater, R.layout.tab_fragment_swap_meme, null, false, component);
  }

  public static TabFragmentSwapMemeBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFragmentSwapMemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id lets the base bind return the matching binding, which the cast
    // narrows to this type.
    return (TabFragmentSwapMemeBinding)bind(component, view, R.layout.tab_fragment_swap_meme);
  }
}
