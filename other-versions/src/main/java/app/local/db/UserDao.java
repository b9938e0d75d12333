/*
 * Declares user queries by archive, batch insertion, and follow-flag updates keyed by sc_user_id.
 */
package app.local.db;

import java.util.List;

import qa.d_2;

import u0.c_2;

public interface UserDao {

   c_2.c_3 getUsersByArchiveId(long archiveId);

   Object insertUsers(List users, d_2 continuation);

   Object updateFollowStatus(String scUserId, boolean hasBeenFollow, d_2 continuation);
}
