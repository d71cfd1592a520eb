/*
 * Fills two members of an XStockBuyFragment: trades gets a JupiterStockTradeService and wallets
 * gets a WalletService. injectMembers resolves both providers and delegates to one static setter
 * per member.
 */
package xyz.evvario.wallet.trading.stocks;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class XStockBuyFragment_MembersInjector implements MembersInjector<XStockBuyFragment> {
  private final Provider<JupiterStockTradeService> tradesProvider;

  private final Provider<WalletService> walletsProvider;

  public XStockBuyFragment_MembersInjector(Provider<JupiterStockTradeService> tradesProvider,
      Provider<WalletService> walletsProvider) {
    this.tradesProvider = tradesProvider;
    this.walletsProvider = walletsProvider;
  }

  public static MembersInjector<XStockBuyFragment> create(
      Provider<JupiterStockTradeService> tradesProvider,
      Provider<WalletService> walletsProvider) {
    return new XStockBuyFragment_MembersInjector(tradesProvider, walletsProvider);
  }

  @Override
  public void injectMembers(XStockBuyFragment instance) {
    // Trades is assigned before wallets. Each provider is resolved once per injectMembers call, so
    // injecting the same fragment again may replace both fields with other objects.
    injectTrades(instance, tradesProvider.get());
    injectWallets(instance, walletsProvider.get());
  }

  /**
   * Assigns the trades field directly, so that field cannot be private. It is static so a single
   * member can be set without building the injector.
   */
  public static void injectTrades(XStockBuyFragment instance, JupiterStockTradeService trades) {
    instance.trades = trades;
  }

  /**
   * Sets only the wallets field and is independent of injectTrades, so either can be called alone
   * with a value already in hand.
   */
  public static void injectWallets(XStockBuyFragment instance, WalletService wallets) {
    instance.wallets = wallets;
  }
}
