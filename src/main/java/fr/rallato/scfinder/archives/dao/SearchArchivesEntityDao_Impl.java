/*
 * Stores and reads archive rows, each an id and a date, in the `archives` table. Both methods take
 * a Kotlin Continuation and hand a Callable to CoroutinesRoom.execute, which runs the database
 * work off the caller and resumes it with the result. Dates cross the database boundary as strings
 * through OffsetDateTimeConverter in both directions. insert returns the new row's id, and getAll
 * returns every row, highest id first.
 */
package fr.rallato.scfinder.archives.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.rallato.scfinder.archives.repository.model.SearchArchivesEntity;
import fr.rallato.scfinder.database.converter.OffsetDateTimeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchArchivesEntityDao_Impl implements SearchArchivesEntityDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; it pairs the SQL text with the
  // bind step below.
  private final EntityInsertionAdapter<SearchArchivesEntity> __insertionAdapterOfSearchArchivesEntity;

  public SearchArchivesEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchArchivesEntity = new EntityInsertionAdapter<SearchArchivesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, leaving the database to choose the key;
        // any non-zero id is written as given, and OR ABORT makes a clashing row fail the
        // statement.
        return "INSERT OR ABORT INTO `archives` (`id`,`date`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchArchivesEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = OffsetDateTimeConverter.fromOffsetDateTime(value.getDate());
        // The converter's result may be null, and it is then stored as SQL NULL rather than a
        // string.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object insert(final SearchArchivesEntity searchArchivesEntity,
      Continuation<? super Long> continuation) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction executor, which
    // suits the explicit transaction opened inside.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The value returned is the SQLite rowid of the inserted row; if the insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls the work back.
          long _result = __insertionAdapterOfSearchArchivesEntity.insertAndReturnId(searchArchivesEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<SearchArchivesEntity>> continuation) {
    // Ordering by id DESC returns stored ids 1, 2, 3 as 3, 2, 1.
    final String _sql = "SELECT * FROM archives ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<SearchArchivesEntity>>() {
      @Override
      public List<SearchArchivesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<SearchArchivesEntity> _result = new ArrayList<SearchArchivesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchArchivesEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final OffsetDateTime _tmpDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDate);
            _tmpDate = OffsetDateTimeConverter.toOffsetDateTime(_tmp);
            _item = new SearchArchivesEntity(_tmpId,_tmpDate);
            // The list is pre-sized to the cursor's row count, so an empty table yields an empty
            // list, not null.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the statement released in finally even when reading throws;
          // since the statement is released after its single use, each getAll call acquires its
          // own at the top.
          _statement.release();
        }
      }
    }, continuation);
  }
}
