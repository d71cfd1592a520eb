package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a NetworkAddActivity's injected fields.
 */
public interface NetworkAddActivity_GeneratedInjector {
  void injectNetworkAddActivity(NetworkAddActivity networkAddActivity);
}
