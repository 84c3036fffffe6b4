/*
 * Hosts the calculator screen by inflating its view binding and using the binding's toolbar as the
 * action bar.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.ActivityCalcBinding
import com.rentetec.ygodeck.view.base.BaseActivity

class CalcActivity: BaseActivity() {

	lateinit var bind: ActivityCalcBinding

	override fun onCreate(savedInstanceState: Bundle?)
	{
		// The theme is set before super.onCreate so that views inflated afterwards use it.
		setTheme(R.style.YgoAppTheme)
		super.onCreate(savedInstanceState)
		bind = ActivityCalcBinding.inflate(layoutInflater)
		setContentView(bind.root)

		// link toolbar
		setSupportActionBar(bind.toolbar)
	}
}
