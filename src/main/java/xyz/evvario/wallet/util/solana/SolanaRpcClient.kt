package xyz.evvario.wallet.util.solana

import com.paymennt.solanaj.api.rpc.Cluster

/**
 * solanaj's RPC client pointed at the chain's own RPC address instead of a fixed cluster.
 */
class SolanaRpcClient(private val rpc: String) : com.paymennt.solanaj.api.rpc.SolanaRpcClient(Cluster.MAINNET) {
    override fun getEndpoint(): String = rpc
}
