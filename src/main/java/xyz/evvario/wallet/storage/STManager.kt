/*
 * Holds one process-wide set of storage objects: shared stores made by initCommon and per-user
 * stores made by initUser for a given uid. Reading any property or accessor before its init method
 * has run throws UninitializedPropertyAccessException, since all four are lateinit.
 */
package xyz.evvario.wallet.storage

import android.app.Application
import xyz.evvario.wallet.storage.common.STCommon
import xyz.evvario.wallet.storage.common.STCommonEntry
import xyz.evvario.wallet.storage.user.STUser
import xyz.evvario.wallet.storage.user.STUserEntry

class STManager private constructor() {

    lateinit var common: STCommon

    /**
     * Volatile so that a store swapped in by a later initUser call, for example with another uid,
     * is seen by other threads.
     */
    @Volatile
    lateinit var user: STUser

    lateinit var commonEntry: STCommonEntry

    @Volatile
    lateinit var userEntry: STUserEntry

    @JvmName("commonStore") fun getCommon() = common
    @JvmName("commonEntryStore") fun getCommonEntry() = commonEntry
    @JvmName("userStore") fun getUser() = user
    @JvmName("userEntryStore") fun getUserEntry() = userEntry

    companion object {
        val instance: STManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { STManager() }
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    fun initCommon(ctx: Application) {
        common = STCommon()
        common.init(ctx)
        commonEntry = STCommonEntry()
        commonEntry.init(ctx)
    }

    fun initUser(ctx: Application, uid: String) {
        // Both stores are fully initialised before either is published
        val user = STUser().also { it.init(ctx, uid) }
        val entry = STUserEntry().also { it.init(ctx, uid) }
        this.user = user
        this.userEntry = entry
    }
}
