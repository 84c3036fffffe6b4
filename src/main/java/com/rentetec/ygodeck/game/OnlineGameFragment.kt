/*
 * Hosts the online game flow by observing GameVm's state and keeping the child fragment in the
 * game container in step with it. On each state change, MainVm's state is set to GAME for PLAY and
 * REMATCH, and to MAIN for every other state. The child is then replaced with a fragment tagged by
 * the state's name. FINISH has no fragment of its own: it may show an interstitial ad, then moves
 * on to MENU or leaves the screen, depending on the "menu" argument.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.ActivityGameWrapperBinding
import com.rentetec.ygodeck.service.AdService
import com.rentetec.ygodeck.view.MainActivity
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class OnlineGameFragment : BaseBindingFragment<ActivityGameWrapperBinding>(ActivityGameWrapperBinding::inflate) {

    private val vmGame: GameVm by stateViewModel()
    private val vmMain: MainVm by sharedViewModel()

    private val ads: AdService by inject()

    private var withMenu = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vmGame.apply {
            // Missing arguments or a missing "menu" key both count as true, so finishing a game
            // returns to the menu by default.
            withMenu = arguments?.getBoolean("menu", true) ?: true
            // The state is set from arguments only while it is still null, so a retained GameVm keeps
            // its state.
            if (state.value == null) {
                // Without arguments the state stays null and no child is shown until something
                // else changes it.
                arguments?.let {
                    changeState(GameVm.State.MENU)
                }
            }

            state.observe(lo) { onState(it) }
        }
    }

    private fun onState(state: GameVm.State) {
        val mainState = when (state) {
            GameVm.State.PLAY, GameVm.State.REMATCH -> MainVm.State.GAME
            else -> MainVm.State.MAIN
        }
        vmMain.state.value = mainState

        val manager = childFragmentManager
        // A child already shown under this state's tag is kept rather than replaced, so the same
        // state arriving again does not rebuild the screen.
        if (manager.findFragmentByTag(state.name) != null) return
        // FINISH and any unmapped state yield null here, so no transaction is made for them.
        val fg = getFragment(state) ?: return
            val transaction = manager.beginTransaction()

            transaction.replace(R.id.game, fg, state.name)
            transaction.commit()
    }

    private fun getFragment(state: GameVm.State): Fragment? = when (state) {
        // The menu receives this fragment's own arguments.
        GameVm.State.MENU -> OnlineGameMenuFragment().apply { arguments = this@OnlineGameFragment.arguments }
        GameVm.State.PLAY -> PlayFragment()
        GameVm.State.FINISH -> {
            showAds()
            null
        }
        GameVm.State.REMATCH -> RematchFragment()
        else -> null
    }

    private fun showAds() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val showInterval = remoteConfig.getLong("ad_game_show")
        // The ad is tried only when intervalPlay is strictly above the remote value; with
        // ad_game_show at 3, an intervalPlay of 3 shows nothing and 4 tries the ad.
        if (vmGame.intervalPlay > showInterval)
            ads.tryShowInters("endGame")
        if (withMenu) {
            vmGame.changeState(GameVm.State.MENU)
        } else {
            mainAct?.back(false)
        }
    }
}
