/*
 * Edits the deck held by the shared main view model. When the view is created, the deck's fields
 * are copied into the form widgets. On every pause, the widget values are written back into the
 * same deck object, which is then stored through the database adapter before a network sync
 * starts. If the view model has no deck, a toast appears and nothing is loaded or saved.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.FragmentDeckInfoEditBinding
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.NetWorker
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DeckInfoEditFragment : BaseBindingFragment<FragmentDeckInfoEditBinding>(FragmentDeckInfoEditBinding::inflate) {

    val vmMain by sharedViewModel<MainVm>()
    val net: NetService by inject()
    val db: DbAdapter by inject()

    /**
     * Set only when the view model holds a deck, so save checks that it is initialized first.
     */
    lateinit var deck: Deck

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val deck = vmMain.deck.value
        if (deck == null) {
            Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        } else {
            this.deck = deck
            load()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on each pause keeps edits made before the fragment leaves the foreground.
        save()
    }

    private fun load() {
        fbind.note.setText(deck.note)
        fbind.name.setText(deck.name)
        fbind.win.value = deck.win
        fbind.lose.value = deck.lose
        fbind.draw.value = deck.draw
        fbind.share.isChecked = deck.shared
        fbind.format.setSelection(deck.format)
        fbind.color.selectedColor = deck.color
        // These listeners are registered only when a deck was loaded.
        fbind.iconEdit.setOnClickListener { showIconChooser() }
        fbind.iconDelete.setOnClickListener { deleteIcon() }
        deck.bindIcon(fbind.icon)
    }

    private fun save() {
        // No deck was loaded (e.g. the view model had none), so there is nothing to save
        if (!::deck.isInitialized) return
        deck.name = fbind.name.text.toString()
        deck.note = fbind.note.text.toString()
        deck.shared = fbind.share.isChecked
        // The format is kept as the spinner position, matching the setSelection call in load.
        deck.format = fbind.format.selectedItemPosition
        deck.win = fbind.win.value
        deck.lose = fbind.lose.value
        deck.draw = fbind.draw.value
        deck.color = fbind.color.color
        // Runs in the activity's lifecycle scope so the update and sync can outlive this fragment;
        // nothing is stored if the fragment has no activity.
        activity?.apply {
            lifecycleScope.launch {
                db.updateDeck(deck)
                NetWorker.sync(this@apply)
            }
        }
    }

    private fun showIconChooser() {
        replaceFragment(CardListFragment.create(Card.TYPE_DECK_ICON, getString(R.string.text_icon)))
    }

    private fun deleteIcon() {
        // This changes only the in-memory deck, which reaches the database on the next pause.
        deck.icon = ""
        deck.bindIcon(fbind.icon)
    }
}
