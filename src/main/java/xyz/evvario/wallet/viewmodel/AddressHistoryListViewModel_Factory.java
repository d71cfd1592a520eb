/*
 * Builds AddressHistoryListViewModel from an AddressService. The factory keeps only the Provider,
 * so no service is fetched until get() runs, and each get() produces a separate view model.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;

public final class AddressHistoryListViewModel_Factory implements Factory<AddressHistoryListViewModel> {
  private final Provider<AddressService> addressServiceProvider;

  public AddressHistoryListViewModel_Factory(Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressHistoryListViewModel get() {
    return newInstance(addressServiceProvider.get());
  }

  public static AddressHistoryListViewModel_Factory create(
      Provider<AddressService> addressServiceProvider) {
    return new AddressHistoryListViewModel_Factory(addressServiceProvider);
  }

  /**
   * get() uses this method, and it also lets callers that already hold an AddressService build the
   * view model without any provider.
   */
  public static AddressHistoryListViewModel newInstance(AddressService addressService) {
    return new AddressHistoryListViewModel(addressService);
  }
}
