// Stand-in for the Reown android-core library (com.reown.android), which no registry here serves:
// the relay's web-socket connection state.
package com.reown.android.relay

sealed class WSSConnectionState {
    object Connected : WSSConnectionState()
    data class Disconnected(val message: String? = null) : WSSConnectionState()
}

enum class ConnectionType { AUTOMATIC, MANUAL }
