package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.databinding.FragmentChartBinding
import com.rentetec.ygodeck.view.base.BaseBindingFragment

/**
 * Shows the chart layout inflated by the base class; no behavior of its own.
 */
class DecksStatFragment : BaseBindingFragment<FragmentChartBinding>(FragmentChartBinding::inflate) {


}
