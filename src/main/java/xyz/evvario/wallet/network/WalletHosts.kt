package xyz.evvario.wallet.network

/**
 * The hosts the app talks to, in one place: the backend, the MPC server and the backend's RPC proxy, then the outside
 * hosts whose fixed URLs read their line here. The system properties wallet.* point them elsewhere (runs and tests: the
 * loopback stand-ins in stubs/server); without them the given addresses stay.
 */
object WalletHosts {
    val api: String get() = System.getProperty("wallet.api") ?: "https://api.wallet.example/v1/"
    val mpc: String get() = System.getProperty("wallet.mpc") ?: "https://api.mpc.example/v1/"
    val rpc: String get() = System.getProperty("wallet.rpc") ?: "https://api.service.example/v1/"
    val hyperliquid: String get() = System.getProperty("wallet.hyperliquid") ?: "https://api.hyperliquid.xyz/"
    val kraken: String get() = System.getProperty("wallet.kraken") ?: "https://api.kraken.com/"
    val krakenWs: String get() = System.getProperty("wallet.kraken.ws") ?: "wss://ws.kraken.com/"
    val downloads: String get() = System.getProperty("wallet.downloads") ?: "https://downloads.example/android/0.5.14/"
    val dexScreener: String get() = System.getProperty("wallet.dexscreener") ?: "https://api.dexscreener.com"
    val coinbase: String get() = System.getProperty("wallet.coinbase") ?: "https://api.exchange.coinbase.com"
    val coinbaseFeed: String get() = System.getProperty("wallet.coinbase.feed") ?: "wss://ws-feed.exchange.coinbase.com"
    val drive: String get() = System.getProperty("wallet.drive") ?: "https://www.googleapis.com/"
    val circle: String get() = System.getProperty("wallet.circle") ?: "https://iris-api.circle.com"
    val arbitrum: String get() = System.getProperty("wallet.arbitrum") ?: "https://arb1.arbitrum.io/rpc"
    val hyperEvm: String get() = System.getProperty("wallet.hyperevm") ?: "https://rpc.hyperliquid.xyz/evm"
}
