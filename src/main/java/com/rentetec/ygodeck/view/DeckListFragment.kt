/*
 * Lists the stored decks and lets the user create a deck or open the statistics screen from the
 * options menu. Rows come from the database through loadData, while per-deck validity figures come
 * from DeckListVm: fetchStat is started once the view exists, and each change to validities
 * rebinds every row so onData can read the new figures. A new deck is written to the database
 * first, then a sync is requested, then the deck is opened. Opening a deck selects it in vmMain
 * before switching to DeckFragment.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.DeckListVm
import com.rentetec.ygodeck.databinding.ViewCreateDeckBinding
import com.rentetec.ygodeck.databinding.ViewItemDeckPickerBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.android.withTitle
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.NetWorker
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeckListFragment : BaseListFragment<Deck, DeckListFragment.Holder>() {

  val net: NetService by inject()
  val vmList by viewModel<DeckListVm>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setHasOptionsMenu(true)
    // Statistics load in the background; rows bound before they arrive are refreshed by the
    // observer below.
    vmList.fetchStat()
    // Rebinds all rows so each onData calls getStat again.
    vmList.validities.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.decks, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when(item.itemId) {
      R.id.action_new -> showCreateDeckDialog()
      // The statistics screen takes the tapped menu item's title.
      R.id.action_statistic -> replaceFragment(DecksStatFragment().withTitle(item.title))
      else -> return super.onOptionsItemSelected(item)
    }
    // Only the two handled ids reach this line; any other id is left to the superclass.
    return true
  }

  override suspend fun loadData() = db.getDecks()

  /**
   * Only a zero-length name is rejected, with a short toast.
   */
  private fun checkTextValue(s: String): Boolean {
    if (s.isEmpty()) {
      Toast.makeText(context, R.string.error_empty_string, Toast.LENGTH_SHORT).show()
      return false
    }

    return true
  }

  /**
   * Returns null when the fragment has no context, and then no dialog is built.
   */
  private fun showCreateDeckDialog(): AlertDialog? {
    var dialog: AlertDialog? = null

    context?.let {
      dialog = it.dialog {
        val binding = ViewCreateDeckBinding.inflate(layoutInflater)
        setView(binding.root)
        setTitle(R.string.deck_create_title)
        // With cancelable off, only the two buttons close the dialog.
        setCancelable(false)
        dialogNegative(android.R.string.cancel)

        dialogPositive(android.R.string.ok) {
          // The format is the spinner's position index, for example 0 for the first entry.
          val format = binding.format.selectedItemPosition
          val name = binding.name.text.toString()

          // An empty name shows the toast and creates nothing.
          if (checkTextValue(name)) createDeck(name, format)
        }
      }
    }

    return dialog
  }

  /**
   * The deck already exists in the database before the sync is requested and before it is opened.
   */
  private fun createDeck(name: String, format: Int) = lcScope.launch {
    val deck = db.createDeck(name, format)
    NetWorker.sync(requireContext())
    openDeck(deck)
  }

  private fun openDeck(deck: Deck) {
    // The deck is selected before the deck screen, which gets only the name, replaces this list.
    vmMain.selectDeck(deck)
    replaceFragment(DeckFragment.create(deck.name))
  }

  // CLASSES

  inner class Holder(var hb: ViewItemDeckPickerBinding) : BaseListAdapter.Holder<Deck>(hb.root) {
    init {
      // The group counter is hidden for every deck row.
      hb.groupCounter.visibility = View.GONE
      hb.root.setOnClickListener { openDeck(item) }
    }

    override fun onData() {
      val deck = item

      deck.bindIcon(hb.icon, hb.color)
      deck.bindInfo(hb.name, hb.detail, hb.format, hb.shared)

      vmList.getStat(deck).let {
        // The badge appears only for a positive invalid count; 2 invalid cards reads "!(2)".
        hb.invalid.visibility = if (it.invalid > 0) View.VISIBLE else View.GONE
        hb.invalid.text = "!(${it.invalid})"
      }
    }
  }

  /**
   * attachToRoot is false so the list attaches the row itself.
   */
  override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup) =
    Holder(ViewItemDeckPickerBinding.inflate(inflater, parent, false))
}
