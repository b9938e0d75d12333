/*
 * Fixed-height list row that inflates its own layout and shows a user's position and username.
 * Each constructor inflates the layout into itself before setting layout params, and bind fills
 * the two text views from a UserPreview.
 */
package fr.rallato.scfinder.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import fr.rallato.scfinder.R

class CellUserPreview : ConstraintLayout {

    data class UserPreview(val id: String, val position: Int, val username: String)

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.cell_user_preview, this)
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.cell_user_preview, this)
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.cell_user_preview, this)
        initLayout()
    }

    private fun initLayout() {
        val layoutHeight = context.resources.getDimensionPixelOffset(R.dimen.cell_user_preview_height)
        // Width matches the parent; height is the dimension resource converted to whole pixels.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
    }

    /**
     * Looks up each text view on every call; position is shown as plain decimal text.
     */
    fun bind(userPreview: UserPreview) {
        findViewById<TextView>(R.id.userPosition).text = userPreview.position.toString()
        findViewById<TextView>(R.id.userName).text = userPreview.username
    }
}
