/*
 * Defines the concrete Room database for wallet data, managing seven tables: wallets, wallet
 * addresses, wallet balances, per-address token balances, an address book, address history and
 * transactions. createOpenHelper hands Room a delegate that creates, drops, opens and validates
 * those tables at schema version 3, and builds the SQLite open helper from the supplied
 * configuration. createInvalidationTracker registers the same seven table names so observers are
 * told of changes. clearAllTables empties every table inside one transaction. The DAO getters each
 * create their implementation on first use and share this database instance with it.
 */
package xyz.evvario.wallet.database.user;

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

import xyz.evvario.wallet.database.user.dao.AddressBookDao;
import xyz.evvario.wallet.database.user.dao.AddressBookDao_Impl;
import xyz.evvario.wallet.database.user.dao.AddressHistoryDao;
import xyz.evvario.wallet.database.user.dao.AddressHistoryDao_Impl;
import xyz.evvario.wallet.database.user.dao.TxDao;
import xyz.evvario.wallet.database.user.dao.TxDao_Impl;
import xyz.evvario.wallet.database.user.dao.WalletAddressBalanceDao;
import xyz.evvario.wallet.database.user.dao.WalletAddressBalanceDao_Impl;
import xyz.evvario.wallet.database.user.dao.WalletAddressDao;
import xyz.evvario.wallet.database.user.dao.WalletAddressDao_Impl;
import xyz.evvario.wallet.database.user.dao.WalletBalanceDao;
import xyz.evvario.wallet.database.user.dao.WalletBalanceDao_Impl;
import xyz.evvario.wallet.database.user.dao.WalletDao;
import xyz.evvario.wallet.database.user.dao.WalletDao_Impl;

/**
 * Room subclass of DBUser that returns its own DAO implementations. Every DAO getter follows one
 * rule: a volatile read first, then a synchronized re-check, so each DAO is built at most once per
 * database instance even with concurrent callers.
 */
@SuppressWarnings("unchecked")
public final class DBUser_Impl extends DBUser {
  /**
   * Holds the lazily built WalletDao. It stays null until getWalletDao runs, and it is volatile so
   * a thread that skips the lock still sees a fully built instance. The six fields below follow
   * the same rule for their own DAO types.
   */
  private volatile WalletDao _walletDao;

  private volatile WalletAddressDao _walletAddressDao;

  private volatile WalletBalanceDao _walletBalanceDao;

  private volatile WalletAddressBalanceDao _walletAddressBalanceDao;

  private volatile AddressHistoryDao _addressHistoryDao;

  private volatile AddressBookDao _addressBookDao;

