package xyz.evvario.wallet.trading.stocks;

import dagger.internal.Factory;

/**
 * Holds no state, so one shared factory is reused, while get() still creates a new OkxStockClient
 * each time.
 */
public final class OkxStockClient_Factory implements Factory<OkxStockClient> {
  @Override
  public OkxStockClient get() {
    return newInstance();
  }

  public static OkxStockClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkxStockClient newInstance() {
    return new OkxStockClient();
  }

  private static final class InstanceHolder {
    private static final OkxStockClient_Factory INSTANCE = new OkxStockClient_Factory();
  }
}
