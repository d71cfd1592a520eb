@file:JvmName("InviteContractServiceKt")

package xyz.evvario.wallet.service

fun Map<String, Any>.field(name: String) = getValue(name).toString()

/**
 * Only the Map type itself is checked; wrong entry types fail later, where read.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.record(name: String) = getValue(name) as Map<String, Any>

@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.records(name: String) = getValue(name) as List<Map<String, Any>>
