/*
 * Builds ChainAssetsService objects with no dependencies through one shared factory. get() still
 * makes a new service on each call.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

public final class ChainAssetsService_Factory implements Factory<ChainAssetsService> {
  @Override
  public ChainAssetsService get() {
    return newInstance();
  }

  public static ChainAssetsService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChainAssetsService newInstance() {
    return new ChainAssetsService();
  }

  /**
   * Holds the single factory and creates it when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ChainAssetsService_Factory INSTANCE = new ChainAssetsService_Factory();
  }
}
