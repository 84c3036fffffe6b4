/*
 * A fixed Epoxy row that inflates the notes layout into a vertical LinearLayout. It takes no data,
 * so the controller only gives it an id.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelView
import com.rentetec.ygodeck.databinding.FilterItemNotesBinding
import com.rentetec.ygodeck.ext.android.inflater

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class FilterNotesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        FilterItemNotesBinding.inflate(context.inflater, this)
        orientation = VERTICAL
    }
}
