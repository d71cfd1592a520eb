package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a AddressBookListFragment's injected fields.
 */
public interface AddressBookListFragment_GeneratedInjector {
  void injectAddressBookListFragment(AddressBookListFragment addressBookListFragment);
}
