/*
 * Shows a list of filter options for the card type passed in the "type" argument, with a
 * FilterController whose adapter feeds the RecyclerView. The controller's callback gets a Boolean
 * after the user acts. True closes this screen, but only on single-pane layouts. False refreshes
 * the shared MainVm so other screens see the new filter. The options menu's reset item clears the
 * filters, and every other item acts as back.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.FragmentFilterBinding
import com.rentetec.ygodeck.ext.android.autoAdapter
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.util.autoCleared
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.epoxy.FilterController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterFragment : BaseBindingFragment<FragmentFilterBinding>(FragmentFilterBinding::inflate) {
    var controller by autoCleared<FilterController>()
    /**
     * Read lazily, so the arguments must be set before first use; if the key is missing, the type
     * is 2.
     */
    val type by lazy { requireArguments().getInt("type", 2) }
    val db: DbAdapter by inject()
    val vmMain: MainVm by sharedViewModel()

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambda runs on the controller's events, so it must not hold the old view after the
        // view is destroyed.
        controller = FilterController(requireContext(), type) {
            if (it) {
                mainAct?.run {
                    if (!isTwoPanes()) onBackPressed()
                }
            } else vmMain.refresh()
        }

        setHasOptionsMenu(true)
        activity?.setTitle(R.string.action_filter)

        fbind.list.setHasFixedSize(true)
        fbind.list.autoAdapter(lo, controller.adapter)
        fbind.list.layoutManager = LinearLayoutManager(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This returns true for every item, so no other handler sees these menu clicks.
        if (item.itemId == R.id.action_reset) controller.reset() else activity?.onBackPressed()
        return true
    }
}
