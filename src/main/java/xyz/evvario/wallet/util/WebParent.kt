/*
 * Host callbacks keyed by chain id: the address lookup and support check answer through callbacks,
 * and update takes an RPC string.
 */
package xyz.evvario.wallet.util

interface WebParent {
    fun getAddressByChainId(chainId: String, needChangeChain: Boolean, onResult: (String) -> Unit)

    fun supportChain(chainId: String, onResult: (Boolean) -> Unit)

    fun update(chainId: String, rpc: String)
}
