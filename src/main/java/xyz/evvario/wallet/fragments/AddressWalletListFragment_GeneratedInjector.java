package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a AddressWalletListFragment's injected fields.
 */
public interface AddressWalletListFragment_GeneratedInjector {
  void injectAddressWalletListFragment(AddressWalletListFragment addressWalletListFragment);
}
