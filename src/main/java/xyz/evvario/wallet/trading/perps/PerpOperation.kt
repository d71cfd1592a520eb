/*
 * Three constants naming perp operations: order, cancel and protection.
 */
package xyz.evvario.wallet.trading.perps

enum class PerpOperation { ORDER, CANCEL, PROTECTION }
