/*
 * Provides a fixed-size image button for an Epoxy list. Epoxy passes in the click callback through
 * onClick. After all props are set, init sizes the button, gives it margins and applies its
 * background and icon.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton

import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.dp2px

@ModelView(
    autoLayout = Size.WRAP_WIDTH_WRAP_HEIGHT
)
class FilterAddView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    @CallbackProp
    fun onClick(func: ((View) -> Unit)?) {
        // A null callback passes a null listener, which removes any listener left from an earlier
        // bind of this recycled view.
        setOnClickListener(func?.let { f -> View.OnClickListener { f(it) } })
    }

    @AfterPropsSet
    fun init() {
        val res = context.resources

        val w = context.dp2px(80)
        val h = context.dp2px(40)

        // Layout params are rebuilt on every bind. They are 80 by 40 dp converted to pixels, with
        // the margin1 dimension on all four sides.
        layoutParams = ViewGroup.MarginLayoutParams(w, h).apply {
            val v = res.getDimensionPixelSize(R.dimen.margin1)
            setMargins(v, v, v, v)
        }

        setBackgroundResource(R.drawable.filter_selector_color)
        setImageResource(R.drawable.ic_add_w24)
    }
}
