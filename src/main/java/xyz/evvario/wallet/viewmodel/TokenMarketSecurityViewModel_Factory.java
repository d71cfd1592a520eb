/*
 * Builds TokenMarketSecurityViewModel instances for Dagger; having no dependencies, it needs no
 * providers, so create() reuses a single factory kept in InstanceHolder.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class TokenMarketSecurityViewModel_Factory implements Factory<TokenMarketSecurityViewModel> {
  @Override
  public TokenMarketSecurityViewModel get() {
    return newInstance();
  }

  public static TokenMarketSecurityViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenMarketSecurityViewModel newInstance() {
    // Plain constructor call; get() delegates here, so every get() returns a new object.
    return new TokenMarketSecurityViewModel();
  }

  private static final class InstanceHolder {
    private static final TokenMarketSecurityViewModel_Factory INSTANCE = new TokenMarketSecurityViewModel_Factory();
  }
}
