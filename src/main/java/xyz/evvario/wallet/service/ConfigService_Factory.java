/*
 * Builds ConfigService objects with no dependencies through one shared factory. get() still
 * returns a new service per call.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

public final class ConfigService_Factory implements Factory<ConfigService> {
  @Override
  public ConfigService get() {
    return newInstance();
  }

  public static ConfigService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigService newInstance() {
    return new ConfigService();
  }

  private static final class InstanceHolder {
    private static final ConfigService_Factory INSTANCE = new ConfigService_Factory();
  }
}
