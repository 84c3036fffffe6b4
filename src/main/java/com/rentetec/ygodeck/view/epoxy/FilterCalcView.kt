/*
 * Provides a keypad grid that edits the number shown in bind.value. value sets the displayed
 * number, and onUpdate wires every button child to onClickCalc. onClickCalc edits the text in
 * place and then reports the whole new string. Because the display changes before the callback
 * runs, the caller receives the result of each key press.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton

import androidx.core.view.children
import androidx.gridlayout.widget.GridLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.rentetec.ygodeck.databinding.FilterItemCalcBinding
import com.rentetec.ygodeck.ext.android.inflater

@ModelView(
    autoLayout = Size.WRAP_WIDTH_WRAP_HEIGHT
)
class FilterCalcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    val bind = FilterItemCalcBinding.inflate(context.inflater, this)

    init {
        // The inflated children are arranged three to a row.
        columnCount = 3
    }

    @ModelProp
    fun value(i: Int) {
        with (bind.value) {
            text = i.toString()
        }
    }

    @CallbackProp
    fun onUpdate(func: ((String) -> Unit)?) {
        // Only direct children of the grid are scanned, so a button nested inside another layout
        // gets no listener.
        children.filter {
            it is Button || it is ImageButton
        }.forEach {
            it.setOnClickListener { v -> onClickCalc(v, func) }
        }
    }

    // Non-text buttons act as backspace ("B"); "C" clears the value
    private fun onClickCalc(v: View, func: ((String) -> Unit)?) {
        val add = if(v is Button) {
            v.text.toString()
        } else {
            "B"
        }

        val current = bind.value.text.toString()

        when {
            add == "B" -> {
                // Backspace on empty text changes nothing, but the callback below still fires with
                // the empty string.
                if(current.isNotEmpty()) {
                    bind.value.text = current.substring(0, current.lastIndex)
                }
            }
            add == "C" -> {
                bind.value.text = ""
            }
            // A display of only zeros is replaced, not extended: "0" then "7" gives "7", not "07".
            // An empty display does not match, so the key is appended.
            current.matches(Regex("0+")) ->  {
                bind.value.text = add
            }
            else -> {
                bind.value.append(add)
            }
        }

        // The full display text is sent after every key, including an empty string after a clear.
        func?.invoke(bind.value.text.toString())
    }
}
