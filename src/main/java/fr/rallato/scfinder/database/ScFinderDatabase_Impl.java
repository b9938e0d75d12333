/*
 * Implements ScFinderDatabase on Room. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates the archives and users tables. createInvalidationTracker watches
 * both tables, so observing queries rerun after writes. On each open the delegate stores the
 * connection and starts that tracker. clearAllTables empties both tables in one transaction, and
 * the DAO getters build each DAO once, on first use, and share it.
 */
package fr.rallato.scfinder.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import fr.rallato.scfinder.archives.dao.SearchArchivesEntityDao;
import fr.rallato.scfinder.archives.dao.SearchArchivesEntityDao_Impl;
import fr.rallato.scfinder.archives.dao.UserEntityDao;
import fr.rallato.scfinder.archives.dao.UserEntityDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's implementation of ScFinderDatabase, written in the form its annotation processor
 * generates: the schema is the one the *Dao_Impl classes read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScFinderDatabase_Impl extends ScFinderDatabase {
  // Volatile, so a DAO written under the lock in searchArchivesEntityDao is seen by threads that
  // read it without the lock.
  private volatile SearchArchivesEntityDao _searchArchivesEntityDao;

  private volatile UserEntityDao _userEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches @Database(version = 1). The first hash must equal the one
    // createAllTables writes into room_master_table, and Room refuses to open a file whose stored
    // hash matches neither given hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an AUTOINCREMENT key, so SQLite never hands out a removed id again; date may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `archives` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT)");
        // Only avatar may be NULL, and has_been_follow keeps a boolean as INTEGER. archive_id is a
        // plain column with no foreign key, matching the empty key set that onValidateSchema
        // expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`sc_user_id` TEXT NOT NULL, `username` TEXT NOT NULL, `followings` INTEGER NOT NULL, `followers` INTEGER NOT NULL, `permalink` TEXT NOT NULL, `tracks` INTEGER NOT NULL, `avatar` TEXT, `weight` INTEGER NOT NULL, `has_been_follow` INTEGER NOT NULL, `archive_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c5f1e07b2d4e6f9a8b7c6d5e4f3a21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it rebuilds the schema destructively, so every table that
        // createAllTables makes must be dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `archives`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The tracker is set up on each opened connection; without this, observing queries would
        // not see changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the columns Room expects with what TableInfo.read finds in the file. A false
      // result stops the open and reports the Expected and Found text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsArchives = new HashMap<String, TableInfo.Column>(2);
        // TableInfo.Column takes the name, SQL type, NOT NULL flag, primary key position (1 for
        // the key, 0 otherwise), default and origin. For example, date is TEXT, nullable and not a
        // key.
        _columnsArchives.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchives.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoArchives = new TableInfo("archives", _columnsArchives, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingArchives = TableInfo.read(_db, "archives");
        if (! _infoArchives.equals(_existingArchives)) {
          return new RoomOpenHelper.ValidationResult(false, "archives(fr.rallato.scfinder.archives.repository.model.SearchArchivesEntity).\n"
                  + " Expected:\n" + _infoArchives + "\n"
                  + " Found:\n" + _existingArchives);
        }
        // Eleven columns, matching the CREATE TABLE for users; any added, removed or retyped
        // column fails validation.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(11);
        _columnsUsers.put("sc_user_id", new TableInfo.Column("sc_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("followings", new TableInfo.Column("followings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("followers", new TableInfo.Column("followers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("permalink", new TableInfo.Column("permalink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("tracks", new TableInfo.Column("tracks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("has_been_follow", new TableInfo.Column("has_been_follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("archive_id", new TableInfo.Column("archive_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(fr.rallato.scfinder.archives.repository.model.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c5f1e07b2d4e6f9a8b7c6d5e4f3a21", "5e0c2b9d7a1f4c3e8b6a9d0f2e1c7b4a");
    // configuration.name names the database file, and the helper factory from the configuration
    // opens it with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only archives and users.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "archives","users");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `archives`");
      _db.execSQL("DELETE FROM `users`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM give the freed pages back.
      // VACUUM is skipped while a caller's outer transaction is still open, since SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchArchivesEntityDao searchArchivesEntityDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building a DAO.
    if (_searchArchivesEntityDao != null) {
      return _searchArchivesEntityDao;
    } else {
      synchronized(this) {
        if(_searchArchivesEntityDao == null) {
          _searchArchivesEntityDao = new SearchArchivesEntityDao_Impl(this);
        }
        return _searchArchivesEntityDao;
      }
    }
  }

  @Override
  public UserEntityDao userEntityDao() {
    // Same once-only construction as searchArchivesEntityDao, under the same lock on this
    // database.
    if (_userEntityDao != null) {
      return _userEntityDao;
    } else {
      synchronized(this) {
        if(_userEntityDao == null) {
          _userEntityDao = new UserEntityDao_Impl(this);
        }
        return _userEntityDao;
      }
    }
  }
}
