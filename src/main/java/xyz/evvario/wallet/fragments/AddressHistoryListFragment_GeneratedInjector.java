package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a AddressHistoryListFragment's injected fields.
 */
public interface AddressHistoryListFragment_GeneratedInjector {
  void injectAddressHistoryListFragment(AddressHistoryListFragment addressHistoryListFragment);
}
