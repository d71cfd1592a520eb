/*
 * Builds TokenMarketInfoViewModel instances for Dagger with no dependencies, so one factory
 * instance, held lazily in InstanceHolder, serves every create() call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class TokenMarketInfoViewModel_Factory implements Factory<TokenMarketInfoViewModel> {
  @Override
  public TokenMarketInfoViewModel get() {
    // Each get() still constructs a new view model.
    return newInstance();
  }

  public static TokenMarketInfoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenMarketInfoViewModel newInstance() {
    return new TokenMarketInfoViewModel();
  }

  private static final class InstanceHolder {
    private static final TokenMarketInfoViewModel_Factory INSTANCE = new TokenMarketInfoViewModel_Factory();
  }
}
