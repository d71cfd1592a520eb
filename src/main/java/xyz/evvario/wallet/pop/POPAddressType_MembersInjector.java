/*
 * Sets the addressService and chainService fields of a POPAddressType from two Providers,
 * implementing Dagger's MembersInjector. create wraps the Providers in a new injector.
 * injectMembers pulls one value from each Provider and hands it to the matching static setter.
 * Other code can also call a setter directly with a ready value.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;
import xyz.evvario.wallet.service.ChainService;

public final class POPAddressType_MembersInjector implements MembersInjector<POPAddressType> {
  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public POPAddressType_MembersInjector(Provider<AddressService> addressServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  public static MembersInjector<POPAddressType> create(
      Provider<AddressService> addressServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    return new POPAddressType_MembersInjector(addressServiceProvider, chainServiceProvider);
  }

  @Override
  public void injectMembers(POPAddressType instance) {
    // Address service is set before chain service, and each get() may return a shared or a fresh
    // object depending on how that Provider is scoped.
    injectAddressService(instance, addressServiceProvider.get());
    injectChainService(instance, chainServiceProvider.get());
  }

  public static void injectAddressService(POPAddressType instance,
      AddressService addressService) {
    // Plain field assignment, so the field must stay visible to this class in the same package.
    instance.addressService = addressService;
  }

  public static void injectChainService(POPAddressType instance, ChainService chainService) {
    instance.chainService = chainService;
  }
}
