/*
 * Sets the from amount to max, written as a plain string without exponent notation.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal

private suspend fun SwapBaseViewModel.maxUpdateFromAmount(max: BigDecimal) = updateFromAmount(max.toPlainString())
