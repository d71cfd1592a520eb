/*
 * Orders asset balances by value, largest first, by swapping the arguments to compareValues.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.util.AssetBalance

private class DescendingByValue<T> : Comparator<AssetBalance> {

    override fun compare(o1: AssetBalance, o2: AssetBalance): Int = compareValues(o2.value, o1.value)

}
