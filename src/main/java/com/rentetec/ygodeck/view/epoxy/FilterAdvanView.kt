/*
 * Shows one filter row with a spanned label, a level bar, up and down buttons and a close button.
 * item stores the FilterValue, renders its text and sizes the bar from its level. The level
 * buttons never change the view themselves; they pass a copy with the new level to the onUpdate
 * callback, so the row only changes when the caller binds the new value back through item.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.FilterItemAdvanBinding
import com.rentetec.ygodeck.ext.android.dp2px
import com.rentetec.ygodeck.ext.android.inflater

@ModelView(
    autoLayout = Size.WRAP_WIDTH_WRAP_HEIGHT
)
class FilterAdvanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val bind = FilterItemAdvanBinding.inflate(context.inflater, this)

    /**
     * Set only by item and read by updateLevel, so item must have been bound before a level button
     * is tapped.
     */
    lateinit var value: FilterValue

    @ModelProp(options = [ModelProp.Option.IgnoreRequireHashCode])
    fun item(v: FilterValue) {
        value = v

        bind.value.text = value.toSpanned(context)

        with(bind.level) {
            // The width is 30 dp per level: level 0 gives a zero-width bar and level 3 gives 90
            // dp.
            layoutParams.width = value.level * this@FilterAdvanView.context.dp2px(30)
            requestLayout()
        }
    }

    @CallbackProp
    fun onUpdate(func: ((FilterValue) -> Unit)?) {
        bind.levelUp.setOnClickListener { updateLevel(1, func) }
        bind.levelDown.setOnClickListener { updateLevel(-1, func) }
    }

    @CallbackProp
    fun onClose(func: (() -> Unit)?) {
        bind.close.setOnClickListener { func?.invoke() }
    }

    @CallbackProp
    fun onClick(func: ((View) -> Unit)?) {
        setOnClickListener { func?.invoke(it) }
    }

    private fun updateLevel(diff: Int, func: ((FilterValue) -> Unit)?) {
        val nl = value.level + diff

        // Negative levels are never reported: at level 0, a down tap computes -1 and nothing is
        // sent. The code sets no upper bound.
        if(nl >= 0) {
            func?.invoke(value.copy(level = nl))
        }
    }

    @AfterPropsSet
    fun init() {
        layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.filter_advan_height)
        setBackgroundResource(R.drawable.bg_filter_advan_item)
    }
}
