/*
 * Gives the graph DeviceVerificationViewModel's key string through a single shared factory. Both
 * get() and the static provide() read KeyModule.provide() and reject a null.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Holder idiom: the instance is created when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final DeviceVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public String get() {
    return provide();
  }

  public static DeviceVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeviceVerificationViewModel_HiltModules.KeyModule.provide());
  }
}
