package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a HomeActivity's injected fields.
 */
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
