package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a KLineActivity's injected fields.
 */
public interface KLineActivity_GeneratedInjector {
  void injectKLineActivity(KLineActivity kLineActivity);
}
