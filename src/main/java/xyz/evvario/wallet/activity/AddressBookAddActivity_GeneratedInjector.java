package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a AddressBookAddActivity's injected fields.
 */
public interface AddressBookAddActivity_GeneratedInjector {
  void injectAddressBookAddActivity(AddressBookAddActivity addressBookAddActivity);
}
