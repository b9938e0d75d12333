/*
 * Immutable record of a user profile: id, username, permalink, avatar, follower and following
 * counts, track count and a follow flag. countFor picks the followings or followers count for a
 * StrategyFollowType. equals and hashCode cover all eight fields; when hashing, avatarUrl is the
 * only reference allowed to be null.
 */
package app.search.state;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import strategy.StrategyFollowType;

public final class User {

    private final String soundCloudUserId;

    private final String username;

    private final int followingsCount;
    private final int followersCount;
    private final String permalink;

    private final int trackCount;
    private final String avatarUrl;
    private final boolean hasBeenFollow;

    public final String getSoundCloudUserId() {
        return this.soundCloudUserId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final int getFollowingsCount() {
        return this.followingsCount;
    }

    public final int getFollowersCount() {
        return this.followersCount;
    }

    public final String getPermalink() {
        return this.permalink;
    }

    public final int getTrackCount() {
        return this.trackCount;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final boolean getHasBeenFollow() {
        return this.hasBeenFollow;
    }

    public final int countFor(StrategyFollowType followType) {
        int count;
        // Switching on a null followType throws NullPointerException; a user with 120 followings
        // and 40 followers gives 120 for FOLLOWINGS and 40 for FOLLOWERS.
        switch (followType) {
            case FOLLOWINGS:
                count = this.followingsCount;
                break;
            case FOLLOWERS:
                count = this.followersCount;
                break;
            // Any other constant of the enum has no count here and raises
            // NoWhenBranchMatchedException instead of returning a default.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return count;
    }

    public User(String soundCloudUserId,
                String username,
                int followingsCount,
                int followersCount,
                String permalink,
                int trackCount,
                String avatarUrl,
                boolean hasBeenFollow) {
        super();
        this.soundCloudUserId = soundCloudUserId;
        this.username = username;
        this.followingsCount = followingsCount;
        this.followersCount = followersCount;
        this.permalink = permalink;
        this.trackCount = trackCount;
        this.avatarUrl = avatarUrl;
        this.hasBeenFollow = hasBeenFollow;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof User)) {
            return false;
        }
        User user = (User) other;
        // String fields are compared with Objects.equals, so equals accepts nulls even where
        // hashCode does not.
        if (!Objects.equals(this.soundCloudUserId, user.soundCloudUserId)) {
            return false;
        }
        if (!Objects.equals(this.username, user.username)) {
            return false;
        }
        if (this.followingsCount != user.followingsCount) {
            return false;
        }
        if (this.followersCount != user.followersCount) {
            return false;
        }
        if (!Objects.equals(this.permalink, user.permalink)) {
            return false;
        }
        if (this.trackCount != user.trackCount) {
            return false;
        }
        if (!Objects.equals(this.avatarUrl, user.avatarUrl)) {
            return false;
        }
        return this.hasBeenFollow == user.hasBeenFollow;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on soundCloudUserId, username and permalink directly, so hashing requires
        // them non-null; the ints are folded in with multiplier 31.
        int result = (((((this.soundCloudUserId.hashCode() * 31 + this.username.hashCode()) * 31 + this.followingsCount) * 31
                + this.followersCount) * 31 + this.permalink.hashCode()) * 31 + this.trackCount) * 31;
        // avatarUrl is the one nullable reference in the hash and contributes 0 when null.
        result = (result + (this.avatarUrl == null ? 0 : this.avatarUrl.hashCode())) * 31;
        // After the last multiply by 31, the boolean adds 1 when true and 0 when false.
        return result + (this.hasBeenFollow ? 1 : 0);
    }

    @Override
    public String toString() {
        return "User(soundCloudUserId=" + this.soundCloudUserId + ", username=" + this.username + ", followingsCount=" + this.followingsCount
                + ", followersCount=" + this.followersCount + ", permalink=" + this.permalink + ", trackCount=" + this.trackCount
                + ", avatarUrl=" + this.avatarUrl + ", hasBeenFollow=" + this.hasBeenFollow + ")";
    }
}
