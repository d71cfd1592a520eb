/*
 * Fills App's injected field: injectMembers wraps the AppService provider and stores that wrapper
 * in App.appService.
 */
package xyz.evvario.wallet;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import xyz.evvario.wallet.service.AppService;

/**
 * Assigns App.appService as a Lazy, so AppService is built on its first get(), not during injection.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AppService> appServiceProvider;

  public App_MembersInjector(Provider<AppService> appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<App> create(Provider<AppService> appServiceProvider) {
    return new App_MembersInjector(appServiceProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // DoubleCheck.lazy caches the first instance the provider returns, so every get() on this Lazy
    // yields the same AppService.
    injectAppService(instance, DoubleCheck.lazy(appServiceProvider));
  }

  public static void injectAppService(App instance, Lazy<AppService> appService) {
    instance.appService = appService;
  }
}
