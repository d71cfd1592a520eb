/*
 * Answers one dApp session request. It checks the verify context, session, chain, method and
 * approved accounts, then runs the request through the service's dapp actions and sends back the
 * result. Every exception, including those from these checks, is caught and turned into a JSON-RPC
 * error, so a response is sent either way.
 */
package xyz.evvario.wallet.service

import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit

internal class SessionRequestHandler(
    private val sessionRequest: Wallet.Model.SessionRequest,
    private val verifyContext: Wallet.Model.VerifyContext,
    private val service: ReownService,
) {
    suspend fun run() {
        val request = sessionRequest.request
        val response = try {
            // Treats the request as unsafe when the verify context marks it a scam or its
            // validation prints as INVALID.
            val scam = verifyContext.isScam == true || verifyContext.validation.toString() == "INVALID"
            if (scam) throw IllegalArgumentException("Unsafe DApp")
            val session = WalletKit.getActiveSessionByTopic(sessionRequest.topic) ?: throw IllegalStateException("Session expired")
            val chain = sessionRequest.chainId ?: throw IllegalStateException("Missing chain")
            require(chain.startsWith("eip155:")) { "Unsupported chain" }
            require(request.method in service.dappActions.methods) { "Unsupported method" }
            // Keeps accounts from namespaces that allow this method and match the chain; for
            // example, chain eip155:1 turns eip155:1:0xabc into 0xabc, and the set removes
            // duplicates.
            val accounts = session.namespaces.values.filter { request.method in it.methods }.flatMap { it.accounts }.filter { it.startsWith("$chain:") }.map { it.substringAfterLast(":") }.toSet()
            require(accounts.isNotEmpty()) { "Chain/account not approved" }
            // Passes the chain reference after the first colon (eip155:1 gives 1) and the verified
            // origin; if that origin is blank, it passes the session URL followed by a
            // self-reported label.
            val result = service.dappActions.execute(chain.substringAfter(":"), request.method, request.params, verifyContext.origin.ifBlank { (session.metaData?.url ?: "Unknown origin") + " · DApp 自报来源" } + " (验证：" + verifyContext.validation + ")", accounts)
            Wallet.Model.JsonRpcResponse.JsonRpcResult(request.id, result)
        } catch (e: Exception) {
            // A message containing cancel or rejected, in any case, is reported as a user
            // rejection; any other failure gets the generic error code.
            val rejected = e.message?.contains("cancel", true) == true || e.message?.contains("rejected", true) == true
            Wallet.Model.JsonRpcResponse.JsonRpcError(request.id, if (rejected) 4001 else -32000, if (rejected) "User rejected request" else "Wallet request failed; check the network and approved account")
        }
        // If the response cannot be delivered, SessionResponseErrorHandler shows this to the user.
        WalletKit.respondSessionRequest(Wallet.Params.SessionRequestResponse(sessionRequest.topic, response), SessionRequestResponseCallback, SessionResponseErrorHandler)
    }
}
