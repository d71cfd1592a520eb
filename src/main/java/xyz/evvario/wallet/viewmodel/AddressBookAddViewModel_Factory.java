/*
 * Builds AddressBookAddViewModel from an AddressService and a ChainService. The factory stores one
 * Provider for each. On get(), it asks both providers for a value and passes the values to the
 * constructor, while newInstance() skips the providers for callers that already hold the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;
import xyz.evvario.wallet.service.ChainService;

public final class AddressBookAddViewModel_Factory implements Factory<AddressBookAddViewModel> {
  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public AddressBookAddViewModel_Factory(Provider<AddressService> addressServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public AddressBookAddViewModel get() {
    // Arguments are fetched in constructor order, address service first, and a new view model
    // comes back on every call.
    return newInstance(addressServiceProvider.get(), chainServiceProvider.get());
  }

  public static AddressBookAddViewModel_Factory create(
      Provider<AddressService> addressServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    return new AddressBookAddViewModel_Factory(addressServiceProvider, chainServiceProvider);
  }

  public static AddressBookAddViewModel newInstance(AddressService addressService,
      ChainService chainService) {
    return new AddressBookAddViewModel(addressService, chainService);
  }
}
