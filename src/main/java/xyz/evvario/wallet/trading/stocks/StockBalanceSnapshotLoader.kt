/*
 * Builds a StockBalanceSnapshot for one stock and payment asset, after first checking that a
 * current wallet address exists and throwing IllegalStateException through error if it does not.
 */
package xyz.evvario.wallet.trading.stocks

import xyz.evvario.wallet.markets.XStock

internal class StockBalanceSnapshotLoader(
    private val fragment: XStockBuyFragment,
    private val stock: XStock,
    private val selectedPayment: StockPaymentAsset,
) {
    suspend operator fun invoke(): StockBalanceSnapshot {
        // A current wallet address on chain "900" must exist before balances are read.
        fragment.wallets.getCurrentWalletAddressByChainId("900")
            ?: error("No wallet")
        // The four loaders are passed as unstarted suspend references, so read decides their order
        // and timing.
        return StockBalanceSnapshot.read(
            StockUnitsLoader(fragment, stock)::invoke,
            StockRawBalanceLoader(fragment, stock)::invoke,
            StockHoldingLoader(fragment, stock)::invoke,
            PaymentBalanceLoader(fragment, selectedPayment)::invoke,
        )
    }
}
