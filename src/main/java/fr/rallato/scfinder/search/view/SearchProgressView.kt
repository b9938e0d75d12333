/*
 * Custom layout that renders search progress: two progress bars, a status line and a list of user
 * previews. Each constructor inflates the layout and installs the list adapter. bindProgress then
 * routes each SearchProgressUi state either to the initial loading view or to the per-user step
 * view. Both views reuse the adapter set up at construction.
 */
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
import fr.rallato.scfinder.R
import fr.rallato.scfinder.core.FollowType
import fr.rallato.scfinder.core.extensions.exhaustive
import fr.rallato.scfinder.search.ui.UserPreviewAdapter
import fr.rallato.scfinder.search.ui.model.LoadingMeProgressUi
import fr.rallato.scfinder.search.ui.model.LoadingStepProgressUi
import fr.rallato.scfinder.search.ui.model.SearchProgressUi
import fr.rallato.scfinder.search.usecase.model.User

class SearchProgressView : ConstraintLayout {

    /**
     * Every constructor inflates before setupViews, because setupViews looks up children that only
     * exist after inflation.
     */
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

    /**
     * max is assigned before progress because ProgressBar clamps progress to the current max. With
     * an old max of 100, setting 150 first would be cut to 100 before the new max of 200 arrives.
     */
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

    /**
     * This loading path shows a fixed in-progress text instead of a per-user count line, and
     * leaves the loader's visibility unchanged.
     */
    private fun showProgress(progress: LoadingMeProgressUi) {
        findViewById<RecyclerView>(R.id.searchResultList).apply {
            getUserPreviewAdapter(this).submitList(progress.resultsList)
        }
        findViewById<TextView>(R.id.searchCountText).setText(R.string.search_in_progress)
        // The primary bar tracks the current step and the secondary bar tracks the whole search.
        setPrimaryProgress(progress.stepCurrentProgress, progress.stepMaxProgress)
        setSecondaryProgress(progress.globalCurrentProgress, progress.globalMaxProgress)
    }

    private fun showUserResults(state: LoadingStepProgressUi) {
        // The localized count is placed in the format string together with the username of the
        // user currently being scanned.
        val countText = buildCountText(state.currentStrategyFollowType, state.currentUser)
        val formattedText = context.getString(
            R.string.search_user_format,
            countText,
            state.currentUser.username
        )

        findViewById<TextView>(R.id.searchCountText).text = formattedText
        setPrimaryProgress(state.stepCurrentProgress, state.stepMaxProgress)
        setSecondaryProgress(state.globalCurrentProgress, state.globalMaxProgress)

        // A null list counts as empty, because null == true is false, so the loader stays visible
        // until the first results arrive.
        findViewById<View>(R.id.searchResultListLoader)
            .visibility = if (state.resultsList?.isNotEmpty() == true) View.GONE else View.VISIBLE

        findViewById<RecyclerView>(R.id.searchResultList).apply {
            getUserPreviewAdapter(this).submitList(state.resultsList)
        }
    }

    /**
     * The count is passed both as the plural quantity, which picks the grammatical form, and as
     * the text argument. For example, a followersCount of 1 selects the singular followers form.
     */
    private fun buildCountText(followType: FollowType, user: User): String {
        return when (followType) {
            FollowType.FOLLOWINGS ->
                resources.getQuantityString(
                    R.plurals.followings_count,
                    user.followingsCount,
                    "${user.followingsCount}"
                )
            FollowType.FOLLOWERS ->
                resources.getQuantityString(
                    R.plurals.followers_count,
                    user.followersCount,
                    "${user.followersCount}"
                )
        }
    }

    /**
     * This cast throws if the adapter is missing or of another type, so setupViews must have run
     * before any bind call.
     */
    private fun getUserPreviewAdapter(view: RecyclerView) = view.adapter as UserPreviewAdapter

    private fun setupViews() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<RecyclerView>(R.id.searchResultList).apply {
            adapter = UserPreviewAdapter()
            layoutManager =
                LinearLayoutManager(this@SearchProgressView.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * exhaustive makes the when fail to compile if a SearchProgressUi subtype is added without a
     * branch. Both steps render the same way.
     */
    fun bindProgress(searchProgress: SearchProgressUi) {
        // Dispatches on the state's type, and each branch unwraps the progress model that its
        // render method expects.
        when (searchProgress) {
            is SearchProgressUi.LoadingMeUi -> showProgress(searchProgress.loadingMeProgress)
            is SearchProgressUi.LoadingFirstStepUi -> showUserResults(searchProgress.loadingStepProgress)
            is SearchProgressUi.LoadingSecondStepUi -> showUserResults(searchProgress.loadingStepProgress)
        }.exhaustive
    }
}
