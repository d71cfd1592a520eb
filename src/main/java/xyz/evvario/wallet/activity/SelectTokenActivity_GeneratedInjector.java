package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SelectTokenActivity's injected fields.
 */
public interface SelectTokenActivity_GeneratedInjector {
  void injectSelectTokenActivity(SelectTokenActivity selectTokenActivity);
}
