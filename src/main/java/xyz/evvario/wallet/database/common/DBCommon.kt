/*
 * Declares the shared Room database at schema version 3, exposes one DAO per area, and supplies
 * the two migrations that carry older installs to version 3. The first migration rebuilds the
 * market data table from scratch. The second blanks price and volume text that holds no non-zero
 * digit, rewriting every row in one statement.
 */
package xyz.evvario.wallet.database.common

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import xyz.evvario.wallet.database.common.dao.ChainAssetsDao
import xyz.evvario.wallet.database.common.dao.ChainDao
import xyz.evvario.wallet.database.common.dao.ConfigDao
import xyz.evvario.wallet.database.common.dao.DappDao
import xyz.evvario.wallet.database.common.dao.MarketDataDao
import xyz.evvario.wallet.database.common.dao.MenuDao
import xyz.evvario.wallet.database.common.dao.UserDao
import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.common.entity.ConfigEntity
import xyz.evvario.wallet.database.common.entity.DappEntity
import xyz.evvario.wallet.database.common.entity.MarketDataEntity
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.database.common.entity.UserEntity

/**
 * The version must equal the end version of the last migration that DBManager passes in, or Room
 * finds no upgrade path for older installs. Setting exportSchema to false skips writing a schema
 * file.
 */
@Database(
    entities = [
        ConfigEntity::class,
        UserEntity::class,
        ChainEntity::class,
        ChainAssetsEntity::class,
        MenuEntity::class,
        MarketDataEntity::class,
        DappEntity::class,
    ],
    version = 3,
    exportSchema = false,
)
abstract class DBCommon : RoomDatabase() {
    abstract val userDao: UserDao
    abstract val dappDao: DappDao
    abstract val configDao: ConfigDao
    abstract val chainDao: ChainDao
    /**
     * Renamed for Java because the abstract chainDao property already compiles to a getChainDao
     * getter; the same holds for chainAssetsDaoOf below.
     */
    @JvmName("chainDaoOf") fun getChainDao() = chainDao
    abstract val chainAssetsDao: ChainAssetsDao
    @JvmName("chainAssetsDaoOf") fun getChainAssetsDao() = chainAssetsDao
    abstract val menuDao: MenuDao
    abstract val marketDataDao: MarketDataDao

    companion object {
        /**
         * Drops and recreates MarketDataEntity, so any market rows stored at version 1 are
         * discarded. The column list, types, NOT NULL flags and the (type, chainId, token) key
         * must match the entity exactly, because Room checks the table against the entity after
         * migrating and fails on a mismatch.
         */
        val MIGRATION_1_2 = object: Migration(1,2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `MarketDataEntity`")
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `MarketDataEntity` (" +
                        "`type` TEXT NOT NULL, " +
                        "`token` TEXT NOT NULL, " +
                        "`chainId` TEXT NOT NULL, " +
                        "`decimal` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`symbol` TEXT NOT NULL, " +
                        "`logo_url` TEXT NOT NULL, " +
                        "`current_price_usd` TEXT NOT NULL, " +
                        "`price_change_24h` TEXT NOT NULL, " +
                        "`fdv` TEXT NOT NULL, " +
                        "`tvl` TEXT NOT NULL, " +
                        "`total` TEXT NOT NULL, " +
                        "`market_cap` TEXT NOT NULL, " +
                        "`has_mint_method` TEXT NOT NULL, " +
                        "`is_lp_not_locked` TEXT NOT NULL, " +
                        "`has_not_renounced` TEXT NOT NULL, " +
                        "`has_not_audited` TEXT NOT NULL, " +
                        "`has_not_open_source` TEXT NOT NULL, " +
                        "`is_in_blacklist` TEXT NOT NULL, " +
                        "`is_honeypot` TEXT NOT NULL, " +
                        "`launch_at` INTEGER NOT NULL, " +
                        "`created_at` INTEGER NOT NULL, " +
                        "`token_price_change_5m` TEXT NOT NULL, " +
                        "`token_price_change_1h` TEXT NOT NULL, " +
                        "`token_price_change_4h` TEXT NOT NULL, " +
                        "`token_price_change_24h` TEXT NOT NULL, " +
                        "`token_tx_volume_usd_5m` TEXT NOT NULL, " +
                        "`token_tx_volume_usd_1h` TEXT NOT NULL, " +
                        "`token_tx_volume_usd_4h` TEXT NOT NULL, " +
                        "`token_tx_volume_usd_24h` TEXT NOT NULL, " +
                        "PRIMARY KEY(`type`, `chainId`, `token`)" +
                    ")"
                )
            }
        }

        /**
         * Runs only on databases moving from version 2. An install coming from version 1 first
         * gets the freshly created, empty table from MIGRATION_1_2, so this pass then changes
         * nothing.
         */
        val MIGRATION_2_3 = object: Migration(2,3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Only these text columns are rewritten; tvl, total and the flag columns keep
                // their values.
                val columns = listOf(
                    "current_price_usd",
                    "price_change_24h",
                    "fdv",
                    "market_cap",
                    "token_price_change_5m",
                    "token_price_change_1h",
                    "token_price_change_4h",
                    "token_price_change_24h",
                    "token_tx_volume_usd_5m",
                    "token_tx_volume_usd_1h",
                    "token_tx_volume_usd_4h",
                    "token_tx_volume_usd_24h"
                )
                // Values without any non-zero digit are cleared to an empty string
                val assignments = columns.joinToString(", ") { column ->
                    "`$column` = CASE WHEN `$column` GLOB '*[1-9]*' THEN `$column` ELSE '' END"
                }
                // GLOB is case-sensitive and matches whole values, so '*[1-9]*' accepts any value
                // containing a digit from 1 to 9. For example, '0.05' and '12' are kept, while
                // '0', '0.000' and '-0.0' become ''. The empty string keeps the NOT NULL rule
                // intact, and with no WHERE clause every row is rewritten.
                db.execSQL("UPDATE MarketDataEntity SET $assignments")
            }
        }
    }
}
