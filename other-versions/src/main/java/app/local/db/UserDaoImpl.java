/*
 * Maps UserEntity objects to and from the eleven-column users table, with has_been_follow held as
 * an integer and id bound last. The constructor builds two adapters, one for inserts and one for
 * the follow-flag update. insertUsers and updateFollowStatus each run their work as a Callable
 * through f_2.b with db, wrapped in calls to db.e, db.C and db.i. getUsersByArchiveId instead
 * returns an object whose b builds, on each call, a new y0.a_2 over one shared, pre-bound
 * statement, and that object's q turns cursor rows into UserEntity values.
 */
package app.local.db;

import android.database.Cursor;

import app.local.entity.UserEntity;

import b1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ma.s_2;

import qa.d_2;

import u0.c_2;

import w0.b0_2;
import w0.f_2;
import w0.j_2;
import w0.v_2;
import w0.y_2;

import z0.a_2;

public final class UserDaoImpl implements UserDao {
   private final v_2 db;
   private final j_2 __insertionAdapterOfUserEntity;
   private final b0_2 __updateAdapterOfUserEntity;

   public UserDaoImpl(final v_2 __db) {
      this.db = __db;
      this.__insertionAdapterOfUserEntity = new j_2(__db) {
         @Override
         public String e() {
            // Placeholders follow the column list in order, so bind must use the same slot
            // numbers. id comes eleventh, and nullif writes an id of 0 as NULL. INSERT OR ABORT
            // fails the statement on a constraint conflict.
            return "INSERT OR ABORT INTO `users` (`sc_user_id`,`username`,`followings`,`followers`,`permalink`,`tracks`,`avatar`,`weight`,`has_been_follow`,`archive_id`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void i(k_2 statement, Object entity) {
            bind(statement, (UserEntity) entity);
         }

         public void bind(k_2 statement, UserEntity entity) {
            // Each nullable string column branches so that z only ever receives a non-null value;
            // null goes through J on the same slot.
            if(entity.getScUserId() == null) {
               statement.J(1);
            } else {
               statement.z(1, entity.getScUserId());
            }

            if(entity.getUsername() == null) {
               statement.J(2);
            } else {
               statement.z(2, entity.getUsername());
            }

            statement.j0(3, entity.getFollowings());
            statement.j0(4, entity.getFollowers());
            if(entity.getPermalink() == null) {
               statement.J(5);
            } else {
               statement.z(5, entity.getPermalink());
            }

            statement.j0(6, entity.getTracks());
            if(entity.getAvatar() == null) {
               statement.J(7);
            } else {
               statement.z(7, entity.getAvatar());
            }

            statement.j0(8, entity.getWeight());
            // The flag is stored as 1 or 0; the read path treats any nonzero value as true.
            statement.j0(9, entity.isHasBeenFollow()?1L:0L);
            statement.j0(10, entity.getArchiveId());
            statement.j0(11, entity.getId());
         }
      };
      this.__updateAdapterOfUserEntity = new b0_2(__db) {
         @Override
         public String e() {
            // Every row with the matching sc_user_id is changed, so duplicate external ids all
            // receive the same flag.
            return "UPDATE users SET has_been_follow = ? WHERE sc_user_id = ?";
         }
      };
   }

