/*
 * Supplies the three pager pages, history, game and rules, each paired with its tab title.
 */
package by.com.bratetra.assistant4life.ponycorn.a

import by.com.bratetra.assistant4life.ponycorn.animation.HistoryFragment
import by.com.bratetra.assistant4life.ponycorn.animation.PonyLoveFragment
import by.com.bratetra.assistant4life.ponycorn.animation.RulesFragment

class PonyPagerAdapter(manager: androidx.fragment.app.FragmentManager):
        androidx.fragment.app.FragmentPagerAdapter(manager) {

    /**
     * Fragments are built once with the adapter, in tab order; getItem returns these same
     * instances.
     */
    private val pages = listOf(
            Pair(HistoryFragment(), "История"),
            Pair(PonyLoveFragment(), "Игра"),
            Pair(RulesFragment(), "Правила")
    )

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        // A position outside 0 to 2 throws IndexOutOfBoundsException.
        return pages[position].first
    }

    override fun getCount(): Int {
        return pages.size  // number of pages
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position].second
    }
}
