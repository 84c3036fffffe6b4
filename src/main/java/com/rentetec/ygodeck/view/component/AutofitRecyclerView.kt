/*
 * A RecyclerView that reads android:columnWidth from its XML attributes. On each measure, it
 * resets a GridLayoutManager's span count to the number of columns that fit the measured width.
 */
package com.rentetec.ygodeck.view.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class AutofitRecyclerView(ctx: Context, attrSet: AttributeSet?)
    : RecyclerView(ctx, attrSet) {

    /**
     * Stays -1 when the attribute is absent, which turns off the span adjustment.
     */
    private var columnWidth : Int = -1
    /**
     * Holds the last span count this view applied, and stays 0 until the first adjusting measure.
     */
    var spanCount = 0

    init {
        if (attrSet != null) {
            ctx.obtainStyledAttributes(attrSet, intArrayOf(android.R.attr.columnWidth))
                .also { columnWidth = it.getDimensionPixelSize(0, -1) }
                .recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Fit as many columns of columnWidth as possible, but never fewer than two
        layoutManager
            .let { it as? GridLayoutManager }
            ?.let { l ->
                if (columnWidth > 0 && l.spanCount > 1) {
                    // For example, width 1000 with columnWidth 300 gives 3, while width 500 gives
                    // 1, which is raised to 2.
                    spanCount = (measuredWidth / columnWidth).coerceAtLeast(2)
                    l.spanCount = spanCount
                }
            }
    }

}
