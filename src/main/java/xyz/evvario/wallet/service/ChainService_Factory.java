/*
 * Builds ChainService objects with no dependencies through one shared factory. get() still returns
 * a new service per call.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

public final class ChainService_Factory implements Factory<ChainService> {
  @Override
  public ChainService get() {
    return newInstance();
  }

  public static ChainService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChainService newInstance() {
    return new ChainService();
  }

  private static final class InstanceHolder {
    private static final ChainService_Factory INSTANCE = new ChainService_Factory();
  }
}
