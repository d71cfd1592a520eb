/*
 * Supplies HyperliquidNativeApi objects: get and newInstance each build a new instance with no
 * arguments, while create always returns the same factory.
 */
package xyz.evvario.wallet.trading.perps;

import dagger.internal.Factory;

public final class HyperliquidNativeApi_Factory implements Factory<HyperliquidNativeApi> {
  @Override
  public HyperliquidNativeApi get() {
    return newInstance();
  }

  public static HyperliquidNativeApi_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HyperliquidNativeApi newInstance() {
    return new HyperliquidNativeApi();
  }

  /**
   * The holder is initialised lazily on first use, so the single factory is created once with no
   * locking needed.
   */
  private static final class InstanceHolder {
    private static final HyperliquidNativeApi_Factory INSTANCE = new HyperliquidNativeApi_Factory();
  }
}
