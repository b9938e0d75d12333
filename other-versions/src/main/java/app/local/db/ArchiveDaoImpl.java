/*
 * Stores and reads rows of the archives table, each holding an id and a date as text. The
 * constructor builds one insertion adapter whose SQL and binding are fixed here; insert hands an
 * entity to it, while getAll runs its own query. Dates go through DateTimeConverter both ways,
 * format on write and parse on read, so the two must agree on the text form. Both public methods
 * pass their work as a Callable to f_2, together with db and the given d_2.
 */
package app.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.datetime.DateTimeConverter;
import app.local.entity.ArchiveEntity;

import b1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import qa.d_2;

import w0.f_2;
import w0.j_2;
import w0.v_2;
import w0.y_2;

import z0.a_2;
import z0.b_2;

public final class ArchiveDaoImpl implements ArchiveDao {
   private final v_2 db;
   private final j_2 __insertionAdapterOfArchiveEntity;

   public ArchiveDaoImpl(v_2 __db) {
      this.db = __db;
      this.__insertionAdapterOfArchiveEntity = new j_2(__db) {
         @Override
         public String e() {
            // INSERT OR ABORT makes a constraint conflict fail the statement. nullif writes an id
            // of 0 as NULL.
            return "INSERT OR ABORT INTO `archives` (`id`,`date`) VALUES (nullif(?, 0),?)";
         }

         @Override
         public void i(k_2 statement, Object entity) {
            bind(statement, (ArchiveEntity) entity);
         }

         public void bind(k_2 statement, ArchiveEntity entity) {
            // Slot numbers follow the column list: 1 is id, 2 is date.
            statement.j0(1, entity.getId());
            DateTimeConverter converter = DateTimeConverter.INSTANCE;
            String formattedDate = DateTimeConverter.format(entity.getDate());
            // z only ever receives a non-null string; a null formatted date takes the J path on
            // the same slot instead.
            if(formattedDate == null) {
               statement.J(2);
            } else {
               statement.z(2, formattedDate);
            }
         }
      };
   }

   @Override
   public Object getAll(d_2 $completion) {
      final y_2 _statement = y_2.h("SELECT * FROM archives ORDER BY id DESC", 0);
      final CancellationSignal _cancellationSignal = b_2.a();
      return f_2.a(this.db, false, _cancellationSignal, new Callable<List<? extends ArchiveEntity>>() {
         @Override
         public List<ArchiveEntity> call() {
            Cursor _cursor = b_2.c(db, _statement, false, (CancellationSignal)null);

            List result;
            try {
               int _cursorIndexOfId = a_2.e(_cursor, "id");
               int _cursorIndexOfDate = a_2.e(_cursor, "date");
               // Sized to the row count, so the list does not grow while rows are added.
               ArrayList rows = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  // A NULL date column is not read as a string; parse then receives null, and
                  // whatever it returns goes into the entity.
                  boolean dateIsNull = _cursor.isNull(_cursorIndexOfDate);
                  String dateValue = null;
                  if(!dateIsNull) {
                     dateValue = _cursor.getString(_cursorIndexOfDate);
                  }

                  xc.j_2 _tmpDate = DateTimeConverter.parse(dateValue);
                  rows.add(new ArchiveEntity(_tmpId, _tmpDate));
               }

               result = (List)rows;
            } finally {
               // The cursor is closed and r is called on the statement even when mapping a row
               // throws.
               _cursor.close();
               _statement.r();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object insert(final ArchiveEntity archive, d_2 $completion) {
      return f_2.b(this.db, true, (Callable)(new Callable<Long>() {
         @Override
         public Long call() {
            // db.e comes before the insert and db.i runs in finally, so it also follows a failed
            // insert; db.C is reached only when l returns normally, and l's long result becomes
            // the Callable's value.
            db.e();

            Long result;
            try {
               long _result = __insertionAdapterOfArchiveEntity.l(archive);
               db.C();
               result = Long.valueOf(_result);
            } finally {
               db.i();
            }

            return result;
         }
      }), $completion);
   }

   /**
    * Returns the shared immutable empty list, so callers cannot add to it.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
