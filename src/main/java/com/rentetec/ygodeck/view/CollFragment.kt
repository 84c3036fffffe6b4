/*
 * Shows one collection as a pager, using the name and id that create() stores in the arguments.
 * Each page is either an info page or a card list filtered to that collection. Whenever the shared
 * main ViewModel's collection data emits, the collection ViewModel re-runs its database setup. An
 * options menu item replaces the view with a card input screen.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.viewbinding.ViewBinding

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.CollVm
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.base.BasePagerFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollFragment : BasePagerFragment(R.array.pager_coll) {

    private val vmMain by sharedViewModel<MainVm>()
    private val vmColl by viewModel<CollVm>()
    val arg: String? by lazy { requireArguments().getString("arg") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment does not receive onCreateOptionsMenu, so the add-card
        // item would never appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using viewLifecycleOwner removes this observer when the view is destroyed, so a
        // recreated view does not register a second one.
        vmMain.coll.observe(viewLifecycleOwner) { vmColl.initDb() }
    }

    // "id" is stored as an Int by create()
    override fun createFragment(id: Int): BaseBindingFragment<out ViewBinding> =
        if (id == R.string.navi_coll_info) CollInfoFragment()
        else CardListFragment.create(Card.TYPE_COLL, arguments?.getString("name"), arguments?.getInt("id")?.toLong())

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        inflater.inflate(R.menu.coll_cards, menu)

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The replacement returns Unit, so let maps it to true to mark the menu event as consumed.
        R.id.addCard -> replaceFragment(CollCardInputFragment.newInstance(arg)).let { true }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        fun create(coll: Coll) = CollFragment().withArgs {
            putString("name", coll.name)
            putInt("id", coll.id)
        }
    }
}
