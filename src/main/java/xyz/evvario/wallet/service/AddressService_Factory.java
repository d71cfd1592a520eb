/*
 * Constructs AddressService from ChainService, WalletService and WalletAddressService,
 * implementing Dagger's Factory. The Providers are stored when the factory is created. get()
 * resolves all three Providers on every call, so each call returns a new AddressService wired with
 * whatever the Providers hand back.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressService_Factory implements Factory<AddressService> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  private final Provider<WalletAddressService> walletAddressServiceProvider;

  public AddressService_Factory(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider,
      Provider<WalletAddressService> walletAddressServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
    this.walletAddressServiceProvider = walletAddressServiceProvider;
  }

  @Override
  public AddressService get() {
    // Providers are read in the order chain, wallet, then wallet address, matching the
    // constructor's parameter order.
    return newInstance(chainServiceProvider.get(), walletServiceProvider.get(), walletAddressServiceProvider.get());
  }

  public static AddressService_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider,
      Provider<WalletAddressService> walletAddressServiceProvider) {
    return new AddressService_Factory(chainServiceProvider, walletServiceProvider, walletAddressServiceProvider);
  }

  /**
   * Lets callers build the service from ready instances without going through Providers.
   */
  public static AddressService newInstance(ChainService chainService, WalletService walletService,
      WalletAddressService walletAddressService) {
    return new AddressService(chainService, walletService, walletAddressService);
  }
}
