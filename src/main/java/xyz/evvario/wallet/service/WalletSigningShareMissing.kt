package xyz.evvario.wallet.service

/** Thrown when the wallet's signing share is unavailable. */
class WalletSigningShareMissing : IllegalStateException("Wallet share unavailable")
