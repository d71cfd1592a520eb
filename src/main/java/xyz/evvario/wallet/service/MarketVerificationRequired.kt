/*
 * Defines an exception that carries a fixed message about market session verification.
 */
package xyz.evvario.wallet.service

class MarketVerificationRequired : Exception("Market session requires verification")
