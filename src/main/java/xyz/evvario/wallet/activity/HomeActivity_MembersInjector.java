/*
 * Fills HomeActivity's single injected field: injectMembers takes a ReownService from the provider
 * and hands it to the static setter, which callers already holding a service can use directly.
 */
package xyz.evvario.wallet.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import xyz.evvario.wallet.service.ReownService;

/**
 * Assigns HomeActivity.reownService directly; that field must stay non-private and non-final.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ReownService> reownServiceProvider;

  public HomeActivity_MembersInjector(Provider<ReownService> reownServiceProvider) {
    this.reownServiceProvider = reownServiceProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<ReownService> reownServiceProvider) {
    return new HomeActivity_MembersInjector(reownServiceProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // get() runs on every injectMembers call, so whether instances are shared depends on how the
    // provider is bound.
    injectReownService(instance, reownServiceProvider.get());
  }

  public static void injectReownService(HomeActivity instance, ReownService reownService) {
    instance.reownService = reownService;
  }
}
