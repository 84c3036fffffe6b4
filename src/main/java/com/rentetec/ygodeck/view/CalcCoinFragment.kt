/*
 * Shows a coin image and a toss control. Each tap on the control, and each creation of the view,
 * plays a new CoinTossAnimation on the image.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.component.CoinTossAnimation

class CalcCoinFragment : Fragment()
{
	lateinit var coinView: ImageView
	lateinit var tossView: View

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View?
	{
		return inflater.inflate(R.layout.fragment_coin, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		coinView = view.findViewById(R.id.icon)
		tossView = view.findViewById(R.id.toss)
		tossView.setOnClickListener { toss() }
		// An animation therefore plays every time the view is created, before any tap.
		toss()
	}

	fun toss()
	{
		// A new animation object is made for each toss, and coinView must already be set by
		// onViewCreated.
		CoinTossAnimation(coinView).start()
	}
}
