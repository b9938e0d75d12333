/*
 * Value object for one user result row, holding display fields, the follow flag and two click
 * callbacks. The mapper builds it from search state, the adapter's diff callback compares it, and
 * the view reads it when binding. equals and hashCode cover all nine fields, callbacks included.
 * copy and copyDefaults build changed instances, with copyDefaults using a bitmask to choose which
 * fields come from an existing item.
 */
package app.archives.resultlist;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import text.UiText.CountLabel;

public final class WeightedUserUi {
    private final String soundCloudUserId;
    private final String username;
    private final String permalink;
    /**
     * A CountLabel rather than a String. The mapper builds it from a plural resource, the raw
     * follower count and that count's formatted text.
     */
    private final CountLabel followersCountString;
    private final CountLabel trackCount;
    private final String avatarUrl;
    private final boolean hasBeenFollowed;
    /**
     * Its returned Job lets the view keep the follow button disabled until the request finishes. A
     * null result means there is nothing to wait for.
     */
    private final Function1<? super WeightedUserUi, ? extends Job> onFollowClick;
    /**
     * Receives the tapped item when its row is clicked.
     */
    private final Function1<? super WeightedUserUi, Unit> onCardClick;

    public WeightedUserUi(
            String soundCloudUserId,
            String username,
            String permalink,
            CountLabel followersCountString,
            CountLabel trackCount,
            String avatarUrl,
            boolean hasBeenFollowed,
            Function1<? super WeightedUserUi, ? extends Job> onFollowClick,
            Function1<? super WeightedUserUi, Unit> onCardClick
    ) {
        this.soundCloudUserId = soundCloudUserId;
        this.username = username;
        this.permalink = permalink;
        this.followersCountString = followersCountString;
        this.trackCount = trackCount;
        this.avatarUrl = avatarUrl;
        this.hasBeenFollowed = hasBeenFollowed;
        this.onFollowClick = onFollowClick;
        this.onCardClick = onCardClick;
    }

