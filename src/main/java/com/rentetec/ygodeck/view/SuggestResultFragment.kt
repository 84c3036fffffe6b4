package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.SuggestCardListVm
import com.rentetec.ygodeck.ext.koin.parentViewModel

/**
 * used by suggest result page
 */
class SuggestResultFragment : CardListFragment() {
    companion object {
        fun create(): SuggestResultFragment {
            return SuggestResultFragment().apply {
                // set arguments
                arguments = args(14)
            }
        }
    }

    /**
     * Narrows the base vmCards to SuggestCardListVm, obtained through parentViewModel.
     */
    override val vmCards: SuggestCardListVm by parentViewModel()
}
