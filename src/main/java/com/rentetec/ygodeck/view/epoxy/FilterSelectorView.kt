/*
 * A selectable filter chip for Epoxy lists: the props set the label text and the activated state,
 * a click flips that state and then runs the caller's callback, and after each prop pass init
 * fixes height, centring, two lines, background and auto-sized text.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.dp2px

class FilterSelectorView : AppCompatTextView {
    @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    @ModelProp fun label(
        text: CharSequence
    ) {
        setText(text)
    }

    @ModelProp fun selected(
        selected: Boolean?
    ) {
        // A null selection counts as not selected.
        isActivated = selected ?: false
    }

    @ModelProp(ModelProp.Option.DoNotHash) fun onClick(
        func: (() -> Unit)?
    ) {
        setOnClickListener {
            // Flipped here, before the callback runs, so the view shows the new state without
            // waiting for a rebind.
            isActivated = !isActivated
            func?.invoke()
        }
    }

    @AfterPropsSet fun init() {
        layoutParams.let {
            it.height = context.dp2px(50)
        }
        gravity = Gravity.CENTER
        textSize = context.dp2px(12).toFloat()
        setLines(2)
        setBackgroundResource(R.drawable.filter_selector_color)
        // Auto-sizing picks a size between 10 and 14 in steps of 1, so the fixed textSize set
        // above is only a starting value.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 10, 14, 1, 1)
    }
}
