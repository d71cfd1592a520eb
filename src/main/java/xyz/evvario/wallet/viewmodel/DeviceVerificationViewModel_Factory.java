/*
 * Creates DeviceVerificationViewModel through its no-argument constructor. create() returns one
 * shared factory from a lazily loaded holder, while get() and newInstance() build a fresh view
 * model on each call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class DeviceVerificationViewModel_Factory implements Factory<DeviceVerificationViewModel> {
  @Override
  public DeviceVerificationViewModel get() {
    return newInstance();
  }

  public static DeviceVerificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceVerificationViewModel newInstance() {
    return new DeviceVerificationViewModel();
  }

  private static final class InstanceHolder {
    private static final DeviceVerificationViewModel_Factory INSTANCE = new DeviceVerificationViewModel_Factory();
  }
}
