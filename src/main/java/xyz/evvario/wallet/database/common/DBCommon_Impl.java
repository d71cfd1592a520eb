/*
 * Defines the Room store for config, user, chain, chain asset, menu, DApp and market data rows.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the seven tables and their indices
 * on a new file, checks each table against an expected shape, and drops the tables when Room
 * chooses a destructive rebuild. onOpen keeps the opened connection in mDatabase and starts the
 * invalidation tracker, which createInvalidationTracker set up to watch the seven table names.
 * clearAllTables empties every table in one transaction, then checkpoints and vacuums. Each DAO
 * getter builds its implementation on first use, once per database instance, and hands the same
 * object to every later caller.
 */
package xyz.evvario.wallet.database.common;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.evvario.wallet.database.common.dao.ChainAssetsDao;
import xyz.evvario.wallet.database.common.dao.ChainAssetsDao_Impl;
import xyz.evvario.wallet.database.common.dao.ChainDao;
import xyz.evvario.wallet.database.common.dao.ChainDao_Impl;
import xyz.evvario.wallet.database.common.dao.ConfigDao;
import xyz.evvario.wallet.database.common.dao.ConfigDao_Impl;
import xyz.evvario.wallet.database.common.dao.DappDao;
import xyz.evvario.wallet.database.common.dao.DappDao_Impl;
import xyz.evvario.wallet.database.common.dao.MarketDataDao;
import xyz.evvario.wallet.database.common.dao.MarketDataDao_Impl;
import xyz.evvario.wallet.database.common.dao.MenuDao;
import xyz.evvario.wallet.database.common.dao.MenuDao_Impl;
import xyz.evvario.wallet.database.common.dao.UserDao;
import xyz.evvario.wallet.database.common.dao.UserDao_Impl;

