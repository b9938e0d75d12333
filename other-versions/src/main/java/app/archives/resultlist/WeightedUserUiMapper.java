/*
 * Converts a WeightedUser from search state into a WeightedUserUi. It copies the user's id, name,
 * permalink, avatar and follow flag, and wraps the follower and track counts in CountLabels with
 * plural resources and locale-formatted numbers. The caller-supplied follow and profile callbacks
 * are passed through, with the profile one becoming the item's card callback.
 */
package app.archives.resultlist;

import java.text.NumberFormat;

import core.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import app.search.state.User;
import app.search.state.WeightedUser;

import text.UiText.CountLabel;

public abstract class WeightedUserUiMapper {
    /**
     * A single shared formatter created once when the class loads, using the default locale's
     * number style at that time.
     */
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    public static final WeightedUserUi toWeightedUserUi(
            WeightedUser weightedUser,
            Function1<? super WeightedUserUi, ? extends Job> onFollowClick,
            Function1<? super WeightedUserUi, Unit> onProfileClick
    ) {
        User user = weightedUser.getUser();

        String soundCloudUserId = user.getSoundCloudUserId();
        String username = user.getUsername();
        String permalink = user.getPermalink();
        // The raw count is stored alongside its formatted text. In an English locale, for
        // instance, 12345 is formatted as 12,345.
        CountLabel followersCountString = new CountLabel(
                R.plurals.followers,
                user.getFollowersCount(),
                numberFormat.format(Integer.valueOf(user.getFollowersCount()))
        );
        CountLabel trackCount = new CountLabel(
                R.plurals.tracks,
                user.getTrackCount(),
                numberFormat.format(Integer.valueOf(user.getTrackCount()))
        );
        String avatarUrl = user.getAvatarUrl();
        // The user's follow flag becomes hasBeenFollowed, which drives the follow button state and
        // the diff callback's follow check.
        boolean hasBeenFollowed = user.getHasBeenFollow();

        return new WeightedUserUi(
                soundCloudUserId,
                username,
                permalink,
                followersCountString,
                trackCount,
                avatarUrl,
                hasBeenFollowed,
                onFollowClick,
                onProfileClick
        );
    }
}
