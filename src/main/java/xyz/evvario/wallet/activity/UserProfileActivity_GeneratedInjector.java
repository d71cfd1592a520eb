package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a UserProfileActivity's injected fields.
 */
public interface UserProfileActivity_GeneratedInjector {
  void injectUserProfileActivity(UserProfileActivity userProfileActivity);
}
