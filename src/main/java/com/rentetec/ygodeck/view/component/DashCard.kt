/*
 * Layout that inflates the dash base binding into itself and takes its title from the first
 * DashCard styleable attribute at construction, or from setTitle later.
 */
package com.rentetec.ygodeck.view.component

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.DashBaseBinding
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.visible

class DashCard(
    ctx: Context,
    attrs: AttributeSet?
) : ConstraintLayout(ctx, attrs) {

    val bind = DashBaseBinding.inflate(ctx.inflater, this)

    init {
        val array = ctx.obtainStyledAttributes(attrs, R.styleable.DashCard)
        setTitle(array.getString(0))

        array.recycle()
    }

    fun setTitle(title: String?) {
        bind.title.text = title
        // The line view shows only when a non-empty title is set.
        bind.line.visible(!title.isNullOrEmpty())
    }
}
