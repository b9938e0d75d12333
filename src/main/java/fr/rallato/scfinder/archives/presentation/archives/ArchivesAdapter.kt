/*
 * Backs the archives ViewPager2 with one result-list page per archive, each built from that
 * archive's id.
 */
package fr.rallato.scfinder.archives.presentation.archives

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import fr.rallato.scfinder.archives.presentation.archives.model.SearchArchiveUi
import fr.rallato.scfinder.archives.presentation.resultlist.UserResultListFragment

class ArchivesAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val archives = mutableListOf<SearchArchiveUi>()

    override fun getItemCount(): Int = archives.size

    override fun createFragment(position: Int): Fragment {
        return UserResultListFragment.newInstance(archives[position].id)
    }

    /**
     * Replaces the whole list and redraws every page. FragmentStateAdapter's default item ids
     * equal positions, so existing pages are not matched to archives by id.
     */
    fun submitArchives(archiveList: List<SearchArchiveUi>) {
        archives.clear()
        archives.addAll(archiveList)
        notifyDataSetChanged()
    }
}
