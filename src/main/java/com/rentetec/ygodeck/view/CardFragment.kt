/*
 * Hosts the per-card pages. create stores the card's id and name as arguments, and createFragment
 * passes this fragment's arguments on to whichever subpage it builds. The coll, deck and pack
 * subpages read card_id from those arguments in onViewCreated, and any unmatched title id falls
 * through to the price page.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.base.BasePagerFragment

/**
 * Container for the card data subpages
 */
class CardFragment : BasePagerFragment(R.array.navi_card) {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into options-menu callbacks.
        setHasOptionsMenu(true)
    }
    
    override fun createFragment(titleId: Int): BaseBindingFragment<out ViewBinding> {
        val fragment: BaseBindingFragment<*> = when(titleId) {
            R.string.navi_card_detail -> CardDetailFragment()
            R.string.navi_card_in_deck -> CardInDeckFragment()
            R.string.navi_card_in_coll -> CardInCollFragment()
            R.string.navi_card_pack -> CardInPackFragment()
            else -> CardPriceFragment()
        }
        // Subpages get no arguments of their own. Without this line their requireArguments call
        // would throw, because they would have no card_id to read.
        fragment.arguments = this.arguments
        return fragment
    }
    
    companion object {
        /**
         * The keys card_id and card_name must match the ones the subpages read back.
         */
        fun create(card: Card) = CardFragment().withArgs {
            putInt("card_id", card.id)
            putString("card_name", card.name)
        }
    }
}
