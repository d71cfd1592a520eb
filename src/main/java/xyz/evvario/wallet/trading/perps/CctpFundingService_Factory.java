/*
 * Builds CctpFundingService objects from three providers: the wallet service, the CCTP funding API
 * and the Hyperliquid API. The constructor only stores the providers. Nothing is resolved until
 * get, which takes one value from each provider and hands them to newInstance.
 */
package xyz.evvario.wallet.trading.perps;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class CctpFundingService_Factory implements Factory<CctpFundingService> {
  private final Provider<WalletService> walletsProvider;

  private final Provider<CctpFundingApi> apiProvider;

  private final Provider<HyperliquidNativeApi> perpsProvider;

  public CctpFundingService_Factory(Provider<WalletService> walletsProvider,
      Provider<CctpFundingApi> apiProvider, Provider<HyperliquidNativeApi> perpsProvider) {
    this.walletsProvider = walletsProvider;
    this.apiProvider = apiProvider;
    this.perpsProvider = perpsProvider;
  }

  @Override
  public CctpFundingService get() {
    // Each call asks all three providers and builds a new service, so whether two services share a
    // dependency depends on how that provider is scoped.
    return newInstance(walletsProvider.get(), apiProvider.get(), perpsProvider.get());
  }

  public static CctpFundingService_Factory create(Provider<WalletService> walletsProvider,
      Provider<CctpFundingApi> apiProvider, Provider<HyperliquidNativeApi> perpsProvider) {
    return new CctpFundingService_Factory(walletsProvider, apiProvider, perpsProvider);
  }

  /**
   * The argument order must match the CctpFundingService constructor. Callers that already hold
   * the dependencies can use this directly and skip the providers.
   */
  public static CctpFundingService newInstance(WalletService wallets, CctpFundingApi api,
      HyperliquidNativeApi perps) {
    return new CctpFundingService(wallets, api, perps);
  }
}
