/*
 * Constructs InviteContractService from five services (config, chains, wallets, users and dapp
 * actions), implementing Dagger's Factory. create stores the five Providers in a new factory.
 * get() resolves all of them on every call and passes them to newInstance, so each call yields a
 * new service.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteContractService_Factory implements Factory<InviteContractService> {
  private final Provider<ConfigService> configProvider;

  private final Provider<ChainService> chainsProvider;

  private final Provider<WalletService> walletsProvider;

  private final Provider<UserService> usersProvider;

  /**
   * DappActionService is itself built from WalletService and ChainService, so this service can
   * reach those through two paths.
   */
  private final Provider<DappActionService> actionsProvider;

  public InviteContractService_Factory(Provider<ConfigService> configProvider,
      Provider<ChainService> chainsProvider, Provider<WalletService> walletsProvider,
      Provider<UserService> usersProvider, Provider<DappActionService> actionsProvider) {
    this.configProvider = configProvider;
    this.chainsProvider = chainsProvider;
    this.walletsProvider = walletsProvider;
    this.usersProvider = usersProvider;
    this.actionsProvider = actionsProvider;
  }

  @Override
  public InviteContractService get() {
    // Providers are read in constructor order: config, chains, wallets, users, then actions.
    return newInstance(configProvider.get(), chainsProvider.get(), walletsProvider.get(), usersProvider.get(), actionsProvider.get());
  }

  public static InviteContractService_Factory create(Provider<ConfigService> configProvider,
      Provider<ChainService> chainsProvider, Provider<WalletService> walletsProvider,
      Provider<UserService> usersProvider, Provider<DappActionService> actionsProvider) {
    return new InviteContractService_Factory(configProvider, chainsProvider, walletsProvider, usersProvider, actionsProvider);
  }

  /**
   * Parameter order must match InviteContractService's constructor exactly, since several
   * parameters are plain service types with no other check on their position.
   */
  public static InviteContractService newInstance(ConfigService config, ChainService chains,
      WalletService wallets, UserService users, DappActionService actions) {
    return new InviteContractService(config, chains, wallets, users, actions);
  }
}
