/*
 * Stops SearchService when the view it is attached to is clicked, using the same createIntent call
 * and the fragment's context, as SearchFragment does when starting it.
 */
package fr.rallato.scfinder.search.ui

import android.view.View
import fr.rallato.scfinder.search.service.SearchService

internal class StopSearchClickListener(
    private val fragment: SearchFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireContext().stopService(
            SearchService.createIntent(
                fragment.requireContext()
            )
        )
    }

}
