/*
 * Builds DappService objects with no dependencies through one shared factory. get() still makes a
 * new service per call.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

public final class DappService_Factory implements Factory<DappService> {
  @Override
  public DappService get() {
    return newInstance();
  }

  public static DappService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DappService newInstance() {
    return new DappService();
  }

  private static final class InstanceHolder {
    private static final DappService_Factory INSTANCE = new DappService_Factory();
  }
}
