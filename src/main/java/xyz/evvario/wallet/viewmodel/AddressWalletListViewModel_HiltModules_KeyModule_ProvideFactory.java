/*
 * Exposes the AddressWalletListViewModel key string as a Dagger Factory. create() returns a single
 * shared instance, and get() delegates to the static provide().
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressWalletListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddressWalletListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Passes KeyModule's literal through checkNotNullFromProvides, which throws only on null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddressWalletListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddressWalletListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressWalletListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
