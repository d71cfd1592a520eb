// Stand-in for the Reown WalletKit library (com.reown.walletkit), which no registry here serves:
// the params and models the app passes to and gets from WalletKit.
package com.reown.walletkit.client

import com.reown.android.Core

object Wallet {
    object Params {
        /**
         * This stub's Init takes any object, whereas WalletKit's Init takes the core client's
         * interface.
         */
        data class Init(val core: Any)
        data class Pair(val uri: String)
        data class SessionApprove(
            val proposerPublicKey: String,
            val namespaces: Map<String, Model.Namespace.Session>,
            val relayProtocol: String? = null
        )
        data class SessionReject(val proposerPublicKey: String, val reason: String)
        data class SessionRequestResponse(val sessionTopic: String, val jsonRpcResponse: Model.JsonRpcResponse)
    }

    object Model {
        data class Error(val throwable: Throwable)

        sealed class Namespace {
            data class Proposal(val chains: List<String>?, val methods: List<String>, val events: List<String>) : Namespace()
            data class Session(
                val chains: List<String>?,
                val accounts: List<String>,
                val methods: List<String>,
                val events: List<String>
            ) : Namespace()
        }

        /**
         * WalletKit's SessionProposal has more fields than this stub keeps, such as the proposer's
         * description and icons.
         */
        data class SessionProposal(
            val name: String,
            val url: String,
            val requiredNamespaces: Map<String, Namespace.Proposal>,
            val optionalNamespaces: Map<String, Namespace.Proposal>,
            val proposerPublicKey: String,
            val relayProtocol: String
        )

        enum class Validation { VALID, INVALID, UNKNOWN }

        data class VerifyContext(val origin: String, val validation: Validation, val isScam: Boolean?)

        data class SessionRequest(val topic: String, val chainId: String?, val request: JSONRPCRequest) {
            data class JSONRPCRequest(val id: Long, val method: String, val params: String)
        }

        data class Session(val namespaces: Map<String, Namespace.Session>, val metaData: Core.Model.AppMetaData?)

        sealed class JsonRpcResponse {
            data class JsonRpcResult(val id: Long, val result: String) : JsonRpcResponse()
            data class JsonRpcError(val id: Long, val code: Int, val message: String) : JsonRpcResponse()
        }
    }
}
