/*
 * Mutable record describing one app version for an OS type, with its version string and index,
 * upgrade value, descriptions, url and channel.
 */
package xyz.evvario.wallet.network.common.model

data class AppVersionModel(
    var osType: String,
    var version: String,
    var upgrade: String,
    var versionIdx: Int,
    var descriptions: String,
    var url: String,
    var channel: String,
    var a: String
)