    public final String getSoundCloudUserId() {
        return this.soundCloudUserId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPermalink() {
        return this.permalink;
    }

    public final CountLabel getFollowersCountString() {
        return this.followersCountString;
    }

    public final CountLabel getTrackCount() {
        return this.trackCount;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final boolean getHasBeenFollowed() {
        return this.hasBeenFollowed;
    }

    public final Function1<? super WeightedUserUi, ? extends Job> getOnFollowClick() {
        return this.onFollowClick;
    }

    public final Function1<? super WeightedUserUi, Unit> getOnCardClick() {
        return this.onCardClick;
    }

    /**
     * Builds a new instance purely from the nine arguments, reading nothing from this object.
     */
    public final WeightedUserUi copy(
            String soundCloudUserId,
            String username,
            String permalink,
            CountLabel followersCountString,
            CountLabel trackCount,
            String avatarUrl,
            boolean hasBeenFollowed,
            Function1<? super WeightedUserUi, ? extends Job> onFollowClick,
            Function1<? super WeightedUserUi, Unit> onCardClick
    ) {
        return new WeightedUserUi(
                soundCloudUserId,
                username,
                permalink,
                followersCountString,
                trackCount,
                avatarUrl,
                hasBeenFollowed,
                onFollowClick,
                onCardClick
        );
    }

    /**
     * Lists every field, including the callbacks' own string forms. The follow flag appears under
     * the label hasBeenFollow.
     */
    public String toString() {
        return "WeightedUserUi(soundCloudUserId=" + this.soundCloudUserId + ", username=" + this.username + ", permalink=" + this.permalink + ", followersCountString=" + this.followersCountString + ", trackCount=" + this.trackCount + ", avatarUrl=" + this.avatarUrl + ", hasBeenFollow=" + this.hasBeenFollowed + ", onFollowClick=" + this.onFollowClick + ", onCardClick=" + this.onCardClick + ")";
    }

    /**
     * Combines all nine fields with multiplier 31. Only avatarUrl is guarded against null, so a
     * null in any other reference field throws NullPointerException here.
     */
    public int hashCode() {
        int result = this.soundCloudUserId.hashCode();

        result = result * 31 + this.username.hashCode();
        result = result * 31 + this.permalink.hashCode();
        result = result * 31 + this.followersCountString.hashCode();
        result = result * 31 + this.trackCount.hashCode();
        result = result * 31 + (this.avatarUrl == null ? 0 : this.avatarUrl.hashCode());
        // The follow flag contributes 1 when true and 0 when false, so two items differing only in
        // this flag differ by exactly 31 × 31 = 961 after the final two multiplications.
        result = result * 31 + (this.hasBeenFollowed ? 1 : 0);
        // Callbacks are hashed too, so two items with identical data but different function
        // objects usually hash differently, unless those objects override hashCode.
        result = result * 31 + this.onFollowClick.hashCode();

        return result * 31 + this.onCardClick.hashCode();
    }

    /**
     * Checks fields in declaration order and stops at the first mismatch. Objects.equals makes
     * null equal to null for every reference field.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WeightedUserUi)) {
            return false;
        } else {
            WeightedUserUi otherUser = (WeightedUserUi) other;

            if (!Objects.equals(this.soundCloudUserId, otherUser.soundCloudUserId)) {
                return false;
            } else if (!Objects.equals(this.username, otherUser.username)) {
                return false;
            } else if (!Objects.equals(this.permalink, otherUser.permalink)) {
                return false;
            } else if (!Objects.equals(this.followersCountString, otherUser.followersCountString)) {
                return false;
            } else if (!Objects.equals(this.trackCount, otherUser.trackCount)) {
                return false;
            } else if (!Objects.equals(this.avatarUrl, otherUser.avatarUrl)) {
                return false;
            } else if (this.hasBeenFollowed != otherUser.hasBeenFollowed) {
                return false;
            } else if (!Objects.equals(this.onFollowClick, otherUser.onFollowClick)) {
                return false;
            } else {
                return Objects.equals(this.onCardClick, otherUser.onCardClick);
            }
        }
    }

    /**
     * Each set bit in mask replaces the matching argument with the source item's field: 1 id, 2
     * username, 4 permalink, 8 followers, 16 tracks, 32 avatar, 64 follow flag, 128 follow
     * callback, 256 card callback. For example, mask 447 (511 − 64) keeps everything from the
     * source except the follow flag, which comes from the argument. The last parameter is never
     * read.
     */
    public static WeightedUserUi copyDefaults(
            WeightedUserUi weightedUserUI,
            String soundCloudUserId,
            String username,
            String permalink,
            CountLabel followersCountString,
            CountLabel trackCount,
            String avatarUrl,
            boolean hasBeenFollowed,
            Function1<? super WeightedUserUi, ? extends Job> onFollowClick,
            Function1<? super WeightedUserUi, Unit> onCardClick,
            int mask,
            Object ignored
    ) {
        if ((mask & 1) != 0) {
            soundCloudUserId = weightedUserUI.soundCloudUserId;
        }

        if ((mask & 2) != 0) {
            username = weightedUserUI.username;
        }

        if ((mask & 4) != 0) {
            permalink = weightedUserUI.permalink;
        }

        if ((mask & 8) != 0) {
            followersCountString = weightedUserUI.followersCountString;
        }

        if ((mask & 16) != 0) {
            trackCount = weightedUserUI.trackCount;
        }

        if ((mask & 32) != 0) {
            avatarUrl = weightedUserUI.avatarUrl;
        }

        if ((mask & 64) != 0) {
            hasBeenFollowed = weightedUserUI.hasBeenFollowed;
        }

        if ((mask & 128) != 0) {
            onFollowClick = weightedUserUI.onFollowClick;
        }

        if ((mask & 256) != 0) {
            onCardClick = weightedUserUI.onCardClick;
        }

        return weightedUserUI.copy(
                soundCloudUserId,
                username,
                permalink,
                followersCountString,
                trackCount,
                avatarUrl,
                hasBeenFollowed,
                onFollowClick,
                onCardClick
        );
    }
}
