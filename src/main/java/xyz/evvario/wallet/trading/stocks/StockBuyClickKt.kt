/*
 * Checks whether a stock buy may still be signed.
 */
@file:JvmName("StockBuyClickKt")

package xyz.evvario.wallet.trading.stocks

/**
 * With no previous preview this is true. Otherwise order identity, account and tokenUnits must be
 * equal, minimum may not drop, and feeBps and debit may not rise. Both debits must be known.
 */
internal fun stockBuyTermsMatch(previous: StockBuyPreview?, next: StockBuyPreview): Boolean =
    previous == null || next.order.stock == previous.order.stock &&
        next.order.input == previous.order.input &&
        next.order.side == previous.order.side &&
        next.order.payment == previous.order.payment &&
        next.account == previous.account &&
        next.tokenUnits == previous.tokenUnits &&
        next.order.minimum >= previous.order.minimum &&
        next.order.feeBps <= previous.order.feeBps &&
        next.debit != null && previous.debit != null &&
        next.debit <= previous.debit

/**
 * For example, a quote created at 1000 passes until now reaches 15999. A createdAt later than now
 * fails.
 */
internal fun stockQuoteReadyForSigning(createdAt: Long, now: Long): Boolean =
    now >= createdAt && now - createdAt < 15_000
