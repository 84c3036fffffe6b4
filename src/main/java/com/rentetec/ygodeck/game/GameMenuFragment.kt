/*
 * Connects the game menu screen's widgets to GameMenuVm and mirrors its deck names and format
 * index back into the views. The menu view model gets the GameVm from parentViewModel when the
 * view is created, and is then observed. On every start, arguments that hold "format" re-seed it
 * with the format and two deck strings.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.View
import com.rentetec.ygodeck.databinding.FragmentGameMenuBinding
import com.rentetec.ygodeck.ext.android.onItemSelected
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameMenuFragment: BaseBindingFragment<FragmentGameMenuBinding>(FragmentGameMenuBinding::inflate) {
    private val vmGame: GameVm by parentViewModel()
    private val vmMenu: GameMenuVm by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fbind.format.onItemSelected { vmMenu.onFormatSelected(it) }
        fbind.turn.setOnCheckedChangeListener { _, checkedId -> vmMenu.onFirstTurnChecked(checkedId) }
        fbind.play.setOnClickListener { vmMenu.onPlay() }
        fbind.load.setOnClickListener { vmMenu.onLoad() }
        // The load button's enabled state is read once from hasSaved when the view is created and
        // is not refreshed here.
        fbind.load.isEnabled = vmMenu.hasSaved()
        // Deck button 1 opens the picker with 0 and deck button 2 with 1.
        fbind.deck1.setOnClickListener { vmMenu.showDeckPicker(childFragmentManager, 0) }
        fbind.deck2.setOnClickListener { vmMenu.showDeckPicker(childFragmentManager, 1) }

        vmMenu.init(vmGame)
        vmMenu.deck1.observe(lo) { fbind.deck1.text = it?.name ?: "" }
        vmMenu.deck2.observe(lo) { fbind.deck2.text = it?.name ?: "" }
        vmMenu.format.observe(lo) { index -> fbind.format.setSelection(index) }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the bundle values are applied again each time the
        // fragment restarts. getString gives null for a missing deck key.
        arguments?.let { bundle -> if (bundle.containsKey("format")) {
            val format = bundle.getInt("format")
            val deck1 = bundle.getString("deck1")
            val deck2 = bundle.getString("deck2")
            vmMenu.init(format, deck1, deck2)
        } }
    }
}
