/*
 * Supplies the card database pager with its pages. createFragment turns a title string id into a
 * page: a list of all cards, a list of banned cards, the pack list, or the archetype list.
 */
package com.rentetec.ygodeck.view

import androidx.viewbinding.ViewBinding

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.base.BasePagerFragment

/**
 * Container for the DB data subpages
 */
class CardDbFragment : BasePagerFragment(R.array.navi_db) {
    override fun createFragment(titleId: Int): BaseBindingFragment<out ViewBinding> = 
        when (titleId) {
            // The all-card and banned lists are the same CardListFragment with different type
            // constants. Any title id not matched here falls through to ArchetypesFragment.
            R.string.navi_allcard -> CardListFragment.create(Card.TYPE_ALL)
            R.string.navi_ban -> CardListFragment.create(Card.TYPE_BAN)
            R.string.navi_pack -> PacksFragment()
            else -> ArchetypesFragment()
        }
}