   @Override
   public Object insertUsers(final List users, d_2 $completion) {
      return f_2.b(this.db, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            db.e();

            s_2 result;
            try {
               // The whole list goes to j inside one e/C/i sequence; if any element fails, C is
               // skipped and i still runs from finally.
               __insertionAdapterOfUserEntity.j(users);
               db.C();
               // s_2.a is the only value this Callable returns; no row count comes back.
               result = s_2.a;
            } finally {
               db.i();
            }

            return result;
         }
      }), $completion);
   }

   @Override
   public c_2.c_3 getUsersByArchiveId(long archiveId) {
      // The statement is built and bound once, when this method is called; every y0.a_2 that b
      // creates reuses it with this archiveId, and the string array passed along names the users
      // table.
      final y_2 _statement = y_2.h("SELECT * FROM users WHERE archive_id = ?", 1);
      _statement.j0(1, archiveId);
      return new c_2.c_3() {
         @Override
         public y0.a_2 b() {
            return new y0.a_2(db, _statement, false, true, new String[]{"users"}) {
               @Override
               protected List<UserEntity> q(Cursor cursor) {
                  // Column positions are looked up by name once per cursor, before the loop, so
                  // the mapping does not depend on the table's column order.
                  int _cursorIndexOfScUserId = a_2.e(cursor, "sc_user_id");
                  int _cursorIndexOfUsername = a_2.e(cursor, "username");
                  int _cursorIndexOfFollowings = a_2.e(cursor, "followings");
                  int _cursorIndexOfFollowers = a_2.e(cursor, "followers");
                  int _cursorIndexOfPermalink = a_2.e(cursor, "permalink");
                  int _cursorIndexOfTracks = a_2.e(cursor, "tracks");
                  int _cursorIndexOfAvatar = a_2.e(cursor, "avatar");
                  int _cursorIndexOfWeight = a_2.e(cursor, "weight");
                  int _cursorIndexOfHasBeenFollow = a_2.e(cursor, "has_been_follow");
                  int _cursorIndexOfArchiveId = a_2.e(cursor, "archive_id");
                  int _cursorIndexOfId = a_2.e(cursor, "id");
                  ArrayList rows = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     // Nullable text columns are checked with isNull and left null rather than
                     // read; integer columns are read directly.
                     boolean scUserIdIsNull = cursor.isNull(_cursorIndexOfScUserId);
                     String _tmpScUserId = null;
                     if(!scUserIdIsNull) {
                        _tmpScUserId = cursor.getString(_cursorIndexOfScUserId);
                     }

                     String _tmpUsername;
                     if(cursor.isNull(_cursorIndexOfUsername)) {
                        _tmpUsername = null;
                     } else {
                        _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                     }

                     int _tmpFollowings = cursor.getInt(_cursorIndexOfFollowings);
                     int _tmpFollowers = cursor.getInt(_cursorIndexOfFollowers);
                     String _tmpPermalink;
                     if(cursor.isNull(_cursorIndexOfPermalink)) {
                        _tmpPermalink = null;
                     } else {
                        _tmpPermalink = cursor.getString(_cursorIndexOfPermalink);
                     }

                     int _tmpTracks = cursor.getInt(_cursorIndexOfTracks);
                     String _tmpAvatar;
                     if(cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                     } else {
                        _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
                     }

                     int _tmpWeight = cursor.getInt(_cursorIndexOfWeight);
                     boolean _tmpHasBeenFollow = cursor.getInt(_cursorIndexOfHasBeenFollow) != 0;
                     long _tmpArchiveId = cursor.getLong(_cursorIndexOfArchiveId);
                     long _tmpId = cursor.getLong(_cursorIndexOfId);
                     // Arguments follow the UserEntity constructor order, which matches the insert
                     // column list with id last.
                     rows.add(new UserEntity(_tmpScUserId, _tmpUsername, _tmpFollowings, _tmpFollowers, _tmpPermalink, _tmpTracks, _tmpAvatar, _tmpWeight, _tmpHasBeenFollow, _tmpArchiveId, _tmpId));
                  }

                  return (List)rows;
               }
            };
         }
      };
   }

   @Override
   public Object updateFollowStatus(final String scUserId, final boolean hasBeenFollow, d_2 $completion) {
      return f_2.b(this.db, true, (Callable)(new Callable<s_2>() {
         @Override
         public s_2 call() {
            // The statement comes from the update adapter and is bound before db.e: slot 1 holds
            // the flag as 1 or 0, slot 2 holds the sc_user_id.
            k_2 _stmt = __updateAdapterOfUserEntity.b();
            _stmt.j0(1, hasBeenFollow?1L:0L);
            if(scUserId == null) {
               _stmt.J(2);
            } else {
               _stmt.z(2, scUserId);
            }

            db.e();

            s_2 result;
            try {
               _stmt.D();
               db.C();
               result = s_2.a;
            } finally {
               db.i();
               // h gets the statement back after db.i, inside finally, so this also happens when D
               // throws.
               __updateAdapterOfUserEntity.h(_stmt);
            }

            return result;
         }
      }), $completion);
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
