package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a NetworkManageActivity's injected fields.
 */
public interface NetworkManageActivity_GeneratedInjector {
  void injectNetworkManageActivity(NetworkManageActivity networkManageActivity);
}
