/*
 * Shows a dice image and a roll control. Each tap on the control, and each creation of the view,
 * plays a new DiceRollAnimation on the image.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.component.DiceRollAnimation

class CalcDiceFragment : Fragment()
{
	lateinit var diceView: ImageView
	lateinit var rollView: View

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View?
	{
		return inflater.inflate(R.layout.fragment_dice, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		diceView = view.findViewById(R.id.icon)
		rollView = view.findViewById(R.id.roll)
		rollView.setOnClickListener { roll() }
		// An animation therefore plays every time the view is created, before any tap.
		roll()
	}

	fun roll()
	{
		// A new animation object is made for each roll, and diceView must already be set by
		// onViewCreated.
		DiceRollAnimation(diceView).start()
	}
}
