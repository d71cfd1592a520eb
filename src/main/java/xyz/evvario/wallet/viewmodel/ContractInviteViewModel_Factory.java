/*
 * Builds ContractInviteViewModel for injection. The factory stores a Provider of
 * InviteContractService, and get() takes a service from it and passes it to newInstance, which
 * calls the constructor directly.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.InviteContractService;

public final class ContractInviteViewModel_Factory implements Factory<ContractInviteViewModel> {
  private final Provider<InviteContractService> serviceProvider;

  public ContractInviteViewModel_Factory(Provider<InviteContractService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ContractInviteViewModel get() {
    // Each call makes a new view model; whether the service is shared depends on how the provider
    // is scoped.
    return newInstance(serviceProvider.get());
  }

  public static ContractInviteViewModel_Factory create(
      Provider<InviteContractService> serviceProvider) {
    return new ContractInviteViewModel_Factory(serviceProvider);
  }

  public static ContractInviteViewModel newInstance(InviteContractService service) {
    return new ContractInviteViewModel(service);
  }
}
