/*
 * Holds the app's two Room databases behind one lazily created, synchronized singleton: a shared
 * common database and a per-user database whose file name carries the uid.
 */
package xyz.evvario.wallet.database

import android.app.Application
import androidx.room.Room
import xyz.evvario.wallet.database.common.DBCommon
import xyz.evvario.wallet.database.user.DBUser

class DBManager private constructor() {

    /**
     * Both properties are lateinit, so reading common or user before the matching init call
     * throws. The JvmName getters below avoid clashing with the properties' own JVM getters.
     */
    lateinit var common : DBCommon

    lateinit var user : DBUser

    @JvmName("commonDb") fun getCommon() = common
    @JvmName("userDb") fun getUser() = user

    fun initCommon(ctx: Application) {
        common = Room.databaseBuilder(ctx, DBCommon::class.java, "db_common")
            .addMigrations(DBCommon.MIGRATION_1_2,DBCommon.MIGRATION_2_3)
            .build()
    }

    fun initUser(ctx: Application, uid : String) {
            user = Room.databaseBuilder(ctx, DBUser::class.java, "db_user_${uid}")
            .addMigrations(DBUser.MIGRATION_1_2,DBUser.MIGRATION_2_3)
            .build()
    }

    fun destoryCommon() {
        common.close()
    }

    fun destoryUser() {
        user.close()
    }

    companion object {
        val instance: DBManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DBManager()
        }
        @JvmName("obtainInstance") fun getInstance() = instance
    }
}
