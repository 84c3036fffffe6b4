/*
 * Tracks the game screen's state and its active GameData. state lives in the SavedStateHandle
 * under "state", and changeState writes it there. changeState also stamps the start of play, which
 * intervalPlay measures from. startSingle either builds a board from deck ids or takes an already
 * loaded GameData, then moves to PLAY.
 */
package com.rentetec.ygodeck.game

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.rentetec.ygodeck.repo.DbAdapter
import kotlinx.coroutines.launch

class GameVm(
    val handle: SavedStateHandle,
    val context: Context,
    val db: DbAdapter,
    val prefs: SharedPreferences
) : ViewModel() {
    enum class State {
        MENU, PLAY, FINISH, REMATCH
    }

    var _gameData: GameData? = null

    var state = handle.getLiveData<State>("state")
    var startPlay = 0L
    /**
     * Elapsed milliseconds since the last switch to PLAY, using uptime, which excludes deep sleep.
     */
    val intervalPlay get() = SystemClock.uptimeMillis() - startPlay

    var actions = MutableLiveData<List<Action>>(mutableListOf())

    fun initSocket(account: GoogleSignInAccount) {

    }

    override fun onCleared() {
    }

    /**
     * Throws NullPointerException if read before startSingle sets _gameData.
     */
    val gameData: GameData get() = _gameData!!
    /**
     * Parsed as (multi ?: 0) > 0, so no game at all counts as not multiplayer.
     */
    val isMulti get() = _gameData?.multi ?: 0 > 0

    fun startSingle(format: Int, first: Int, deck1: String?, deck2: String?) = viewModelScope.launch {
        val b = GameData().apply {
            this.format = format
            this.firstTurn = first
            // Side 0 takes the first deck and side 1 the second; a null id leaves that side
            // without a composition.
            deck1?.also { addDeckComposition(0, db.getDeckComposition(it)) }
            deck2?.also { addDeckComposition(1, db.getDeckComposition(it)) }
            reset()
        }
        // The board is loaded before the state switches to PLAY.
        db.loadBoard(b)
        startSingle(b)
    }

    fun startSingle(b: GameData) {
        _gameData = b
        changeState(State.PLAY)
    }

    fun changeState(s: State) {
        handle.set("state", s)
        // Only entering PLAY restarts the timer; other states keep the earlier start time.
        if (s == State.PLAY) startPlay = SystemClock.uptimeMillis()
    }

    companion object {
    }
}