  private volatile TxDao _txDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version passed here is 3. The first string after the delegate is the identity hash, and
    // it must match the value written into room_master_table by createAllTables. The second string
    // is a legacy hash that RoomOpenHelper also accepts when it checks an older database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs only when the database file is new. It creates all seven tables and their indexes,
      // then records the identity hash. IF NOT EXISTS lets a repeated run leave existing tables
      // untouched.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Wallet rows are keyed by wid. Every column is NOT NULL, so inserts must supply a value
        // for each one, and this table has no defaults to fall back on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletEntity` (`wid` TEXT NOT NULL, `name` TEXT NOT NULL, `photo` TEXT NOT NULL, `offback` TEXT NOT NULL, `sorts` INTEGER NOT NULL, `hiden` INTEGER NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`wid`))");
        // Address rows point back to a wallet through wid, but no foreign key is declared, so
        // deleting a wallet leaves its address rows in place unless the DAO code removes them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletAddressEntity` (`id` TEXT NOT NULL, `wid` TEXT NOT NULL, `type` TEXT NOT NULL, `crypto` TEXT NOT NULL, `address` TEXT NOT NULL, `path` TEXT NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Index names follow the index_<Table>_<column> pattern because onValidateSchema expects
        // exactly these names. A renamed index here would make validation fail on the next open.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletAddressEntity_address` ON `WalletAddressEntity` (`address`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletAddressEntity_type` ON `WalletAddressEntity` (`type`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletAddressEntity_wid` ON `WalletAddressEntity` (`wid`)");
        // The composite key lists chainId before wid, so the validator expects primary-key
        // positions chainId=1 and wid=2. The balance is stored as REAL here, while
        // WalletAddressBalanceEntity stores its balance as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletBalanceEntity` (`wid` TEXT NOT NULL, `chainId` TEXT NOT NULL, `balance` REAL NOT NULL, PRIMARY KEY(`chainId`, `wid`))");
        // Per-address token rows use a single text id as key. balance, price, rise and decimal are
        // TEXT, so the caller does any numeric parsing. The three indexes speed lookups by
        // address, chainId and contract.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletAddressBalanceEntity` (`id` TEXT NOT NULL, `chainId` TEXT NOT NULL, `address` TEXT NOT NULL, `contract` TEXT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `decimal` TEXT NOT NULL, `logo` TEXT NOT NULL, `price` TEXT NOT NULL, `rise` TEXT NOT NULL, `balance` TEXT NOT NULL, `hiden` INTEGER NOT NULL, `groupValue` TEXT NOT NULL, `autoAdd` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletAddressBalanceEntity_address` ON `WalletAddressBalanceEntity` (`address`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletAddressBalanceEntity_chainId` ON `WalletAddressBalanceEntity` (`chainId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WalletAddressBalanceEntity_contract` ON `WalletAddressBalanceEntity` (`contract`)");
        // Address book entries are indexed by address and type so lookups on either column avoid a
        // full scan.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AddressBookEntity` (`id` TEXT NOT NULL, `address` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AddressBookEntity_address` ON `AddressBookEntity` (`address`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AddressBookEntity_type` ON `AddressBookEntity` (`type`)");
        // History entries carry createDate as an INTEGER and are indexed only by address.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AddressHistoryEntity` (`id` TEXT NOT NULL, `address` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `dr` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AddressHistoryEntity_address` ON `AddressHistoryEntity` (`address`)");
        // Transactions are keyed by the pair (chainId, txId), so the same txId may appear once per
        // chain. Only the last three columns declare DEFAULT values, and onValidateSchema expects
        // these exact defaults ('' and 0), so adding or removing a default here must be mirrored
        // there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TxEntity` (`chainId` TEXT NOT NULL, `txId` TEXT NOT NULL, `type` TEXT NOT NULL, `fromAddress` TEXT NOT NULL, `toAddress` TEXT NOT NULL, `contract` TEXT NOT NULL, `value` TEXT NOT NULL, `data` TEXT NOT NULL, `price` TEXT NOT NULL, `gas` TEXT NOT NULL, `blockSend` TEXT NOT NULL, `blockConfirm` TEXT NOT NULL, `status` TEXT NOT NULL, `date` INTEGER NOT NULL, `ftChainId` TEXT NOT NULL, `ftSymbol` TEXT NOT NULL, `ftLogo` TEXT NOT NULL, `ftAddress` TEXT NOT NULL, `ftDecimal` TEXT NOT NULL, `ftValue` TEXT NOT NULL, `ttChainId` TEXT NOT NULL, `ttSymbol` TEXT NOT NULL, `ttLogo` TEXT NOT NULL, `ttAddress` TEXT NOT NULL, `ttDecimal` TEXT NOT NULL, `ttValue` TEXT NOT NULL, `source` TEXT NOT NULL, `isbuy` TEXT NOT NULL, `pair` TEXT NOT NULL, `swapPrice` TEXT NOT NULL, `checkCount` INTEGER NOT NULL, `bridgeReceipt` TEXT NOT NULL DEFAULT '', `settlementReceipt` TEXT NOT NULL DEFAULT '', `settlementComplete` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`chainId`, `txId`))");
        // room_master_table holds one row. Room reads it on later opens to compare the stored
        // identity hash with the one this class was built with.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key Room uses for this table. INSERT OR REPLACE overwrites any
        // earlier hash rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77a30565457faf44f5a40bf51e7ea96c')");
      }

      // Drops all seven tables; this happens on a destructive migration. Indexes go with their
      // tables. Registered callbacks are told only after the drops, so their
      // onDestructiveMigration sees an empty schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `WalletEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WalletAddressEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WalletBalanceEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WalletAddressBalanceEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AddressBookEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AddressHistoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TxEntity`");
        // Reads mCallbacks into a local once, so the null check and the loop both use the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a fresh file. It only forwards to the registered
      // callbacks, so any seed data must come from those callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Called on every open. mDatabase is assigned before the invalidation tracker is set up,
      // because the tracker works on the open connection. User callbacks run last and therefore
      // see a ready database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step. It drops Room's FTS sync triggers so a migration that
      // alters tables is not hit by stale triggers.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration, so this hook is left empty.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks that the opened database matches the expected schema table by table. For each table
      // it builds the expected TableInfo, reads the actual one with TableInfo.read and compares
      // the two. It returns at the first mismatch, with a message holding both descriptions. The
      // tables are checked in the order WalletEntity, WalletAddressEntity, WalletBalanceEntity,
      // WalletAddressBalanceEntity, AddressBookEntity, AddressHistoryEntity, TxEntity, so only the
      // first bad table is reported.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column takes its name, SQL type, a not-null flag, its position in the primary key
        // (0 when it is not part of the key), a default value and where it came from. Here wid has
        // position 1 because it is the only key column.
        final HashMap<String, TableInfo.Column> _columnsWalletEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsWalletEntity.put("wid", new TableInfo.Column("wid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("offback", new TableInfo.Column("offback", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("sorts", new TableInfo.Column("sorts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("hiden", new TableInfo.Column("hiden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // WalletEntity declares no foreign keys and no indexes, so both expected sets are empty.
        // The existing table must have none either for equals to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWalletEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletEntity = new TableInfo("WalletEntity", _columnsWalletEntity, _foreignKeysWalletEntity, _indicesWalletEntity);
        // Reads the live table's columns, foreign keys and indexes from SQLite so they can be
        // compared with the expected description.
        final TableInfo _existingWalletEntity = TableInfo.read(db, "WalletEntity");
        if (!_infoWalletEntity.equals(_existingWalletEntity)) {
          // The failure message puts the table name, the entity class, and the expected and found
          // descriptions side by side. Room uses this message when it rejects the database.
          return new RoomOpenHelper.ValidationResult(false, "WalletEntity(xyz.evvario.wallet.database.user.entity.WalletEntity).\n"
                  + " Expected:\n" + _infoWalletEntity + "\n"
                  + " Found:\n" + _existingWalletEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWalletAddressEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsWalletAddressEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressEntity.put("wid", new TableInfo.Column("wid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressEntity.put("crypto", new TableInfo.Column("crypto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressEntity.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletAddressEntity = new HashSet<TableInfo.ForeignKey>(0);
        // The three indexes are non-unique with ascending order, matching the CREATE INDEX
        // statements. Names, columns and uniqueness must all agree for the sets to compare equal.
        final Set<TableInfo.Index> _indicesWalletAddressEntity = new HashSet<TableInfo.Index>(3);
        _indicesWalletAddressEntity.add(new TableInfo.Index("index_WalletAddressEntity_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        _indicesWalletAddressEntity.add(new TableInfo.Index("index_WalletAddressEntity_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesWalletAddressEntity.add(new TableInfo.Index("index_WalletAddressEntity_wid", false, Arrays.asList("wid"), Arrays.asList("ASC")));
        final TableInfo _infoWalletAddressEntity = new TableInfo("WalletAddressEntity", _columnsWalletAddressEntity, _foreignKeysWalletAddressEntity, _indicesWalletAddressEntity);
        final TableInfo _existingWalletAddressEntity = TableInfo.read(db, "WalletAddressEntity");
        if (!_infoWalletAddressEntity.equals(_existingWalletAddressEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletAddressEntity(xyz.evvario.wallet.database.user.entity.WalletAddressEntity).\n"
                  + " Expected:\n" + _infoWalletAddressEntity + "\n"
                  + " Found:\n" + _existingWalletAddressEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWalletBalanceEntity = new HashMap<String, TableInfo.Column>(3);
        // Key positions come from the order in PRIMARY KEY(`chainId`, `wid`). wid is listed first
        // in this map but has position 2. Map order does not matter; the position number does.
        _columnsWalletBalanceEntity.put("wid", new TableInfo.Column("wid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletBalanceEntity.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected type is REAL, so a database whose column was created as TEXT would fail
        // validation even though SQLite itself would accept either value.
        _columnsWalletBalanceEntity.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletBalanceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWalletBalanceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletBalanceEntity = new TableInfo("WalletBalanceEntity", _columnsWalletBalanceEntity, _foreignKeysWalletBalanceEntity, _indicesWalletBalanceEntity);
        final TableInfo _existingWalletBalanceEntity = TableInfo.read(db, "WalletBalanceEntity");
        if (!_infoWalletBalanceEntity.equals(_existingWalletBalanceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletBalanceEntity(xyz.evvario.wallet.database.user.entity.WalletBalanceEntity).\n"
                  + " Expected:\n" + _infoWalletBalanceEntity + "\n"
                  + " Found:\n" + _existingWalletBalanceEntity);
        }
        // The capacity of 14 equals this table's column count. The map is keyed by column name, so
        // a repeated name would silently replace the earlier entry.
        final HashMap<String, TableInfo.Column> _columnsWalletAddressBalanceEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsWalletAddressBalanceEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("contract", new TableInfo.Column("contract", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("decimal", new TableInfo.Column("decimal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("rise", new TableInfo.Column("rise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("hiden", new TableInfo.Column("hiden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("groupValue", new TableInfo.Column("groupValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAddressBalanceEntity.put("autoAdd", new TableInfo.Column("autoAdd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletAddressBalanceEntity = new HashSet<TableInfo.ForeignKey>(0);
        // These index definitions must stay in step with the three CREATE INDEX statements for
        // this table in createAllTables.
        final Set<TableInfo.Index> _indicesWalletAddressBalanceEntity = new HashSet<TableInfo.Index>(3);
        _indicesWalletAddressBalanceEntity.add(new TableInfo.Index("index_WalletAddressBalanceEntity_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        _indicesWalletAddressBalanceEntity.add(new TableInfo.Index("index_WalletAddressBalanceEntity_chainId", false, Arrays.asList("chainId"), Arrays.asList("ASC")));
        _indicesWalletAddressBalanceEntity.add(new TableInfo.Index("index_WalletAddressBalanceEntity_contract", false, Arrays.asList("contract"), Arrays.asList("ASC")));
        final TableInfo _infoWalletAddressBalanceEntity = new TableInfo("WalletAddressBalanceEntity", _columnsWalletAddressBalanceEntity, _foreignKeysWalletAddressBalanceEntity, _indicesWalletAddressBalanceEntity);
        final TableInfo _existingWalletAddressBalanceEntity = TableInfo.read(db, "WalletAddressBalanceEntity");
        if (!_infoWalletAddressBalanceEntity.equals(_existingWalletAddressBalanceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletAddressBalanceEntity(xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity).\n"
                  + " Expected:\n" + _infoWalletAddressBalanceEntity + "\n"
                  + " Found:\n" + _existingWalletAddressBalanceEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAddressBookEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsAddressBookEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookEntity.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressBookEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddressBookEntity = new HashSet<TableInfo.ForeignKey>(0);
        // The address book expects exactly two indexes: address and type.
        final Set<TableInfo.Index> _indicesAddressBookEntity = new HashSet<TableInfo.Index>(2);
        _indicesAddressBookEntity.add(new TableInfo.Index("index_AddressBookEntity_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        _indicesAddressBookEntity.add(new TableInfo.Index("index_AddressBookEntity_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoAddressBookEntity = new TableInfo("AddressBookEntity", _columnsAddressBookEntity, _foreignKeysAddressBookEntity, _indicesAddressBookEntity);
        final TableInfo _existingAddressBookEntity = TableInfo.read(db, "AddressBookEntity");
        if (!_infoAddressBookEntity.equals(_existingAddressBookEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AddressBookEntity(xyz.evvario.wallet.database.user.entity.AddressBookEntity).\n"
                  + " Expected:\n" + _infoAddressBookEntity + "\n"
                  + " Found:\n" + _existingAddressBookEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAddressHistoryEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsAddressHistoryEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressHistoryEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressHistoryEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressHistoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressHistoryEntity.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressHistoryEntity.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddressHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Address history expects a single index on address.
        final Set<TableInfo.Index> _indicesAddressHistoryEntity = new HashSet<TableInfo.Index>(1);
        _indicesAddressHistoryEntity.add(new TableInfo.Index("index_AddressHistoryEntity_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        final TableInfo _infoAddressHistoryEntity = new TableInfo("AddressHistoryEntity", _columnsAddressHistoryEntity, _foreignKeysAddressHistoryEntity, _indicesAddressHistoryEntity);
        final TableInfo _existingAddressHistoryEntity = TableInfo.read(db, "AddressHistoryEntity");
        if (!_infoAddressHistoryEntity.equals(_existingAddressHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AddressHistoryEntity(xyz.evvario.wallet.database.user.entity.AddressHistoryEntity).\n"
                  + " Expected:\n" + _infoAddressHistoryEntity + "\n"
                  + " Found:\n" + _existingAddressHistoryEntity);
        }
        // The capacity of 34 is the number of transaction columns. chainId has key position 1 and
        // txId position 2, matching PRIMARY KEY(`chainId`, `txId`).
        final HashMap<String, TableInfo.Column> _columnsTxEntity = new HashMap<String, TableInfo.Column>(34);
        _columnsTxEntity.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("txId", new TableInfo.Column("txId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("fromAddress", new TableInfo.Column("fromAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("toAddress", new TableInfo.Column("toAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("contract", new TableInfo.Column("contract", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("gas", new TableInfo.Column("gas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("blockSend", new TableInfo.Column("blockSend", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("blockConfirm", new TableInfo.Column("blockConfirm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ftChainId", new TableInfo.Column("ftChainId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ftSymbol", new TableInfo.Column("ftSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ftLogo", new TableInfo.Column("ftLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ftAddress", new TableInfo.Column("ftAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ftDecimal", new TableInfo.Column("ftDecimal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ftValue", new TableInfo.Column("ftValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ttChainId", new TableInfo.Column("ttChainId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ttSymbol", new TableInfo.Column("ttSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ttLogo", new TableInfo.Column("ttLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ttAddress", new TableInfo.Column("ttAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ttDecimal", new TableInfo.Column("ttDecimal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("ttValue", new TableInfo.Column("ttValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("isbuy", new TableInfo.Column("isbuy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("pair", new TableInfo.Column("pair", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("swapPrice", new TableInfo.Column("swapPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("checkCount", new TableInfo.Column("checkCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the SQL literal text, so an empty-string default is written as
        // two single quotes. A column whose live default differs fails the comparison.
        _columnsTxEntity.put("bridgeReceipt", new TableInfo.Column("bridgeReceipt", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTxEntity.put("settlementReceipt", new TableInfo.Column("settlementReceipt", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The integer default is stored as the string "0", matching DEFAULT 0 in the CREATE
        // statement.
        _columnsTxEntity.put("settlementComplete", new TableInfo.Column("settlementComplete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The transaction table has no foreign keys or indexes, so lookups other than by (chainId,
        // txId) scan the table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTxEntity = new TableInfo("TxEntity", _columnsTxEntity, _foreignKeysTxEntity, _indicesTxEntity);
        final TableInfo _existingTxEntity = TableInfo.read(db, "TxEntity");
        if (!_infoTxEntity.equals(_existingTxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TxEntity(xyz.evvario.wallet.database.user.entity.TxEntity).\n"
                  + " Expected:\n" + _infoTxEntity + "\n"
                  + " Found:\n" + _existingTxEntity);
        }
        // Reached only when all seven tables matched. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "77a30565457faf44f5a40bf51e7ea96c", "daf5fe702b7d5d21e1e3303030e4a892");
    // The database file name comes from config.name. The RoomOpenHelper built above is set as the
    // callback, so SQLite's create, upgrade and open events flow into the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, so swapping the factory changes the
    // SQLite backend without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WalletEntity","WalletAddressEntity","WalletBalanceEntity","WalletAddressBalanceEntity","AddressBookEntity","AddressHistoryEntity","TxEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM below block.
    super.assertNotMainThread();
    // Opens (or reuses) the writable connection before the transaction starts, so the later
    // checkpoint and VACUUM run on this same connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the Room base class so Room's own bookkeeping, such as
      // invalidation tracking, sees the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WalletEntity`");
      _db.execSQL("DELETE FROM `WalletAddressEntity`");
      _db.execSQL("DELETE FROM `WalletBalanceEntity`");
      _db.execSQL("DELETE FROM `WalletAddressBalanceEntity`");
      _db.execSQL("DELETE FROM `AddressBookEntity`");
      _db.execSQL("DELETE FROM `AddressHistoryEntity`");
      _db.execSQL("DELETE FROM `TxEntity`");
      // Marks the seven deletes to commit together. If any delete throws, this line is skipped and
      // endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back whatever happened above, even when an exception is in flight.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deleted pages are written back to the main file. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller has an outer transaction open,
      // the VACUUM step is skipped, while the deletes still take effect with that outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WalletDao.class, WalletDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletAddressDao.class, WalletAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletBalanceDao.class, WalletBalanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletAddressBalanceDao.class, WalletAddressBalanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressHistoryDao.class, AddressHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressBookDao.class, AddressBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TxDao.class, TxDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WalletDao getWalletDao() {
    if (_walletDao != null) {
      return _walletDao;
    } else {
      // Locking on this database instance means all seven getters share one lock, so the
      // first-time creation of different DAOs is also serialized.
      synchronized(this) {
        if(_walletDao == null) {
          _walletDao = new WalletDao_Impl(this);
        }
        return _walletDao;
      }
    }
  }

  @Override
  public WalletAddressDao getWalletAddressDao() {
    if (_walletAddressDao != null) {
      return _walletAddressDao;
    } else {
      synchronized(this) {
        if(_walletAddressDao == null) {
          _walletAddressDao = new WalletAddressDao_Impl(this);
        }
        return _walletAddressDao;
      }
    }
  }

  @Override
  public WalletBalanceDao getWalletBalanceDao() {
    if (_walletBalanceDao != null) {
      return _walletBalanceDao;
    } else {
      synchronized(this) {
        if(_walletBalanceDao == null) {
          _walletBalanceDao = new WalletBalanceDao_Impl(this);
        }
        return _walletBalanceDao;
      }
    }
  }

  @Override
  public WalletAddressBalanceDao getWalletAddressBalanceDao() {
    if (_walletAddressBalanceDao != null) {
      return _walletAddressBalanceDao;
    } else {
      synchronized(this) {
        if(_walletAddressBalanceDao == null) {
          _walletAddressBalanceDao = new WalletAddressBalanceDao_Impl(this);
        }
        return _walletAddressBalanceDao;
      }
    }
  }

  @Override
  public AddressHistoryDao getAddressHistoryDao() {
    if (_addressHistoryDao != null) {
      return _addressHistoryDao;
    } else {
      synchronized(this) {
        if(_addressHistoryDao == null) {
          _addressHistoryDao = new AddressHistoryDao_Impl(this);
        }
        return _addressHistoryDao;
      }
    }
  }

  @Override
  public AddressBookDao getAddressBookDao() {
    if (_addressBookDao != null) {
      return _addressBookDao;
    } else {
      synchronized(this) {
        if(_addressBookDao == null) {
          _addressBookDao = new AddressBookDao_Impl(this);
        }
        return _addressBookDao;
      }
    }
  }

  @Override
  public TxDao getTxDao() {
    if (_txDao != null) {
      return _txDao;
    } else {
      synchronized(this) {
        if(_txDao == null) {
          _txDao = new TxDao_Impl(this);
        }
        return _txDao;
      }
    }
  }
}
