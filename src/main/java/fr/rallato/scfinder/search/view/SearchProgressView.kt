package fr.rallato.scfinder.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.UserPreviewAdapter
import scfinder.R
import search.SearchType
import progress.ProgressCounts
import progress.SearchProgress
import progress.UserResultsState
import recycler.ResultListHelper
import util.exhaustive
import app.search.state.User

/**
 * Every constructor inflates the same layout and runs setupViews, so the views and adapter exist
 * in every construction path.
 */
class SearchProgressView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.search_progress, this)
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.search_progress, this)
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.search_progress, this)
        setupViews()
    }

    private fun setPrimaryProgress(progress: Int, max: Int) {
        findViewById<ProgressBar>(R.id.primaryProgress).run {
            this.max = max
            this.progress = progress
        }
    }

    private fun setSecondaryProgress(progress: Int, max: Int) {
        findViewById<ProgressBar>(R.id.secondaryProgress).run {
            this.max = max
            this.progress = progress
        }
    }

    private fun showProgress(counts: ProgressCounts) {
        findViewById<RecyclerView>(R.id.searchResultList).apply {
            getUserPreviewAdapter(this).submitList(counts.users)
        }
        findViewById<TextView>(R.id.searchCountText).setText(R.string.search_in_progress)
        setPrimaryProgress(counts.primaryProgress, counts.primaryMax)
        setSecondaryProgress(counts.secondaryProgress, counts.secondaryMax)
    }

    private fun showUserResults(state: UserResultsState) {
        val countText = buildCountText(state.searchType, state.user)
        val formattedText = context.getString(
            R.string.search_user_format,
            countText,
            state.user.username
        )

        findViewById<TextView>(R.id.searchCountText).text = formattedText
        setPrimaryProgress(state.primaryProgress, state.primaryMax)
        setSecondaryProgress(state.secondaryProgress, state.secondaryMax)

        // The loader stays visible while the user list is null or empty and hides once at least
        // one user arrives.
        findViewById<View>(R.id.searchResultListLoader)
            .visibility = if (state.users?.isNotEmpty() == true) View.GONE else View.VISIBLE

        findViewById<RecyclerView>(R.id.searchResultList).apply {
            getUserPreviewAdapter(this).submitList(state.users)
        }
    }

    /**
     * The count picks the plural form and is also passed as the format argument, so the number
     * appears in the text.
     */
    private fun buildCountText(searchType: SearchType, user: User): String {
        return when (searchType) {
            SearchType.FOLLOWINGS ->
                resources.getQuantityString(
                    R.plurals.followings_count,
                    user.followingsCount,
                    "${user.followingsCount}"
                )
            SearchType.FOLLOWERS ->
                resources.getQuantityString(
                    R.plurals.followers_count,
                    user.followersCount,
                    "${user.followersCount}"
                )
        }
    }

    /**
     * This cast only holds because setupViews installs a UserPreviewAdapter on this list.
     */
    private fun getUserPreviewAdapter(view: RecyclerView) = view.adapter as UserPreviewAdapter

    private fun setupViews() {
        // Replaces any layout params the parent passed in, so the view always fills its parent.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<RecyclerView>(R.id.searchResultList).apply {
            adapter = UserPreviewAdapter().apply {
                // The swipe helper gets the same RecyclerView that this adapter is attached to.
                attachDragToSwipe(ResultListHelper(this@SearchProgressView.findViewById(R.id.searchResultList)))
            }
            layoutManager =
                LinearLayoutManager(this@SearchProgressView.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * exhaustive makes the when fail to compile if a SearchProgress subtype is added without a
     * branch. Results and Finished render the same way.
     */
    fun render(searchProgress: SearchProgress) {
        when (searchProgress) {
            is SearchProgress.Progress -> showProgress(searchProgress.counts)
            is SearchProgress.Results -> showUserResults(searchProgress.state)
            is SearchProgress.Finished -> showUserResults(searchProgress.state)
        }.exhaustive
    }
}
