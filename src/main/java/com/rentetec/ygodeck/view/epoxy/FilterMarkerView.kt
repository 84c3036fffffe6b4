/*
 * Shows a row of toggle buttons that together make up an integer bitmask, plus a reset button that
 * clears it. Callers set value and then call onUpdated, which syncs the checks and wires the
 * listeners. Each toggle flips its own bit and reports the new number through onUpdate.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.rentetec.ygodeck.databinding.FilterItemMarkerBinding
import com.rentetec.ygodeck.ext.android.inflater

class FilterMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val bind: FilterItemMarkerBinding = FilterItemMarkerBinding.inflate(context.inflater, this)
    /**
     * The toggles are gathered once after inflation, in child order, and each one's index is its
     * bit position.
     */
    val markers = children.filterIsInstance<ToggleButton>().toList()

    var value: Int? = null
    var onUpdate: ((Int) -> Unit)? = null
    private val valueOrZero: Int
        get() = value ?: 0

    fun onUpdated() {
        bind.reset.setOnClickListener {
            markers.forEach { b -> b.isChecked = false }
            updateValue(0)
        }
        // Each marker stands for one bit of the value
        markers.forEachIndexed { i, b ->
            b.setOnCheckedChangeListener(null)
            // A value of 5 (binary 101) checks markers 0 and 2.
            b.isChecked = valueOrZero shr i and 1 == 1
            // With a value of 5, toggling marker 1 gives 5 xor 2, which is 7.
            b.setOnCheckedChangeListener { _, _ ->
                updateValue(valueOrZero xor (1 shl i))
            }
        }
    }

    private fun updateValue(num: Int) {
        value = num
        onUpdate?.invoke(num)
    }
}
