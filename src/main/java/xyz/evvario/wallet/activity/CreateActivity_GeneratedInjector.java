package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a CreateActivity's injected fields.
 */
public interface CreateActivity_GeneratedInjector {
  void injectCreateActivity(CreateActivity createActivity);
}
