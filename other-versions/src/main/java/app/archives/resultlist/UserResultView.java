/*
 * Custom row view for one user result that inflates its own layout, finds its child views lazily,
 * and fills them from a WeightedUserUi in bind. Follower and track labels go through
 * CountFormatter, the avatar is loaded with Glide, and the follow button's icon and text reflect
 * the follow flag. Follow clicks go to the item's callback, and the button stays disabled while
 * the returned Job runs. Because rows are recycled, bind resets every piece of state it touches,
 * including icon, enabled flag and listeners.
 */
package app.archives.resultlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import core.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlinx.coroutines.Job;

import util.CountFormatter;

public final class UserResultView extends o.a_2 {
    /**
     * Each child lookup runs once, on first access, and its result is cached, so these must not be
     * read before the constructor has inflated the layout.
     */
    private final Lazy<TextView> usernameView =
            LazyKt.lazy(() -> (TextView) findViewById(R.id.username));

    private final Lazy<TextView> followersView =
            LazyKt.lazy(() -> (TextView) findViewById(R.id.followers));

    private final Lazy<TextView> tracksView =
            LazyKt.lazy(() -> (TextView) findViewById(R.id.tracks));

    private final Lazy<TextView> followButtonView =
            LazyKt.lazy(() -> (TextView) findViewById(R.id.follow_button));

    private final Lazy<ImageView> avatarView =
            LazyKt.lazy(() -> (ImageView) findViewById(R.id.avatar));

    public UserResultView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children here, which is what the
        // lazy lookups above search.
        inflate(getContext(), R.layout.view_user_result, this);
        setFullWidthLayout();
    }

    public UserResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_user_result, this);
        setFullWidthLayout();
    }

    public UserResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_user_result, this);
        setFullWidthLayout();
    }

    /**
     * Requests full parent width and content height for the row before any parent attaches it.
     */
    private void setFullWidthLayout() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(params);
    }

    private void loadAvatar(String imageUrl) {
        RequestManager requestManager = Glide.with(getContext());
        // Clearing the previous request on the recycled image view first keeps an older load from
        // landing in this row after it is rebound to another user.
        requestManager.clear(getAvatarImageView());
        requestManager.load(imageUrl)
                .m(R.drawable.default_avatar)
                .apply(RequestOptions.r0())
                .into(getAvatarImageView());
    }

    /**
     * Sets every visible field from the item, so a recycled view shows nothing left over from the
     * user it held before.
     */
    public void bind(WeightedUserUi weightedUserUi) {
        getUsernameTextView().setText(weightedUserUi.getUsername());
        getFollowersTextView().setText(
                CountFormatter.format(getContext(), weightedUserUi.getFollowersCountString())
        );

        getTracksTextView().setText(
                CountFormatter.format(getContext(), weightedUserUi.getTrackCount())
        );
        loadAvatar(weightedUserUi.getAvatarUrl());
        TextView followButton = getFollowButton();

        // A followed user gets the tinted following icon at the end of the button and the
        // following label, while any other user gets no icon and the follow label.
        if (weightedUserUi.getHasBeenFollowed()) {
            Drawable followingIcon =
                    ContextCompat.e(followButton.getContext(), R.drawable.ic_following);

            // If no drawable comes back, tinting is skipped and the button is given a null end
            // drawable, so it shows no icon.
            if (followingIcon != null) {
                DrawableCompat.n(followingIcon,
                        ContextCompat.c(followButton.getContext(), R.color.following_icon));
            }

            followButton.setCompoundDrawablesWithIntrinsicBounds(null, null, followingIcon, null);

            followButton.setText(followButton.getContext().getString(R.string.following));
        } else {
            // The icon is cleared explicitly because a recycled view may still carry it from a
            // followed user.
            followButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            followButton.setText(followButton.getContext().getString(R.string.follow));
        }

        // Re-enabled on every bind because a pending follow on the previously bound item may have
        // left the button disabled.
        followButton.setEnabled(true);
        // The listeners capture this item, and each bind replaces them, so clicks always refer to
        // the current user.
        followButton.setOnClickListener(view -> onFollowClicked(weightedUserUi, followButton, view));
        setOnClickListener(view -> onCardClicked(weightedUserUi, view));
    }

    /**
     * Calls the item's follow callback. When it returns a Job, the button is disabled until that
     * Job completes, whether normally, with an error or by cancellation, which prevents repeated
     * requests. A null return leaves the button enabled.
     */
    private static final void onFollowClicked(WeightedUserUi weightedUserUi, TextView followButton, View clickedView) {
        Job job = weightedUserUi.getOnFollowClick().invoke(weightedUserUi);
        if (job != null) {
            followButton.setEnabled(false);

            // Re-enable the button once the follow request has completed
            job.invokeOnCompletion(throwable -> {
                followButton.setEnabled(true);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Forwards a tap anywhere on the row to the item's card callback with the same item.
     */
    private static final void onCardClicked(WeightedUserUi weightedUserUi, View view) {
        weightedUserUi.getOnCardClick().invoke(weightedUserUi);
    }

    private ImageView getAvatarImageView() {
        return avatarView.getValue();
    }

    private TextView getUsernameTextView() {
        return usernameView.getValue();
    }

    private TextView getFollowersTextView() {
        return followersView.getValue();
    }

    private TextView getTracksTextView() {
        return tracksView.getValue();
    }

    private TextView getFollowButton() {
        return followButtonView.getValue();
    }

}
