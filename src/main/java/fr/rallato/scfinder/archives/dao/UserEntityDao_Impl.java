/*
 * Keeps SoundCloud user rows, grouped by archive id, in the `users` table. insertAll writes a
 * whole list in one transaction, setHasBeenFollow rewrites the follow flag of rows that match a
 * SoundCloud user id, and getByArchive hands the paging library a factory that lists one archive's
 * users page by page. Booleans are stored as the integers 1 and 0 and read back as true for any
 * non-zero value. The insert adapter and the update statement are built once in the constructor
 * and shared by all calls, so each use of the shared statement must acquire it and release it.
 */
package fr.rallato.scfinder.archives.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.rallato.scfinder.archives.repository.model.UserEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserEntityDao_Impl implements UserEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // A SharedSQLiteStatement is compiled once and lent out by acquire; every acquire must be
  // matched by release, or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSetHasBeenFollow;

  public UserEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row that clashes with a stored one without failing the batch. The
        // eleven column names must stay in the same order as the bind indices 1 to 11 below, with
        // id last so that nullif maps an id of 0 to NULL.
        return "INSERT OR IGNORE INTO `users` (`sc_user_id`,`username`,`followings`,`followers`,`permalink`,`tracks`,`avatar`,`weight`,`has_been_follow`,`archive_id`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Each nullable string field is bound as SQL NULL when it is null, because bindString does
        // not accept a null value.
        if (value.getSoundCloudUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSoundCloudUserId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        stmt.bindLong(3, value.getFollowingsCount());
        stmt.bindLong(4, value.getFollowersCount());
        if (value.getPermalink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPermalink());
        }
        stmt.bindLong(6, value.getTrackCount());
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarUrl());
        }
        stmt.bindLong(8, value.getWeight());
        final int _tmp;
        // The flag is stored as an integer, so true is bound as 1 and false as 0.
        _tmp = value.getHasBeenFollow() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getArchiveId());
        stmt.bindLong(11, value.getId());
      }
    };
    // Built here but compiled only when setHasBeenFollow first acquires it.
    this.__preparedStmtOfSetHasBeenFollow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by sc_user_id alone, so every row with that SoundCloud id is updated,
        // whatever its archive_id.
        final String _query = "UPDATE users SET has_been_follow = ? WHERE sc_user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<UserEntity> userEntity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction; a row whose id is already stored is
          // skipped and the rest of the list is kept.
          __insertionAdapterOfUserEntity.insert(userEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setHasBeenFollow(final String soundCloudUserId, final boolean hasBeenFollow,
      Continuation<? super Unit> continuation) {
    // Passing true runs this write on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasBeenFollow.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = hasBeenFollow ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id is bound as NULL; in SQL, `sc_user_id = NULL` is never true, so such a call
        // changes no row.
        if (soundCloudUserId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, soundCloudUserId);
        }
        __db.beginTransaction();
        try {
          // The count of changed rows is not read; an id that matches nothing simply leaves the
          // table as it was.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released in finally after the transaction ends, so it goes back to
          // the pool even when the update throws.
          __preparedStmtOfSetHasBeenFollow.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, UserEntity> getByArchive(long arg) {
    final String _sql = "SELECT * FROM users WHERE archive_id = ?";
    // The archive id is bound once, when getByArchive is called, and every DataSource the factory
    // creates reuses this same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, arg);
    return new DataSource.Factory<Integer, UserEntity>() {
      @Override
      public LimitOffsetDataSource<UserEntity> create() {
        // LimitOffsetDataSource loads pages by adding LIMIT and OFFSET to the query; naming
        // "users" lets it watch that table, so any write to users invalidates the current source
        // and the paging library builds a new one from the factory.
        return new LimitOffsetDataSource<UserEntity>(__db, _statement, false, "users") {
          @Override
          protected List<UserEntity> convertRows(Cursor cursor) {
            // Column indexes are looked up once for each page of rows, and a missing column throws
            // rather than returning -1.
            final int _cursorIndexOfSoundCloudUserId = CursorUtil.getColumnIndexOrThrow(cursor, "sc_user_id");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int _cursorIndexOfFollowingsCount = CursorUtil.getColumnIndexOrThrow(cursor, "followings");
            final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursor, "followers");
            final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(cursor, "permalink");
            final int _cursorIndexOfTrackCount = CursorUtil.getColumnIndexOrThrow(cursor, "tracks");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int _cursorIndexOfHasBeenFollow = CursorUtil.getColumnIndexOrThrow(cursor, "has_been_follow");
            final int _cursorIndexOfArchiveId = CursorUtil.getColumnIndexOrThrow(cursor, "archive_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final List<UserEntity> _result = new ArrayList<UserEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserEntity _item;
              final String _tmpSoundCloudUserId;
              _tmpSoundCloudUserId = cursor.getString(_cursorIndexOfSoundCloudUserId);
              final String _tmpUsername;
              _tmpUsername = cursor.getString(_cursorIndexOfUsername);
              final int _tmpFollowingsCount;
              _tmpFollowingsCount = cursor.getInt(_cursorIndexOfFollowingsCount);
              final int _tmpFollowersCount;
              _tmpFollowersCount = cursor.getInt(_cursorIndexOfFollowersCount);
              final String _tmpPermalink;
              _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
              final int _tmpTrackCount;
              _tmpTrackCount = cursor.getInt(_cursorIndexOfTrackCount);
              final String _tmpAvatarUrl;
              _tmpAvatarUrl = cursor.getString(_cursorIndexOfAvatarUrl);
              final int _tmpWeight;
              _tmpWeight = cursor.getInt(_cursorIndexOfWeight);
              final boolean _tmpHasBeenFollow;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfHasBeenFollow);
              // Any non-zero stored value reads back as true, for example 1 becomes true and 0
              // becomes false.
              _tmpHasBeenFollow = _tmp != 0;
              final long _tmpArchiveId;
              _tmpArchiveId = cursor.getLong(_cursorIndexOfArchiveId);
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              // The arguments follow UserEntity's constructor order, which differs from the
              // INSERT's column list only in that id comes last in both.
              _item = new UserEntity(_tmpSoundCloudUserId,_tmpUsername,_tmpFollowingsCount,_tmpFollowersCount,_tmpPermalink,_tmpTrackCount,_tmpAvatarUrl,_tmpWeight,_tmpHasBeenFollow,_tmpArchiveId,_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
