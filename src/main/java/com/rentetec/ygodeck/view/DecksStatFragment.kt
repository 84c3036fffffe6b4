/*
 * Draws one stacked bar per deck, split into losses, draws and wins. onViewCreated styles the
 * chart first and then starts setChartData. That coroutine reads the decks and fills the chart's
 * data and x-axis labels. The same integer formatter is used for the right axis and the data set.
 */
package com.rentetec.ygodeck.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.FragmentChartBinding
import com.rentetec.ygodeck.ext.android.getArrayRes
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DecksStatFragment : BaseBindingFragment<FragmentChartBinding>(FragmentChartBinding::inflate) {

    /**
     * Source of the decks shown as bars.
     */
    val db: DbAdapter by inject()

    private val valueFormatter = object : ValueFormatter() {
        // Cuts off the fraction, so 5.0 shows as "5" and 2.7 as "2".
        override fun getFormattedValue(value: Float): String = value.toInt().toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(fbind.chart) {
            description.isEnabled = false
            legend.textColor = Color.WHITE
            xAxis.apply {
                textColor = Color.WHITE
                setDrawGridLines(false)
            }
            axisLeft.apply {
                textColor = Color.WHITE
                setDrawGridLines(false)
                // The left axis is drawn without labels; counts are read off the right axis.
                setDrawLabels(false)
            }
            axisRight.apply {
                textColor = Color.WHITE
                // Qualified so it refers to the fragment's formatter, not the axis property of the
                // same name.
                valueFormatter = this@DecksStatFragment.valueFormatter
                setDrawGridLines(false)
            }
        }
        setChartData()
    }

    /**
     * With no decks no data is set, and the chart keeps its empty state.
     */
    private fun setChartData() = lcScope.launch {
        val decks = db.getDecks()
        if (decks.isEmpty()) return@launch

        // Segment order must match the stack labels and the colour array. Example: 3 losses, 1
        // draw, 5 wins gives segments 3, 1, 5 and a bar of 9. X index i ties the bar to names[i].
        val entries = decks.mapIndexed { i, deck ->
            BarEntry(i.toFloat(), floatArrayOf(deck.lose.toFloat(), deck.draw.toFloat(), deck.win.toFloat()))
        }
        // Names keep the same order as the entries, so bar i gets names[i].
        val names = decks.map { it.name }

        val dataSet = BarDataSet(entries, "").apply {
            // Colours come from an array resource, applied to the segments in stack order.
            setColors(resources.getArrayRes(R.array.chart_color), context)
            stackLabels = arrayOf("Lose", "Draw", "Win")
        }
        val data = BarData(dataSet).apply {
            setValueFormatter(valueFormatter)
            // Values are not drawn on the bars, so the formatter set here has no visible effect.
            setDrawValues(false)
        }

        fbind.chart.xAxis.apply {
            valueFormatter = IndexAxisValueFormatter(names.toTypedArray())
            // One label per deck, so each bar can carry its name.
            labelCount = names.size
        }
        fbind.chart.data = data
        // Forces a redraw with the data set after the chart was first laid out.
        fbind.chart.invalidate()
    }
}
