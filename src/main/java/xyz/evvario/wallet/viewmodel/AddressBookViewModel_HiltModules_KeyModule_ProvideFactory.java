/*
 * Supplies the AddressBookViewModel key string as a Dagger Factory, through one shared instance
 * from a holder class that the JVM initializes on first use.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddressBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Every call re-invokes KeyModule.provide() and null-checks the result; nothing is cached.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddressBookViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddressBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
