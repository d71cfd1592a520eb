/*
 * Creates JupiterStockTradeService objects from four providers: an OkxStockClient and the wallet,
 * chain and transaction services. The constructor only keeps the providers. Each get resolves all
 * four and passes them, in that fixed order, through newInstance to the service constructor.
 */
package xyz.evvario.wallet.trading.stocks;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class JupiterStockTradeService_Factory implements Factory<JupiterStockTradeService> {
  /**
   * The client provider is resolved first, and its value becomes the first constructor argument of
   * the trade service.
   */
  private final Provider<OkxStockClient> clientProvider;

  private final Provider<WalletService> walletsProvider;

  private final Provider<ChainService> chainsProvider;

  private final Provider<TxService> transactionsProvider;

  public JupiterStockTradeService_Factory(Provider<OkxStockClient> clientProvider,
      Provider<WalletService> walletsProvider, Provider<ChainService> chainsProvider,
      Provider<TxService> transactionsProvider) {
    this.clientProvider = clientProvider;
    this.walletsProvider = walletsProvider;
    this.chainsProvider = chainsProvider;
    this.transactionsProvider = transactionsProvider;
  }

  @Override
  public JupiterStockTradeService get() {
    // Every call resolves all four providers and builds a new service. The argument order here
    // must match newInstance and the service constructor, or types would mismatch.
    return newInstance(clientProvider.get(), walletsProvider.get(), chainsProvider.get(), transactionsProvider.get());
  }

  public static JupiterStockTradeService_Factory create(Provider<OkxStockClient> clientProvider,
      Provider<WalletService> walletsProvider, Provider<ChainService> chainsProvider,
      Provider<TxService> transactionsProvider) {
    return new JupiterStockTradeService_Factory(clientProvider, walletsProvider, chainsProvider, transactionsProvider);
  }

  /**
   * This is the single point where the service is constructed, used by get. It also lets callers
   * that already hold all four dependencies bypass the providers.
   */
  public static JupiterStockTradeService newInstance(OkxStockClient client, WalletService wallets,
      ChainService chains, TxService transactions) {
    return new JupiterStockTradeService(client, wallets, chains, transactions);
  }
}
