/*
 * Gives Dagger the SendTransferViewModel key string. Both get() and the static provide() route
 * through KeyModule.provide(), and Preconditions rejects null.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendTransferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendTransferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendTransferViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder loads only when create() first reads INSTANCE, so exactly one factory is created
   * lazily and reused.
   */
  private static final class InstanceHolder {
    private static final SendTransferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendTransferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
