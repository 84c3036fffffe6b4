/*
 * Runs a two-player life-point calculator screen. Clicks on the keypad buttons, the player labels
 * and the turn label go to a CalcVm, and its observed values are written back into the views' text
 * and selection state. The options menu swaps this screen for the dice, coin or log screens, or
 * asks before resetting the counter.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.CalcVm
import com.rentetec.ygodeck.databinding.FragmentCalcBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalcFragment : BaseBindingFragment<FragmentCalcBinding>(FragmentCalcBinding::inflate) {
    private val vmCalc by viewModel<CalcVm>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this call the fragment never gets onCreateOptionsMenu or onOptionsItemSelected,
        // so the dice, coin, reset and log actions would not show.
        setHasOptionsMenu(true)
        initView()
        initVm()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.calculator, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_dice -> changeFragment(CalcDiceFragment())
            R.id.action_coin -> changeFragment(CalcCoinFragment())
            R.id.action_reset -> showResetDialog()
            R.id.action_log -> showLog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun initView() = fbind.apply {
        // Only direct children of the root are scanned, so a button nested inside another layout
        // gets no listener here; each wired button passes the clicked view itself to the model.
        root.children.filter { it is Button || it is ImageButton }.forEach { v ->
            v.setOnClickListener { vmCalc.onClickCalculator(it) }
        }
        // With no input type the field does not open the soft keyboard, so its text comes only
        // from the model's input value.
        input.inputType = InputType.TYPE_NULL
        player1.setOnClickListener { vmCalc.selectPlayer(1) }
        player2.setOnClickListener { vmCalc.selectPlayer(2) }
        turn.setOnClickListener { vmCalc.nextTurn() }
    }

    private fun initVm() = vmCalc.apply {
        input.observe(lo) { fbind.input.setText(it) }
        turn.observe(lo) { fbind.turn.text = "Turn $it" }
        lp1.observe(lo) { fbind.lp1.text = it }
        lp2.observe(lo) { fbind.lp2.text = it }
        selectedPlayer.observe(lo) {
            // One label is marked selected when the value is 1 or 2; any other value clears both.
            fbind.player1.isSelected = it == 1
            fbind.player2.isSelected = it == 2
        }
    }

    private fun showResetDialog() = context?.dialog {
        setTitle("Reset")
        setMessage("Are you sure to reset the counter?")
        dialogPositive { vmCalc.reset() }
        dialogNegative()
    }

    private fun showLog() = changeFragment(CalcLogFragment().withArgs {
        putStringArrayList("logs", vmCalc.logs)
    })

    private fun changeFragment(fragment: Fragment) {
        // Replacing the container and adding the change to the back stack lets Back return to the
        // calculator.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack("calc")
            .commit()
    }
}
