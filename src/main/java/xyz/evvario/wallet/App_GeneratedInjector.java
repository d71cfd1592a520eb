package xyz.evvario.wallet;

/**
 * Entry point a component implements to fill a App's injected fields.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
