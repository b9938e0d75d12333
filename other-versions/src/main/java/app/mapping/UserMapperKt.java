/*
 * Converts API user responses into the search state's User and UsersPage types. toUserCollection
 * reads the paging cursor from the next link and maps each non-null entry through toUserSummary,
 * which delegates to toUser. The summary functions add only a null check. Id, username and
 * permalink are required, while missing counts become zero.
 */
package app.mapping;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import api.UserCollectionResponse;
import api.UserResponse;

import collections.CollectionsKt;

import app.search.state.User;
import app.search.state.UsersPage;

import internal.Intrinsics;

public abstract class UserMapperKt {
    /**
     * Throws IllegalArgumentException when the id, username or permalink is null. The following,
     * follower and track counts default to 0, the avatar URL may stay null, and the last User
     * argument is always false here.
     */
    public static final User toUser(UserResponse userResponse) {
        Intrinsics.checkNotNullParameter(userResponse, "userResponse");
        String it = userResponse.getSoundCloudUserId();
        if (it == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        String soundCloudUserId = it;
        String it2 = userResponse.getUsername();
        if (it2 == null) {
            String message2 = "Required value was null.".toString();
            throw new IllegalArgumentException(message2);
        }
        String username = it2;
        Integer num = userResponse.getFollowingsCount();
        int following_count = num != null ? num.intValue() : 0;
        Integer num2 = userResponse.getFollowersCount();
        int follower_count = num2 != null ? num2.intValue() : 0;
        String it3 = userResponse.getPermalink();
        if (it3 == null) {
            String message3 = "Required value was null.".toString();
            throw new IllegalArgumentException(message3);
        }
        String permalinkUrl = it3;
        Integer num3 = userResponse.getTrackCount();
        int track_count = num3 != null ? num3.intValue() : 0;
        String str = userResponse.getAvatarUrl();
        User user = new User(soundCloudUserId, username, following_count, follower_count, permalinkUrl, track_count, str, false);
        return user;
    }

    public static final UsersPage toUserCollection(UserCollectionResponse userCollectionResponse) {
        List users;
        Intrinsics.checkNotNullParameter(userCollectionResponse, "userCollectionResponse");
        // Only the cursor query parameter of the next link is kept: a next link ending in
        // followers?cursor=abc&limit=50 yields abc. No link, or no such parameter, leaves the
        // cursor null.
        String str = userCollectionResponse.getNextHref();
        String cursor = null;
        if (str != null) {
            Uri it = Uri.parse(str);
            Intrinsics.checkNotNullExpressionValue(it, "parse(this)");
            cursor = it.getQueryParameter("cursor");
        }
        String str2 = cursor;
        List userResponses = userCollectionResponse.getUsers();
        // Null entries are dropped, and a null users list yields an empty page instead of failing;
        // a non-null entry missing a required field still throws from toUser.
        if (userResponses != null) {
            Iterable $this$mapNotNull$iv = userResponses;
            Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : $this$mapNotNull$iv) {
                UserResponse it2 = (UserResponse) element$iv$iv;
                User user = it2 != null ? toUserSummary(it2) : null;
                User it3 = user;
                if (it3 != null) {
                    destination$iv$iv.add(it3);
                }
            }
            users = (List) destination$iv$iv;
        } else {
            users = CollectionsKt.emptyList();
        }
        UsersPage usersPage = new UsersPage(users, str2);
        return usersPage;
    }

    public static final User toUserSummary(UserResponse userResponse) {
        Intrinsics.checkNotNullParameter(userResponse, "<this>");
        return toUser(userResponse);
    }

    public static final UsersPage toUserCollectionSummary(UserCollectionResponse userCollectionResponse) {
        Intrinsics.checkNotNullParameter(userCollectionResponse, "<this>");
        return toUserCollection(userCollectionResponse);
    }
}
