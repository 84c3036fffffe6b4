/*
 * Reuses CardListFragment for the suggest result page, with its arguments marking the list as
 * Card.TYPE_SUGGEST.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.SuggestCardListVm
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.model.Card

/**
 * used by suggest result page
 */
class SuggestResultFragment : CardListFragment() {
    companion object {
        /**
         * Use create() rather than the constructor so the arguments are set.
         */
        fun create(): SuggestResultFragment {
            return SuggestResultFragment().apply {
                // set arguments
                arguments = args(Card.TYPE_SUGGEST)
            }
        }
    }

    /**
     * Resolved through parentViewModel instead of this fragment's own scope.
     */
    override val vmCards: SuggestCardListVm by parentViewModel()
}
