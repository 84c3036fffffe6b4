/*
 * Holds the pre-game menu choices (two decks, a format index and which player moves first) as
 * LiveData, then passes them to a GameVm to start or load a game. init(g) must run before onPlay
 * or onLoad, because games is lateinit. showDeckPicker records which player slot the picker is
 * for, and setDeck later writes the chosen deck into that slot.
 */
package com.rentetec.ygodeck.game

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.repo.DbAdapter
import kotlinx.coroutines.launch
import java.util.Locale

class GameMenuVm(
    val context: Context,
    val db: DbAdapter
) : ViewModel() {
    lateinit var games: GameVm

    var deck1 = MutableLiveData<Deck>()
    var deck2 = MutableLiveData<Deck>()
    var format = MutableLiveData(0)
    var firstTurn = MutableLiveData(0)

    private var pickerPlayer = 0

    fun init(g: GameVm) {
        games = g
    }

    /**
     * A null id leaves that slot's current deck unchanged.
     */
    fun init(f: Int, d1: String?, d2: String?) = viewModelScope.launch {
        format.value = f

        if (d1 != null) deck1.value = db.getDeck(d1)

        if (d2 != null) deck2.value = db.getDeck(d2)
    }

    fun setDeck(deck: Deck?) {
        // Player 0 fills deck1, and any other value fills deck2.
        if (pickerPlayer == 0) deck1.value = deck else deck2.value = deck
    }

    fun showDeckPicker(fm: FragmentManager, player: Int) {
        pickerPlayer = player
        GameDeckPickerFragment().show(fm, "picker")
    }

    fun onPlay() {
        // format and firstTurn start at 0, so the !! holds unless null is set later; an unchosen
        // deck passes a null id.
        games.startSingle(format.value!!, firstTurn.value!!, deck1.value?.id, deck2.value?.id)
    }

    /**
     * Looks for saved_game.json in the app's private files directory.
     */
    fun hasSaved() = context.getFileStreamPath("saved_game.json").exists()

    fun onLoad() = viewModelScope.launch {
        GameData.load(db).onSuccess { b ->
            games.startSingle(b)
        }.onFailure {
            Toast.makeText(context, R.string.game_load_failed, Toast.LENGTH_SHORT).show()
        }
    }

    fun onFirstTurnChecked(id: Int) {
        // switch1 maps to player 0 and any other id to player 1, so checking switch1 shows "Player
        // 1 turn first".
        val i = if (id == R.id.switch1) 0 else 1
        firstTurn.value = i
        val s = String.format(Locale.US, "Player %d turn first", i + 1)
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    }

    /** On format change, deselect decks that don't suit the new format */
    fun onFormatSelected(pos: Int) {
        // Choosing the current format again keeps both decks.
        if (format.value == pos) return

        // With pos 2, a deck of format 1 is cleared, and an empty slot stays null.
        if (deck1.value?.format != pos) deck1.value = null
        if (deck2.value?.format != pos) deck2.value = null

        format.value = pos
    }
}
