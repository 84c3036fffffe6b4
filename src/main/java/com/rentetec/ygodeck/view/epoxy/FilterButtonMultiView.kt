/*
 * Provides a tab bar whose tabs come from a string array resource. arrayId rebuilds the tabs,
 * selected picks one by index, and onSelect reports the position of the tab the user picks.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.rentetec.ygodeck.databinding.FilterItemMultiButtonBinding
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.onTabSelected

@ModelView(
    autoLayout = Size.WRAP_WIDTH_WRAP_HEIGHT,
)
class FilterButtonMultiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val bind = FilterItemMultiButtonBinding.inflate(context.inflater, this, true)

    @CallbackProp
    fun onSelect(func: ((Int) -> Unit)?) {
        bind.group.onTabSelected {
            func?.invoke(it.position)
        }
    }

    @ModelProp
    fun arrayId(id: Int) {
        val values = context.resources.getStringArray(id)

        with(bind.group) {
            // Clearing first stops tabs from piling up when a recycled view is bound with another
            // array.
            removeAllTabs()
            values.forEach {
                addTab(this.newTab().setText(it))
            }
        }
    }

    @ModelProp
    fun selected(i: Int) {
        // Falls back to the first tab when the index is out of range
        val tab = bind.group.getTabAt(i) ?: bind.group.getTabAt(0)

        // selected can only find tabs that arrayId has already added. With no tabs, both lookups
        // return null and nothing is selected.
        tab?.select()
    }
}
