/*
 * Reads values out of string-keyed maps, in extension form and in call form. Every read uses
 * getValue, so a missing key throws NoSuchElementException rather than giving null. A value that
 * is not a Map or List fails its cast, but element types are never checked.
 */
@file:JvmName("InviteContractServiceKt")

package xyz.evvario.wallet.service

/**
 * Any stored value is turned into its toString text, so a number comes back as its default text
 * form.
 */
fun Map<String, Any>.field(name: String) = getValue(name).toString()

@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.record(name: String) = getValue(name) as Map<String, Any>

@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.records(name: String) = getValue(name) as List<Map<String, Any>>

// The same reads in call form, field(map, name), as most callers write them.
@JvmName("fieldOf")
fun field(map: Map<String, Any?>, name: String) = map.getValue(name).toString()

/**
 * The JvmName stops these from clashing on the JVM with the extension forms of the same name.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("recordOf")
fun record(map: Map<String, Any>, name: String) = map.getValue(name) as Map<String, Any>

@Suppress("UNCHECKED_CAST")
@JvmName("recordsOf")
fun records(map: Map<String, Any>, name: String) = map.getValue(name) as List<Map<String, Any>>