/**
 * Room database for DBCommon: seven tables at schema version 3. Creation, validation, clearing and
 * DAO access are all defined here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBCommon_Impl extends DBCommon {
  // Set only inside getConfigDao while holding the lock on this database. It is volatile so that a
  // thread reading it without the lock sees a fully built object once another thread has stored
  // it.
  private volatile ConfigDao _configDao;

  // Cache for getUserDao; it stays null until the first call and is never cleared afterwards.
  private volatile UserDao _userDao;

  // Cache for getChainDao; it is written once under the lock on this database.
  private volatile ChainDao _chainDao;

  // Cache for getChainAssetsDao; it is written once under the lock on this database.
  private volatile ChainAssetsDao _chainAssetsDao;

  // Cache for getMenuDao; it is written once under the lock on this database.
  private volatile MenuDao _menuDao;

  // Cache for getDappDao; it is written once under the lock on this database.
  private volatile DappDao _dappDao;

  // Cache for getMarketDataDao; it is written once under the lock on this database.
  private volatile MarketDataDao _marketDataDao;

  // Builds the helper that opens every connection. The delegate below holds the schema steps. The
  // two hash strings passed after it go to RoomOpenHelper, and the first of them must match the
  // value that createAllTables writes. The resulting callback goes to the helper factory taken
  // from the configuration, under the configured file name.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version. When a stored database has another
    // version, Room needs a migration from the configuration. Without one it either rebuilds
    // through dropAllTables, if destructive fallback is enabled, or refuses to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs on a file that has no tables yet, and again right after dropAllTables during a
      // destructive rebuild. Because of IF NOT EXISTS, a table that already exists is left alone
      // and does not cause an error. Every table and index defined here must match
      // onValidateSchema exactly, because opening compares the two and fails on any difference.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // ConfigEntity has one row per name. Every column is NOT NULL, so inserting a null field
        // fails with a constraint error instead of storing the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // UserEntity is keyed by uid. createTime is stored as TEXT, so SQLite compares and sorts
        // it as a string and not as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`uid` TEXT NOT NULL, `code` TEXT NOT NULL, `email` TEXT NOT NULL, `nickname` TEXT NOT NULL, `photo` TEXT NOT NULL, `pubkey` TEXT NOT NULL, `createTime` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // ChainEntity has one row per chainId. decimals is TEXT, while sorts and dr are the only
        // INTEGER columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChainEntity` (`chainId` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `symbol` TEXT NOT NULL, `decimals` TEXT NOT NULL, `explore` TEXT NOT NULL, `type` TEXT NOT NULL, `crypto` TEXT NOT NULL, `rpc` TEXT NOT NULL, `path` TEXT NOT NULL, `custom` TEXT NOT NULL, `sorts` INTEGER NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`chainId`))");
        // ChainAssetsEntity is keyed by id alone, so several rows may share the same chainId and
        // address. The two indexes created next speed up lookups on either column but do not
        // enforce uniqueness.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChainAssetsEntity` (`id` TEXT NOT NULL, `chainId` TEXT NOT NULL, `address` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `decimals` TEXT NOT NULL, `logoURI` TEXT NOT NULL, `type` TEXT NOT NULL, `assetType` TEXT NOT NULL, `groupValue` TEXT NOT NULL, `custom` TEXT NOT NULL, `tags` TEXT NOT NULL, `sorts` INTEGER NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChainAssetsEntity_chainId` ON `ChainAssetsEntity` (`chainId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChainAssetsEntity_address` ON `ChainAssetsEntity` (`address`)");
        // MenuEntity is keyed by id. Its type column gets the non-unique index on the following
        // line.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MenuEntity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `img` TEXT NOT NULL, `tag` TEXT NOT NULL, `name` TEXT NOT NULL, `nameLocal` TEXT NOT NULL, `intr` TEXT NOT NULL, `intrLocal` TEXT NOT NULL, `style` TEXT NOT NULL, `type` TEXT NOT NULL, `sorts` INTEGER NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_MenuEntity_type` ON `MenuEntity` (`type`)");
        // MarketDataEntity uses a composite key in the order (type, chainId, token). There is one
        // row per combination, so the same token on the same chain can appear once for each
        // distinct type. Prices, changes and volumes are TEXT; only launch_at and created_at are
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MarketDataEntity` (`type` TEXT NOT NULL, `token` TEXT NOT NULL, `chainId` TEXT NOT NULL, `decimal` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `current_price_usd` TEXT NOT NULL, `price_change_24h` TEXT NOT NULL, `fdv` TEXT NOT NULL, `tvl` TEXT NOT NULL, `total` TEXT NOT NULL, `market_cap` TEXT NOT NULL, `has_mint_method` TEXT NOT NULL, `is_lp_not_locked` TEXT NOT NULL, `has_not_renounced` TEXT NOT NULL, `has_not_audited` TEXT NOT NULL, `has_not_open_source` TEXT NOT NULL, `is_in_blacklist` TEXT NOT NULL, `is_honeypot` TEXT NOT NULL, `launch_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `token_price_change_5m` TEXT NOT NULL, `token_price_change_1h` TEXT NOT NULL, `token_price_change_4h` TEXT NOT NULL, `token_price_change_24h` TEXT NOT NULL, `token_tx_volume_usd_5m` TEXT NOT NULL, `token_tx_volume_usd_1h` TEXT NOT NULL, `token_tx_volume_usd_4h` TEXT NOT NULL, `token_tx_volume_usd_24h` TEXT NOT NULL, PRIMARY KEY(`type`, `chainId`, `token`))");
        // DappEntity is keyed by id. tags and chains each get their own non-unique index below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DappEntity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `img` TEXT NOT NULL, `tags` TEXT NOT NULL, `chains` TEXT NOT NULL, `name` TEXT NOT NULL, `nameLocal` TEXT NOT NULL, `intr` TEXT NOT NULL, `intrLocal` TEXT NOT NULL, `sorts` INTEGER NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DappEntity_tags` ON `DappEntity` (`tags`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DappEntity_chains` ON `DappEntity` (`chains`)");
        // This table holds Room's identity hash. On open, RoomOpenHelper reads it and compares it
        // with the hash strings given to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running creation again
        // overwrites the row instead of adding another. This string must equal the first hash
        // passed to RoomOpenHelper; if they differ, opening the file throws an integrity error.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a858b2142648450869316f15abadcc5b')");
      }

      // Used when Room rebuilds the database destructively. It removes the seven app tables and
      // leaves room_master_table in place, because createAllTables later overwrites that table's
      // single row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a partly created file without failing on a table that is
        // missing.
        db.execSQL("DROP TABLE IF EXISTS `ConfigEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChainEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChainAssetsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MenuEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MarketDataEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DappEntity`");
        // mCallbacks is read into a local once, so the null check and the loop use the same list.
        // A null list simply skips notification.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks run after the drops and before RoomOpenHelper recreates the tables, so at
            // that moment they see a schema with no app tables.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a new file. It only forwards to registered callbacks,
      // which can seed rows into the newly created tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time a connection is opened, after creation, migration and the identity checks
      // have passed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection that the rest of RoomDatabase works through. It is assigned before
        // the tracker setup and the callbacks, so both act on an already recorded database.
        mDatabase = db;
        // Attaches the tracker built by createInvalidationTracker to this connection, so that
        // later writes to the seven tables can be reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes Room's FTS sync
      // triggers so that migrations start without them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty; createAllTables declares no views or FTS tables whose triggers would need to
      // be rebuilt after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the seven tables in the same order createAllTables creates them. For each table it
      // builds the expected description, reads the live one, and returns false at the first
      // mismatch. When that happens, RoomOpenHelper throws with the message, so later tables are
      // not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The Column arguments are, in order: the name, the SQLite type, NOT NULL, the primary-key
        // position (0 means not in the key, 1 means the first key column), the default value (null
        // means none), and where that default came from. The map capacity of 3 equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsConfigEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsConfigEntity.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected sets are empty, and TableInfo.equals compares foreign keys and indices too.
        // So a stored ConfigEntity that has gained an index no longer matches.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigEntity = new TableInfo("ConfigEntity", _columnsConfigEntity, _foreignKeysConfigEntity, _indicesConfigEntity);
        final TableInfo _existingConfigEntity = TableInfo.read(db, "ConfigEntity");
        if (!_infoConfigEntity.equals(_existingConfigEntity)) {
          // The message names the table and its entity class and prints both descriptions. This is
          // the text that appears in the exception when opening fails.
          return new RoomOpenHelper.ValidationResult(false, "ConfigEntity(xyz.evvario.wallet.database.common.entity.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfigEntity + "\n"
                  + " Found:\n" + _existingConfigEntity);
        }
        // UserEntity expects seven TEXT columns, with only uid at key position 1, and no indices.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsUserEntity.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("pubkey", new TableInfo.Column("pubkey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(xyz.evvario.wallet.database.common.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        // ChainEntity expects thirteen columns: eleven TEXT plus the INTEGER columns sorts and dr,
        // with chainId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsChainEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsChainEntity.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("decimals", new TableInfo.Column("decimals", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("explore", new TableInfo.Column("explore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("crypto", new TableInfo.Column("crypto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("rpc", new TableInfo.Column("rpc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("custom", new TableInfo.Column("custom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("sorts", new TableInfo.Column("sorts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChainEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChainEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChainEntity = new TableInfo("ChainEntity", _columnsChainEntity, _foreignKeysChainEntity, _indicesChainEntity);
        final TableInfo _existingChainEntity = TableInfo.read(db, "ChainEntity");
        if (!_infoChainEntity.equals(_existingChainEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChainEntity(xyz.evvario.wallet.database.common.entity.ChainEntity).\n"
                  + " Expected:\n" + _infoChainEntity + "\n"
                  + " Found:\n" + _existingChainEntity);
        }
        // ChainAssetsEntity expects fourteen columns and, unlike the three tables before it, a
        // non-empty index set.
        final HashMap<String, TableInfo.Column> _columnsChainAssetsEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsChainAssetsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("decimals", new TableInfo.Column("decimals", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("logoURI", new TableInfo.Column("logoURI", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("assetType", new TableInfo.Column("assetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("groupValue", new TableInfo.Column("groupValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("custom", new TableInfo.Column("custom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("sorts", new TableInfo.Column("sorts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainAssetsEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChainAssetsEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Both indices must repeat the names, the non-unique flag and the ASC column order used in
        // createAllTables. Renaming an index in only one of the two places makes validation fail.
        final HashSet<TableInfo.Index> _indicesChainAssetsEntity = new HashSet<TableInfo.Index>(2);
        _indicesChainAssetsEntity.add(new TableInfo.Index("index_ChainAssetsEntity_chainId", false, Arrays.asList("chainId"), Arrays.asList("ASC")));
        _indicesChainAssetsEntity.add(new TableInfo.Index("index_ChainAssetsEntity_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        final TableInfo _infoChainAssetsEntity = new TableInfo("ChainAssetsEntity", _columnsChainAssetsEntity, _foreignKeysChainAssetsEntity, _indicesChainAssetsEntity);
        final TableInfo _existingChainAssetsEntity = TableInfo.read(db, "ChainAssetsEntity");
        if (!_infoChainAssetsEntity.equals(_existingChainAssetsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChainAssetsEntity(xyz.evvario.wallet.database.common.entity.ChainAssetsEntity).\n"
                  + " Expected:\n" + _infoChainAssetsEntity + "\n"
                  + " Found:\n" + _existingChainAssetsEntity);
        }
        // MenuEntity expects twelve columns, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsMenuEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsMenuEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("nameLocal", new TableInfo.Column("nameLocal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("intr", new TableInfo.Column("intr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("intrLocal", new TableInfo.Column("intrLocal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("sorts", new TableInfo.Column("sorts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuEntity = new HashSet<TableInfo.Index>(1);
        // This matches the single index on type that createAllTables defines for MenuEntity.
        _indicesMenuEntity.add(new TableInfo.Index("index_MenuEntity_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoMenuEntity = new TableInfo("MenuEntity", _columnsMenuEntity, _foreignKeysMenuEntity, _indicesMenuEntity);
        final TableInfo _existingMenuEntity = TableInfo.read(db, "MenuEntity");
        if (!_infoMenuEntity.equals(_existingMenuEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MenuEntity(xyz.evvario.wallet.database.common.entity.MenuEntity).\n"
                  + " Expected:\n" + _infoMenuEntity + "\n"
                  + " Found:\n" + _existingMenuEntity);
        }
        // MarketDataEntity expects thirty columns. The key positions are type 1, chainId 2 and
        // token 3, following the PRIMARY KEY order in createAllTables rather than the order in
        // which the columns are put into this map.
        final HashMap<String, TableInfo.Column> _columnsMarketDataEntity = new HashMap<String, TableInfo.Column>(30);
        _columnsMarketDataEntity.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token", new TableInfo.Column("token", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("decimal", new TableInfo.Column("decimal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("current_price_usd", new TableInfo.Column("current_price_usd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("price_change_24h", new TableInfo.Column("price_change_24h", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("fdv", new TableInfo.Column("fdv", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("tvl", new TableInfo.Column("tvl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("total", new TableInfo.Column("total", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("market_cap", new TableInfo.Column("market_cap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("has_mint_method", new TableInfo.Column("has_mint_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("is_lp_not_locked", new TableInfo.Column("is_lp_not_locked", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("has_not_renounced", new TableInfo.Column("has_not_renounced", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("has_not_audited", new TableInfo.Column("has_not_audited", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("has_not_open_source", new TableInfo.Column("has_not_open_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("is_in_blacklist", new TableInfo.Column("is_in_blacklist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("is_honeypot", new TableInfo.Column("is_honeypot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("launch_at", new TableInfo.Column("launch_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_price_change_5m", new TableInfo.Column("token_price_change_5m", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_price_change_1h", new TableInfo.Column("token_price_change_1h", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_price_change_4h", new TableInfo.Column("token_price_change_4h", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_price_change_24h", new TableInfo.Column("token_price_change_24h", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_tx_volume_usd_5m", new TableInfo.Column("token_tx_volume_usd_5m", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_tx_volume_usd_1h", new TableInfo.Column("token_tx_volume_usd_1h", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_tx_volume_usd_4h", new TableInfo.Column("token_tx_volume_usd_4h", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDataEntity.put("token_tx_volume_usd_24h", new TableInfo.Column("token_tx_volume_usd_24h", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketDataEntity = new TableInfo("MarketDataEntity", _columnsMarketDataEntity, _foreignKeysMarketDataEntity, _indicesMarketDataEntity);
        final TableInfo _existingMarketDataEntity = TableInfo.read(db, "MarketDataEntity");
        if (!_infoMarketDataEntity.equals(_existingMarketDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketDataEntity(xyz.evvario.wallet.database.common.entity.MarketDataEntity).\n"
                  + " Expected:\n" + _infoMarketDataEntity + "\n"
                  + " Found:\n" + _existingMarketDataEntity);
        }
        // DappEntity expects eleven columns, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsDappEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsDappEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("chains", new TableInfo.Column("chains", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("nameLocal", new TableInfo.Column("nameLocal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("intr", new TableInfo.Column("intr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("intrLocal", new TableInfo.Column("intrLocal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("sorts", new TableInfo.Column("sorts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDappEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDappEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDappEntity = new HashSet<TableInfo.Index>(2);
        // The tags and chains indices must match the two CREATE INDEX statements for DappEntity.
        _indicesDappEntity.add(new TableInfo.Index("index_DappEntity_tags", false, Arrays.asList("tags"), Arrays.asList("ASC")));
        _indicesDappEntity.add(new TableInfo.Index("index_DappEntity_chains", false, Arrays.asList("chains"), Arrays.asList("ASC")));
        final TableInfo _infoDappEntity = new TableInfo("DappEntity", _columnsDappEntity, _foreignKeysDappEntity, _indicesDappEntity);
        final TableInfo _existingDappEntity = TableInfo.read(db, "DappEntity");
        if (!_infoDappEntity.equals(_existingDappEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DappEntity(xyz.evvario.wallet.database.common.entity.DappEntity).\n"
                  + " Expected:\n" + _infoDappEntity + "\n"
                  + " Found:\n" + _existingDappEntity);
        }
        // This line is reached only when all seven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a858b2142648450869316f15abadcc5b", "f2ef910fc51e3c12f47a5f1764d9716d");
    // The helper factory comes from the configuration and decides how the file is actually opened.
    // config.name is the file name; a null name gives an in-memory database under the framework
    // helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no FTS shadow tables and no views, so both maps are empty. The trailing names are
  // the only tables observers can follow, so a table written through a DAO but left out of this
  // list would never trigger notifications.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConfigEntity","UserEntity","ChainEntity","ChainAssetsEntity","MenuEntity","MarketDataEntity","DappEntity");
  }

  // Deletes every row but keeps the schema and the room_master_table row, so the next open still
  // passes the identity and schema checks.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, the checkpoint and VACUUM all
    // block until they finish.
    super.assertNotMainThread();
    // Getting the writable database may itself first run creation or migration through the helper
    // built in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase's transaction methods, rather than calling _db directly, keeps
      // Room's own transaction bookkeeping and invalidation tracking in step.
      super.beginTransaction();
      // The seven DELETEs commit together. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      _db.execSQL("DELETE FROM `ConfigEntity`");
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `ChainEntity`");
      _db.execSQL("DELETE FROM `ChainAssetsEntity`");
      _db.execSQL("DELETE FROM `MenuEntity`");
      _db.execSQL("DELETE FROM `MarketDataEntity`");
      _db.execSQL("DELETE FROM `DappEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Because these steps sit in finally, the checkpoint and the VACUUM attempt run even after a
      // failed delete.
      super.endTransaction();
      // A FULL WAL checkpoint writes the logged pages back into the main file. The returned cursor
      // is closed immediately, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when a caller's outer transaction is
      // still open; otherwise it rebuilds the file and releases the pages freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room checks these
  // against the converters supplied when the database is built, so all seven DAOs must appear
  // here.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChainDao.class, ChainDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChainAssetsDao.class, ChainAssetsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuDao.class, MenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DappDao.class, DappDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarketDataDao.class, MarketDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the returned set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The list is empty, so moving off version 3 depends only on migrations given in the
    // configuration.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Uses double-checked locking. The fast path returns the cached DAO without locking. On null, it
  // locks this database and checks again, so two threads that race here still build only one
  // ConfigDao_Impl, and both get that instance.
  @Override
  public ConfigDao getConfigDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  // Uses the same double-checked pattern as getConfigDao and locks the same object, so building
  // one DAO briefly blocks threads that are building any other DAO.
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Returns the single ChainDao_Impl for this database, building it under the lock on the first
  // call.
  @Override
  public ChainDao getChainDao() {
    if (_chainDao != null) {
      return _chainDao;
    } else {
      synchronized(this) {
        if(_chainDao == null) {
          _chainDao = new ChainDao_Impl(this);
        }
        return _chainDao;
      }
    }
  }

  // Returns the single ChainAssetsDao_Impl for this database. The second null check inside the
  // lock keeps a racing thread from replacing an instance another thread has already stored.
  @Override
  public ChainAssetsDao getChainAssetsDao() {
    if (_chainAssetsDao != null) {
      return _chainAssetsDao;
    } else {
      synchronized(this) {
        if(_chainAssetsDao == null) {
          _chainAssetsDao = new ChainAssetsDao_Impl(this);
        }
        return _chainAssetsDao;
      }
    }
  }

  // Returns the single MenuDao_Impl for this database, building it under the lock on the first
  // call.
  @Override
  public MenuDao getMenuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  // Returns the single DappDao_Impl for this database, building it under the lock on the first
  // call.
  @Override
  public DappDao getDappDao() {
    if (_dappDao != null) {
      return _dappDao;
    } else {
      synchronized(this) {
        if(_dappDao == null) {
          _dappDao = new DappDao_Impl(this);
        }
        return _dappDao;
      }
    }
  }

  // Returns the single MarketDataDao_Impl for this database. Later calls find the field set and
  // skip the lock entirely.
  @Override
  public MarketDataDao getMarketDataDao() {
    if (_marketDataDao != null) {
      return _marketDataDao;
    } else {
      synchronized(this) {
        if(_marketDataDao == null) {
          _marketDataDao = new MarketDataDao_Impl(this);
        }
        return _marketDataDao;
      }
    }
  }
}
