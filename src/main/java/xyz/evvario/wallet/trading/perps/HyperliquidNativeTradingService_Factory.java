/*
 * Builds HyperliquidNativeTradingService objects from a wallet-service provider and a Hyperliquid
 * API provider. The constructor only keeps the providers. Each get resolves both and passes them
 * through newInstance to the service constructor.
 */
package xyz.evvario.wallet.trading.perps;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class HyperliquidNativeTradingService_Factory implements Factory<HyperliquidNativeTradingService> {
  private final Provider<WalletService> walletsProvider;

  private final Provider<HyperliquidNativeApi> apiProvider;

  public HyperliquidNativeTradingService_Factory(Provider<WalletService> walletsProvider,
      Provider<HyperliquidNativeApi> apiProvider) {
    this.walletsProvider = walletsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public HyperliquidNativeTradingService get() {
    // Both providers are queried on every call, and a new service is returned each time, whatever
    // the providers' scoping.
    return newInstance(walletsProvider.get(), apiProvider.get());
  }

  public static HyperliquidNativeTradingService_Factory create(
      Provider<WalletService> walletsProvider, Provider<HyperliquidNativeApi> apiProvider) {
    return new HyperliquidNativeTradingService_Factory(walletsProvider, apiProvider);
  }

  /**
   * The wallet service comes first and the API second, matching the service constructor. Code
   * holding both values can call this without a factory.
   */
  public static HyperliquidNativeTradingService newInstance(WalletService wallets,
      HyperliquidNativeApi api) {
    return new HyperliquidNativeTradingService(wallets, api);
  }
}
