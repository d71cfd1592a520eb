/*
 * Fills the funding member of a PerpetualFundingActivity with a CctpFundingService taken from a
 * provider. injectMembers resolves the provider and delegates to the static injectFunding.
 */
package xyz.evvario.wallet.trading.perps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerpetualFundingActivity_MembersInjector implements MembersInjector<PerpetualFundingActivity> {
  private final Provider<CctpFundingService> fundingProvider;

  public PerpetualFundingActivity_MembersInjector(Provider<CctpFundingService> fundingProvider) {
    this.fundingProvider = fundingProvider;
  }

  public static MembersInjector<PerpetualFundingActivity> create(
      Provider<CctpFundingService> fundingProvider) {
    return new PerpetualFundingActivity_MembersInjector(fundingProvider);
  }

  @Override
  public void injectMembers(PerpetualFundingActivity instance) {
    // The provider is resolved on each injection, so injecting the same activity again may swap in
    // a different service.
    injectFunding(instance, fundingProvider.get());
  }

  /**
   * Assigns the activity's funding field directly, so that field cannot be private. Being static,
   * it can also be called with a service already in hand.
   */
  public static void injectFunding(PerpetualFundingActivity instance, CctpFundingService funding) {
    instance.funding = funding;
  }
}
