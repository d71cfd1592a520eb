// Stand-in for the Reown android-core library (com.reown.android), which no registry here serves.
// There is no relay server here: the relay connects at once and reports Connected.
package com.reown.android

import android.app.Application
import com.reown.android.relay.ConnectionType
import com.reown.android.relay.WSSConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object CoreClient {
    fun initialize(
        projectId: String,
        connectionType: ConnectionType,
        application: Application,
        metaData: Core.Model.AppMetaData,
        onError: (Core.Model.Error) -> Unit
    ) {
        if (connectionType == ConnectionType.AUTOMATIC) Relay.connect(onError)
    }

    val relay get() = Relay

    object Relay {
        private val state = MutableStateFlow<WSSConnectionState>(WSSConnectionState.Disconnected())
        val wssConnectionState: StateFlow<WSSConnectionState> = state

        fun connect(onError: (Core.Model.Error) -> Unit) {
            state.value = WSSConnectionState.Connected
        }
    }
}
