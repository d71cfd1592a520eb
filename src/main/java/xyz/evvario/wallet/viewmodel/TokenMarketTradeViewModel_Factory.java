/*
 * Builds TokenMarketTradeViewModel instances for Dagger without dependencies; create() returns one
 * factory held lazily in InstanceHolder.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class TokenMarketTradeViewModel_Factory implements Factory<TokenMarketTradeViewModel> {
  @Override
  public TokenMarketTradeViewModel get() {
    // No caching here: every call builds a fresh view model.
    return newInstance();
  }

  public static TokenMarketTradeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenMarketTradeViewModel newInstance() {
    return new TokenMarketTradeViewModel();
  }

  private static final class InstanceHolder {
    private static final TokenMarketTradeViewModel_Factory INSTANCE = new TokenMarketTradeViewModel_Factory();
  }
}
