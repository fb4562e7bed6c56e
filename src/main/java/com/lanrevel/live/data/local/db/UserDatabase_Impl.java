/*
 * Builds Room's SQLite open helper for UserDatabase at schema version 2, holding the order and
 * block_user tables. On first creation it runs the CREATE statements and records IDENTITY_HASH; on
 * every open it validates both tables column by column, records the database and starts
 * invalidation tracking before user callbacks run. DAO instances are created lazily, once per
 * database object, and clearAllTables empties both tables in one transaction. Any change to Order
 * or BlockUser fields must be mirrored in createAllTables and onValidateSchema.
 */
package com.lanrevel.live.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of UserDatabase, written in the form room-compiler generates (Room
 * finds it by name when UserDatabase is built).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Written into room_master_table on creation and passed as both the current and legacy hash;
  // RoomOpenHelper compares it with the stored value when an existing file is opened.
  private static final String IDENTITY_HASH = "6a1f0e2c9b7d4e35a8c1f0d2b3e4a597";

  // volatile so the double-checked creation in createOrderDao publishes a fully built DAO to other
  // threads.
  private volatile OrderDao _orderDao;

  private volatile BlockUserDao _blockUserDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 2 is the schema version, which RoomOpenHelper compares with the file's version to decide
    // whether to create, migrate or open as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // order is backquoted because ORDER is an SQL keyword; NOT NULL appears exactly on the
        // primary key and the primitive-typed columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order` (`order_id` TEXT NOT NULL, `uid` TEXT, `channel_name` TEXT, `product_id` TEXT, `product_type` TEXT, `price` TEXT, `currency` TEXT, `region` TEXT, `create_timestamp` INTEGER NOT NULL, `last_modify_timestamp` INTEGER NOT NULL, `type` TEXT, `status` INTEGER NOT NULL, `tracked` INTEGER NOT NULL, `check_count` INTEGER NOT NULL, PRIMARY KEY(`order_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `block_user` (`user_id` TEXT NOT NULL, `reported` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops both tables with all their rows; callbacks then get onDestructiveMigration on the
        // emptied database.
        db.execSQL("DROP TABLE IF EXISTS `order`");
        db.execSQL("DROP TABLE IF EXISTS `block_user`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set first so the database is in place before the invalidation tracker is initialised on
        // it and before user onOpen callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any Room full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected columns as TableInfo.Column(name, type, notNull, primaryKeyPosition, default,
        // origin); order_id has position 1 as the sole key column, all others 0.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(14);
        _columnsOrder.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("product_type", new TableInfo.Column("product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("create_timestamp", new TableInfo.Column("create_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("last_modify_timestamp", new TableInfo.Column("last_modify_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("tracked", new TableInfo.Column("tracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("check_count", new TableInfo.Column("check_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoOrder = new TableInfo("order", _columnsOrder, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the file's actual schema; any difference in names, types, nullability or key
        // positions yields a failed result whose message lists Expected and Found.
        final TableInfo _existingOrder = TableInfo.read(db, "order");
        if (!_infoOrder.equals(_existingOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "order(com.lanrevel.live.data.local.db.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockUser = new HashMap<String, TableInfo.Column>(2);
        _columnsBlockUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockUser.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBlockUser = new TableInfo("block_user", _columnsBlockUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBlockUser = TableInfo.read(db, "block_user");
        if (!_infoBlockUser.equals(_existingBlockUser)) {
          return new RoomOpenHelper.ValidationResult(false, "block_user(com.lanrevel.live.data.local.db.BlockUser).\n"
                  + " Expected:\n" + _infoBlockUser + "\n"
                  + " Found:\n" + _existingBlockUser);
        }
        // Reached only when both tables match; a failed result makes RoomOpenHelper stop the open
        // with its message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the actual helper, so the database file name and SQLite
    // implementation come from config.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only order and block_user are observed; there are no full-text shadow tables or views to
    // map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order", "block_user");
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread use because the deletes, checkpoint and VACUUM all run synchronously on
    // the writable database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order`");
      _db.execSQL("DELETE FROM `block_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends whether or not it succeeded, flushing the write-ahead log
      // into the main database file; the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs a type converter.
    _typeConvertersMap.put(OrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BlockUserDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations or specs are declared for this schema.
    return new ArrayList<Migration>();
  }

  @Override
  public OrderDao createOrderDao() {
    // Fast path without locking once the DAO exists; the second null check under the lock stops
    // two threads from each creating one.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized (this) {
        if (_orderDao == null) {
          _orderDao = new OrderDaoImpl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public BlockUserDao createBlockUserDao() {
    // Same double-checked creation as createOrderDao, guarded by the same lock on this database
    // object.
    if (_blockUserDao != null) {
      return _blockUserDao;
    } else {
      synchronized (this) {
        if (_blockUserDao == null) {
          _blockUserDao = new BlockedUserDaoImpl(this);
        }
        return _blockUserDao;
      }
    }
  }
}
