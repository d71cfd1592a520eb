/*
 * Builds AddressBookViewModel from an AddressService taken from the stored Provider each time
 * get() runs. create() and the constructor just store that provider.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;

public final class AddressBookViewModel_Factory implements Factory<AddressBookViewModel> {
  private final Provider<AddressService> addressServiceProvider;

  public AddressBookViewModel_Factory(Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressBookViewModel get() {
    return newInstance(addressServiceProvider.get());
  }

  public static AddressBookViewModel_Factory create(
      Provider<AddressService> addressServiceProvider) {
    return new AddressBookViewModel_Factory(addressServiceProvider);
  }

  /**
   * Direct construction path that takes a ready AddressService. get() uses it once the provider
   * has supplied one.
   */
  public static AddressBookViewModel newInstance(AddressService addressService) {
    return new AddressBookViewModel(addressService);
  }
}
