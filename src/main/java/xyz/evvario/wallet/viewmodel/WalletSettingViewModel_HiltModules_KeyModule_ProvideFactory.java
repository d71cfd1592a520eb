/*
 * Provides the WalletSettingViewModel key as a Factory of String. One shared instance is built
 * lazily, and provide() passes the module's literal through Dagger's null check.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WalletSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws only if the module returns null, which a string literal never does.
    return Preconditions.checkNotNullFromProvides(WalletSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Lazily initialized on the first create() call, through the holder-class idiom.
     */
    private static final WalletSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
