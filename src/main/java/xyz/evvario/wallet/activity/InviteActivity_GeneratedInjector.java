package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a InviteActivity's injected fields.
 */
public interface InviteActivity_GeneratedInjector {
  void injectInviteActivity(InviteActivity inviteActivity);
}
