/*
 * Fills a DappBroswerActivity's reownService and dappActions fields from two providers.
 * injectMembers takes one value from each provider and passes it to a static setter that writes
 * the field. Other code can call the static setters directly to set a field with a value it
 * already has.
 */
package xyz.evvario.wallet.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import xyz.evvario.wallet.service.DappActionService;
import xyz.evvario.wallet.service.ReownService;

/**
 * Assigns DappBroswerActivity.reownService and dappActions directly, so both must stay non-private and non-final.
 */
public final class DappBroswerActivity_MembersInjector implements MembersInjector<DappBroswerActivity> {
  private final Provider<ReownService> reownServiceProvider;

  private final Provider<DappActionService> dappActionsProvider;

  /**
   * The providers themselves are kept rather than their values, so each injectMembers call asks
   * them again. Whether that returns a new or a shared instance depends on how each provider is
   * scoped.
   */
  public DappBroswerActivity_MembersInjector(Provider<ReownService> reownServiceProvider, Provider<DappActionService> dappActionsProvider) {
    this.reownServiceProvider = reownServiceProvider;
    this.dappActionsProvider = dappActionsProvider;
  }

  public static MembersInjector<DappBroswerActivity> create(Provider<ReownService> reownServiceProvider, Provider<DappActionService> dappActionsProvider) {
    return new DappBroswerActivity_MembersInjector(reownServiceProvider, dappActionsProvider);
  }

  @Override
  public void injectMembers(DappBroswerActivity instance) {
    injectReownService(instance, reownServiceProvider.get());
    injectDappActions(instance, dappActionsProvider.get());
  }

  public static void injectReownService(DappBroswerActivity instance, ReownService reownService) {
    instance.reownService = reownService;
  }

  public static void injectDappActions(DappBroswerActivity instance, DappActionService dappActions) {
    instance.dappActions = dappActions;
  }
}
