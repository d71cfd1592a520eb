// Stand-in for the Reown WalletKit library (com.reown.walletkit), which no registry here serves.
// No relay server here: pair records the pairing, approve records a session under the proposer's
// key as its topic, and every call reports success. Proposals and requests reach the app through
// the delegate it sets.
package com.reown.walletkit.client

object WalletKit {
    interface WalletDelegate {
        fun onSessionProposal(sessionProposal: Wallet.Model.SessionProposal, verifyContext: Wallet.Model.VerifyContext)
        fun onSessionRequest(sessionRequest: Wallet.Model.SessionRequest, verifyContext: Wallet.Model.VerifyContext)
    }

    private val pairings = mutableListOf<String>()
    private val sessions = mutableMapOf<String, Wallet.Model.Session>()
    var delegate: WalletDelegate? = null
        private set

    fun initialize(params: Wallet.Params.Init, onSuccess: () -> Unit = {}, onError: (Wallet.Model.Error) -> Unit) = onSuccess()

    fun setWalletDelegate(delegate: WalletDelegate) {
        this.delegate = delegate
    }

    fun pair(params: Wallet.Params.Pair, onSuccess: (Wallet.Params.Pair) -> Unit = {}, onError: (Wallet.Model.Error) -> Unit) {
        if (!params.uri.startsWith("wc:")) return onError(Wallet.Model.Error(IllegalArgumentException("Invalid pairing URI")))
        synchronized(this) { pairings += params.uri }
        onSuccess(params)
    }

    fun approveSession(
        params: Wallet.Params.SessionApprove,
        onSuccess: (Wallet.Params.SessionApprove) -> Unit = {},
        onError: (Wallet.Model.Error) -> Unit
    ) {
        synchronized(this) { sessions[params.proposerPublicKey] = Wallet.Model.Session(params.namespaces, null) }
        onSuccess(params)
    }

    fun rejectSession(params: Wallet.Params.SessionReject, onSuccess: (Wallet.Params.SessionReject) -> Unit = {}, onError: (Wallet.Model.Error) -> Unit) =
        onSuccess(params)

    fun respondSessionRequest(
        params: Wallet.Params.SessionRequestResponse,
        onSuccess: (Wallet.Params.SessionRequestResponse) -> Unit = {},
        onError: (Wallet.Model.Error) -> Unit
    ) = onSuccess(params)

    fun getActiveSessionByTopic(topic: String): Wallet.Model.Session? = synchronized(this) { sessions[topic] }
}
