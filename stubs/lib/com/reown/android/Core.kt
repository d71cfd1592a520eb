// Stand-in for the Reown android-core library (com.reown.android), which no registry here serves:
// only the models the app and its WalletKit stand-in use.
package com.reown.android

object Core {
    object Model {
        data class Error(val throwable: Throwable)

        data class AppMetaData(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>
        )
    }
}
