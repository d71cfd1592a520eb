/*
 * Room database holding seven tables, with Room generating the bodies of the abstract DAO
 * properties. The schema is at version 3, and the two companion migrations bring an older file up
 * by adding receipt and settlement columns to TxEntity. Room chains them once they are passed to
 * the database builder, so a version-1 file runs 1→2 and then 2→3.
 */
package xyz.evvario.wallet.database.user

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import xyz.evvario.wallet.database.user.dao.AddressBookDao
import xyz.evvario.wallet.database.user.dao.AddressHistoryDao
import xyz.evvario.wallet.database.user.dao.TxDao
import xyz.evvario.wallet.database.user.dao.WalletAddressBalanceDao
import xyz.evvario.wallet.database.user.dao.WalletAddressDao
import xyz.evvario.wallet.database.user.dao.WalletBalanceDao
import xyz.evvario.wallet.database.user.dao.WalletDao
import xyz.evvario.wallet.database.user.entity.AddressBookEntity
import xyz.evvario.wallet.database.user.entity.AddressHistoryEntity
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.database.user.entity.WalletBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity

/**
 * With no auto-migrations and no exported schema, any entity change needs a version bump and a
 * matching manual migration, or Room cannot open an existing file.
 */
@Database(
    entities = [
        WalletEntity::class,
        WalletBalanceEntity::class,
        WalletAddressBalanceEntity::class,
        WalletAddressEntity::class,
        TxEntity::class,
        AddressBookEntity::class,
        AddressHistoryEntity::class,
    ],
    version = 3,
    autoMigrations = [],
    exportSchema = false,
)
abstract class DBUser : RoomDatabase() {
    companion object {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite only lets ALTER TABLE add a NOT NULL column that has a default, so
                // existing transactions get an empty string.
                db.execSQL("ALTER TABLE TxEntity ADD COLUMN bridgeReceipt TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE TxEntity ADD COLUMN settlementReceipt TEXT NOT NULL DEFAULT ''")
                // Existing transactions get 0 in this column.
                db.execSQL("ALTER TABLE TxEntity ADD COLUMN settlementComplete INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    abstract val walletDao: WalletDao
    /**
     * Without the JvmName, this function and the property's generated getter would both compile to
     * getWalletDao and clash on the JVM; Java callers use walletDaoOf instead.
     */
    @JvmName("walletDaoOf") fun getWalletDao() = walletDao
    abstract val walletBalanceDao: WalletBalanceDao
    @JvmName("walletBalanceDaoOf") fun getWalletBalanceDao() = walletBalanceDao
    abstract val walletAddressBalanceDao: WalletAddressBalanceDao
    @JvmName("walletAddressBalanceDaoOf") fun getWalletAddressBalanceDao() = walletAddressBalanceDao
    abstract val walletAddressDao: WalletAddressDao
    abstract val txDao: TxDao
    @JvmName("txDaoOf") fun getTxDao() = txDao
    abstract val addressBookDao: AddressBookDao
    abstract val addressHistoryDao: AddressHistoryDao
}
