/*
 * Renders one user search result as a card. Each constructor inflates the cell layout into the
 * card itself and sets its size, then `bind` copies a `WeightedUserUi` into the child views and
 * wires both click handlers. The follow button shows a tinted check icon with "followed" text, or
 * plain "follow" text, depending on `hasBeenFollow`. Avatars load through Glide with a circle
 * crop.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import fr.rallato.scfinder.R
import fr.rallato.scfinder.core.extensions.getFormattable

class UserResultView : CardView {

  /**
   * Lookups are lazy because property initializers run before the constructor body, so an eager
   * `findViewById` would run before `inflate` adds the children and find nothing.
   */
  private val usernameTextView by lazy { findViewById<TextView>(R.id.username) }
  private val followersTextView by lazy { findViewById<TextView>(R.id.followers) }
  private val tracksTextView by lazy { findViewById<TextView>(R.id.tracks) }
  private val followButton by lazy { findViewById<TextView>(R.id.follow) }
  private val avatarImageView by lazy { findViewById<ImageView>(R.id.avatar) }

  //region Constructors
  constructor(context: Context) : super(context) {
    inflate(context, R.layout.cell_user_result, this)
    initLayout()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(context, R.layout.cell_user_result, this)
    initLayout()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    inflate(context, R.layout.cell_user_result, this)
    initLayout()
  }
  //endregion

  private fun initLayout() {
    // Width fills the parent and height wraps the inflated content.
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  fun bind(weightedUserUi: WeightedUserUi) {
    usernameTextView.text = weightedUserUi.username
    followersTextView.text = context.getFormattable(weightedUserUi.followersCountString)
    tracksTextView.text = context.getFormattable(weightedUserUi.trackCount)
    loadAvatar(weightedUserUi.avatarUrl)
    if (weightedUserUi.hasBeenFollow) {
      val icon = ContextCompat.getDrawable(followButton.context, R.drawable.ic_done_black_18dp)
          ?.also { drawable ->
        ContextCompat.getColor(followButton.context, R.color.colorPrimary)
            .let { color -> DrawableCompat.setTint(drawable, color) }
      }
      followButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
      followButton.text = followButton.context.getString(R.string.followed)
    } else {
      followButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      followButton.text = followButton.context.getString(R.string.follow)
    }
    // A recycled card may have been disabled by an earlier `bind`, so the enabled state and both
    // listeners are reset on every bind.
    followButton.isEnabled = true
    followButton.setOnClickListener {
      // Keep the button disabled while the follow request is running
      weightedUserUi.onFollowClick(weightedUserUi)?.also {
        followButton.isEnabled = false
        it.invokeOnCompletion { followButton.isEnabled = true }
      }
    }
    setOnClickListener { weightedUserUi.onCardClick(weightedUserUi) }
  }

  private fun loadAvatar(avatarUrl: String?) {
    Glide.with(context).apply {
      // Clearing first cancels any load started for a previous row, so a late image cannot land in
      // this reused view.
      clear(avatarImageView)
      // A null URL or a failed load shows the account-circle icon instead.
      load(avatarUrl)
          .error(R.drawable.ic_account_circle_black_48dp)
          .apply(RequestOptions.circleCropTransform())
          .into(avatarImageView)
    }
  }
}
