/*
 * Shows a card summary in a pager with tabs, using a summary view model obtained through
 * parentViewModel and refetching whenever the shared main view model reports changed cards. Each
 * summary emission is handed to the adapter, and the first one also links the tabs to the pager,
 * with titles taken from the summary keys. Deck toggles rewrite the mode flags before a new
 * summary is requested, so the fetch uses the current selection.
 */
package com.rentetec.ygodeck.view.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.arch.SummaryVm
import com.rentetec.ygodeck.databinding.FragmentSummaryBinding
import com.rentetec.ygodeck.ext.android.autoAdapter
import com.rentetec.ygodeck.ext.android.onTabSelected
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Summary
import com.rentetec.ygodeck.util.autoCleared
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SummaryFragment : Fragment(R.layout.fragment_summary) {

    companion object {
        fun create(type: Int) = SummaryFragment().withArgs { putInt("type", type) }
    }

    private val vmMain by sharedViewModel<MainVm>()
    private val vmSummary by parentViewModel<SummaryVm>()

    private var fbind by autoCleared<FragmentSummaryBinding>()

    val onTabChanged: ((TabLayout.Tab) -> Unit)? = null

    /**
     * Any type other than Card.TYPE_COLL counts as a deck.
     */
    private val isDeck: Boolean
        get() = vmSummary.type != Card.TYPE_COLL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fbind = FragmentSummaryBinding.bind(view)
        val adapter = SummaryAdapter()
        fbind.pager.autoAdapter(viewLifecycleOwner, adapter)
        // Swiping is disabled, so pages change only by selecting a tab.
        fbind.pager.isUserInputEnabled = false
        onTabChanged?.let { fbind.tab.onTabSelected(it) }
        fbind.distinctSwitch.setOnCheckedChangeListener { _, checked ->
            adapter.isUniq = checked
            adapter.notifyDataSetChanged()
        }

        vmSummary.summary.observe(viewLifecycleOwner) {
            adapter.summary = it
            adapter.notifyDataSetChanged()
            // The mediator is attached only while no tabs exist, so later summaries reuse the same
            // tabs.
            if(fbind.tab.tabCount==0) connectTabWithPager()
        }

        fbind.toggleDeck.visible(isDeck)
        fbind.mainDeck.isChecked = true
        fbind.extraDeck.isChecked = true
        // The listener ignores which button changed and rebuilds the mode from all three buttons.
        fbind.toggleDeck.addOnButtonCheckedListener { _, _, _ ->
            updateSummaryMode()
            vmSummary.fetchSummary()
        }

        vmMain.cardsChanged.observe(viewLifecycleOwner) { vmSummary.fetchSummary() }
    }

    fun connectTabWithPager() {
        TabLayoutMediator(fbind.tab, fbind.pager) { tab, position ->
            tab.text =
                vmSummary.summary.value?.keys?.get(position)?.let { getTabTitle(it) }
        }.attach()
    }

    @SuppressLint("DiscouragedApi")
    private fun getTabTitle(name: String): String {
        // A key such as "main" resolves to summary_tab_main; an unknown key gives 0, which
        // getString rejects with an exception.
        val id = resources.getIdentifier("summary_tab_$name","string",requireContext().packageName)
        return resources.getString(id)
    }

    // Mode bit flags: 1 main, 2 extra, 4 side; 8 when not showing a deck
    private fun updateSummaryMode() {
        // With main and side checked, the flags combine to 1 or 4, which is 5.
        vmSummary.mode = if(isDeck) {
            var mode = 0
            if (fbind.mainDeck.isChecked) mode = mode or Summary.MODE_MAIN_DECK
            if (fbind.extraDeck.isChecked) mode = mode or Summary.MODE_EXTRA_DECK
            if (fbind.sideDeck.isChecked) mode = mode or Summary.MODE_SIDE_DECK
            mode
        } else {
            Summary.MODE_COLL
        }
    }

}
