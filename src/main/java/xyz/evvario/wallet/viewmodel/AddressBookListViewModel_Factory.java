/*
 * Builds AddressBookListViewModel from one AddressService, which the factory pulls from its stored
 * Provider on each get().
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;

public final class AddressBookListViewModel_Factory implements Factory<AddressBookListViewModel> {
  private final Provider<AddressService> addressServiceProvider;

  public AddressBookListViewModel_Factory(Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressBookListViewModel get() {
    // Nothing is cached here. Every call returns a new view model and asks the provider again, so
    // whether the service is shared depends on how that provider is scoped.
    return newInstance(addressServiceProvider.get());
  }

  public static AddressBookListViewModel_Factory create(
      Provider<AddressService> addressServiceProvider) {
    return new AddressBookListViewModel_Factory(addressServiceProvider);
  }

  public static AddressBookListViewModel newInstance(AddressService addressService) {
    return new AddressBookListViewModel(addressService);
  }
}
