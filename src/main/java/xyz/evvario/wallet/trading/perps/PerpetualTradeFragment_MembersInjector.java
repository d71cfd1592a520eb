/*
 * Fills the trades member of a PerpetualTradeFragment with a HyperliquidNativeTradingService from
 * a provider. injectMembers resolves the provider and passes the value to the static injectTrades.
 */
package xyz.evvario.wallet.trading.perps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerpetualTradeFragment_MembersInjector implements MembersInjector<PerpetualTradeFragment> {
  private final Provider<HyperliquidNativeTradingService> tradesProvider;

  public PerpetualTradeFragment_MembersInjector(
      Provider<HyperliquidNativeTradingService> tradesProvider) {
    this.tradesProvider = tradesProvider;
  }

  public static MembersInjector<PerpetualTradeFragment> create(
      Provider<HyperliquidNativeTradingService> tradesProvider) {
    return new PerpetualTradeFragment_MembersInjector(tradesProvider);
  }

  @Override
  public void injectMembers(PerpetualTradeFragment instance) {
    // The provider is asked on every injection, so reinjecting a fragment can replace its trades
    // field.
    injectTrades(instance, tradesProvider.get());
  }

  /**
   * Writes the fragment's trades field directly, so that field cannot be private. It can also be
   * used alone when a service is already available.
   */
  public static void injectTrades(PerpetualTradeFragment instance,
      HyperliquidNativeTradingService trades) {
    instance.trades = trades;
  }
}
