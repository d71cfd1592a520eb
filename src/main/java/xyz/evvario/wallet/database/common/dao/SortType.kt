/*
 * Pairs each of four sort keys with an up and a down direction.
 */
package xyz.evvario.wallet.database.common.dao

enum class SortType {
    VOLUMN_UP,VOLUMN_DOWN,MARKET_CAP_UP,MARKET_CAP_DOWN,
    RISE_UP,RISE_DOWN,PRICE_UP,PRICE_DOWN
}
