/*
 * Wraps a `UserResultView` for a `RecyclerView` adapter and forwards `bind` to it.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import androidx.recyclerview.widget.RecyclerView

class UserResultViewHolder(
  private val userResultView: UserResultView
) : RecyclerView.ViewHolder(userResultView) {

  fun bind(weightedUserUi: WeightedUserUi) {
    userResultView.bind(weightedUserUi)
  }
}
