/*
 * Builds MenuService objects with no dependencies through one shared factory. get() still returns
 * a new service per call.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

public final class MenuService_Factory implements Factory<MenuService> {
  @Override
  public MenuService get() {
    return newInstance();
  }

  public static MenuService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuService newInstance() {
    return new MenuService();
  }

  private static final class InstanceHolder {
    private static final MenuService_Factory INSTANCE = new MenuService_Factory();
  }
}
