/*
 * Hosts a game screen whose child fragment follows the game view model's state. On first start,
 * the arguments written by create decide whether the menu opens or a single game starts at once.
 * After that, each state change sets the shared main view model's state and swaps in a child
 * fragment tagged with the state's name. FINISH adds no child; it may show an interstitial ad,
 * then either returns to the menu or calls back(false) on mainAct.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.ActivityGameWrapperBinding
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.service.AdService
import com.rentetec.ygodeck.view.MainActivity
import com.rentetec.ygodeck.view.base.BaseBindingFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class GameFragment : BaseBindingFragment<ActivityGameWrapperBinding>(ActivityGameWrapperBinding::inflate) {

    companion object {
        /**
         * No "menu" key is stored here, so onViewCreated falls back to true and the menu opens.
         */
        fun create(multiplayer: Boolean) = GameFragment().withArgs {
            putBoolean("multiplayer", multiplayer)
        }

        /**
         * Only the deck ids and deck1's format are stored; a missing deck2 is stored as null.
         */
        fun create(deck1: Deck, deck2: Deck? = null, menu: Boolean = false) = GameFragment().withArgs {
            putBoolean("menu", menu)
            putInt("format", deck1.format)
            putString("deck1", deck1.id)
            putString("deck2", deck2?.id)
        }
    }

    private val ads by inject<AdService>()
    private val vmGame: GameVm by stateViewModel()
    private val vmMain: MainVm by sharedViewModel()
    private var withMenu = true
    private var multi = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        withMenu = arguments?.getBoolean("menu", true) ?: true
        // The view model outlives view recreation, so the game is started from the arguments
        // only on first start; otherwise the running game would be restarted.
        if (vmGame.state.value == null) {
            arguments?.apply {
                multi = getBoolean("multiplayer")
                if (withMenu) {
                    vmGame.changeState(GameVm.State.MENU)
                } else {
                    val format = getInt("format")
                    val deck1 = getString("deck1", "")
                    // Bundle.getString with a default also returns "" when the stored value is
                    // null, so a missing deck2 arrives as "".
                    val deck2 = getString("deck2", "")
                    vmGame.startSingle(format, 0, deck1, deck2)
                }
            }
        }
        vmGame.state.observe(lo) { onState(it) }
    }

    private fun onState(state: GameVm.State) {
        // PLAY and REMATCH map to GAME; every other state, FINISH included, maps to MAIN.
        vmMain.state.value = when (state) {
            GameVm.State.PLAY, GameVm.State.REMATCH -> MainVm.State.GAME
            else -> MainVm.State.MAIN
        }

        with(childFragmentManager) {
            // Don't replace on same State :)
            if (findFragmentByTag(state.name) != null)
                return

            (getFragment(state) ?: return).let {
                beginTransaction()
                    .replace(R.id.game, it, state.name)
                    .commit()
            }
        }
    }

    private fun getFragment(state: GameVm.State): Fragment? {
        return when (state) {
            GameVm.State.PLAY -> PlayFragment()
            GameVm.State.REMATCH -> RematchFragment()
            GameVm.State.MENU -> GameMenuFragment().apply {
                // The menu shares this fragment's arguments bundle.
                arguments = this@GameFragment.arguments
            }
            GameVm.State.FINISH -> {
                showAds()
                null
            }
            else -> null
        }
    }


    private fun showAds() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val intervalMin = remoteConfig.getLong("ad_game_show")
        // Strictly greater: with ad_game_show at 5, an intervalPlay of 6 tries an ad, but 5 does
        // not.
        if (vmGame.intervalPlay > intervalMin) {
            ads.tryShowInters("endGame")
        }

        if (withMenu) {
            // This re-enters onState, which replaces the child with the menu.
            vmGame.changeState(GameVm.State.MENU)
        } else {
            mainAct?.back(false)
        }
    }
}
