/*
 * Logout event. Because owner is transient, belongsTo matches by reference identity and fails
 * after deserialization.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class EventLogout(
    val code: String,
    val msg: String,
    @Transient val owner: Any? = null
) : Serializable {
    fun belongsTo(current: Any?): Boolean {
        return owner != null && owner === current
    }
}
