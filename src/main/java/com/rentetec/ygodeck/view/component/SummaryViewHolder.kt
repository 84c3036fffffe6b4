/*
 * Draws one Summary.Stats group as a bar chart in a RecyclerView row. onData reads the counts from
 * stats.getData(isUniq) and places them at reversed x positions. It pairs them with a label array
 * from getLabelArray, reversed the same way. The value axis is scaled to the maximum across the
 * whole Summary, so every row shares one scale. All holders share the companion value formatter,
 * which hides zero counts.
 */
package com.rentetec.ygodeck.view.component

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.ViewSummaryBinding
import com.rentetec.ygodeck.model.Summary

class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	val vbind = ViewSummaryBinding.bind(view)
	val res: Resources get() = itemView.resources

	/**
	 * Chooses labels by stats.name. The "attr" labels keep the first seven entries (0..6
	 * inclusive). The "level" and "pendulum" labels are the indices themselves. The "atk" and
	 * "def" labels step by 500, so index 3 reads "1500". Any other name yields an empty array.
	 */
	private fun getLabelArray(stats: Summary.Stats): Array<String> {
		return when (stats.name) {
			"attr" -> res.getStringArray(R.array.card_attribute).run {
				sliceArray(0..6)
			}
			"type" -> res.getStringArray(R.array.card_type_asc)
			"level", "pendulum" -> stats.all.indices.map { it.toString() }.toTypedArray()
			"st" -> res.getStringArray(R.array.card_st_asc)
			"atk", "def" -> stats.all.indices.map { (it * 500).toString() }.toTypedArray()
			"color" -> res.getStringArray(R.array.filter_color_label)
			else -> arrayOf()
		}
	}

	fun onData(stats: Summary.Stats, isUniq: Boolean, summary: Summary) {
		val data = stats.getData(isUniq)
		// Uses the maximum of the whole summary, not of this group, so bar lengths stay comparable
		// between rows.
		val maxValue = summary.getMaxValue()
		val labelArray = getLabelArray(stats)
		// Bars are listed bottom-up, so the first value gets the highest x position
		val entries = data.mapIndexed { index, count ->
			BarEntry(data.lastIndex.toFloat() - index, count.toFloat())
		}
		val set = BarDataSet(entries, "").apply {
			val colorAccent = ContextCompat.getColor(itemView.context, R.color.colorAccent)
			val colorOnAccent = ContextCompat.getColor(itemView.context, R.color.bg)
			color = colorAccent
		}
		BarData(set).apply {
			setValueFormatter(SummaryViewHolder.valueFormatter)
			setValueTextColor(Color.WHITE)
			barWidth = 0.5f
		}.also { d ->
			vbind.chart.apply {
				xAxis.apply {
					position = XAxis.XAxisPosition.BOTTOM
					// Reversal matches the reversed x positions. With three values, data[0] sits
					// at x=2, and the reversed array's index 2 is labelArray[0]. Labels line up
					// only when labelArray has as many entries as data.
					valueFormatter = IndexAxisValueFormatter(labelArray.reversedArray())
					labelCount = data.size
					setDrawAxisLine(true)
					setDrawGridLines(false)
					axisLineColor = Color.WHITE
					textColor = Color.WHITE
				}
				axisLeft.apply {
					axisMinimum = 0f
					// Gives 10% headroom above the tallest bar, for example a max of 20 gives an
					// axis top of 22.
					axisMaximum = maxValue * 1.1f
					setDrawGridLines(false)
					setDrawAxisLine(false)
					setDrawLabels(false)
				}
				axisRight.isEnabled = false
				legend.isEnabled = false
				description.isEnabled = false
				setData(d)
				setTouchEnabled(false)
				setFitBars(true)
				// Forces a redraw so the newly set data appears.
				invalidate()
			}
		}
	}

	companion object {
		/**
		 * A var in the companion object, so reassigning it changes the formatter used by every
		 * holder's later onData calls.
		 */
		var valueFormatter: ValueFormatter = object : ValueFormatter() {
			override fun getFormattedValue(value: Float): String {
				// Positive values are truncated to whole numbers, so 3.0 shows "3", and zero bars
				// show no text.
				return if (value > 0f) value.toInt().toString() else ""
			}

			override fun getAxisLabel(value: Float, axis: AxisBase?): String {
				return "val $value"
			}
		}
	}
}
