/*
 * Card-list screen for bulk editing owned card counts, where each card click adds or removes one
 * copy. A menu toggle flips the step between +1 and −1 and swaps its icon to match. The list is
 * searched again on every resume.
 */
package com.rentetec.ygodeck.view

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.model.Card

class CollCardInputFragment : CardListFragment() {

    /**
     * Step applied per click: +1 adds, −1 removes; only the menu toggle changes it.
     */
    var delta = 1

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.mass_input_title)
        search()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.coll_input, menu)
        val item = menu.findItem(R.id.addMode)
        setMenuIconDelta(item)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.addMode -> {
            // Negating switches mode, and the icon is redrawn so it shows the new mode.
            delta = -delta
            setMenuIconDelta(item)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * E.g. numColl 3 with delta −1 applies −1 and leaves 2, while numColl 0 raises −1 to 0.
     */
    override fun onCardClicked(card: Card) {
        // Apply the change to the card first, then tell the view model. A count of 0 stays 0 in
        // minus mode.
        card.addCollValue(delta.coerceAtLeast(-card.numColl))
        vmMain.cardCollChange(card)
    }

    private fun setMenuIconDelta(item: MenuItem) {
        item.setIcon(if (delta > 0) R.drawable.ic_counter_plus_24dp else R.drawable.ic_counter_minus_24dp)
    }

    companion object {
        fun newInstance(arg: Any?): Fragment = CollCardInputFragment().apply {
            // The title is empty here because onResume sets it from mass_input_title.
            arguments = CardListFragment.args(Card.TYPE_COLL_INPUT, "", arg)
        }
    }

}
