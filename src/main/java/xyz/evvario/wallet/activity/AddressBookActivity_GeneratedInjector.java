package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a AddressBookActivity's injected fields.
 */
public interface AddressBookActivity_GeneratedInjector {
  void injectAddressBookActivity(AddressBookActivity addressBookActivity);
}
