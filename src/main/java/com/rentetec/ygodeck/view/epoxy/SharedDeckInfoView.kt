/*
 * Inflates its binding into itself in the constructor. Epoxy then calls the prop setters below,
 * and each writes straight into the bound views without keeping its own state. deck fills the
 * header, deckStat builds the validity text, and the two callback props attach or clear click
 * listeners.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.ViewSharedDeckInfoBinding
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.model.SharedDeck

/**
 * The info block of a shared deck (icon, name, note, format, user, views, favourites, validity),
 * with its favourite and copy buttons.
 */
@ModelView(
    autoLayout = Size.MATCH_WIDTH_WRAP_HEIGHT
)
class SharedDeckInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once per view instance and reused every time Epoxy rebinds a model to it.
     */
    val bind = ViewSharedDeckInfoBinding.inflate(context.inflater, this)

    /**
     * This option lets a SharedDeck be passed without Epoxy requiring it to define hashCode for
     * model diffing.
     */
    @ModelProp(options = [ModelProp.Option.IgnoreRequireHashCode])
    fun deck(deck: SharedDeck) {
        deck.bindIcon(bind.icon, bind.color)
        deck.bindInfo(bind.name, null, bind.note, bind.format, bind.user, bind.view, bind.favorite)
    }

    /**
     * One line per sub-deck with a nonzero total, then the cards over their ban limit.
     */
    @ModelProp(options = [ModelProp.Option.IgnoreRequireHashCode])
    fun deckStat(stat: DeckValidity) {
        val subs = resources.getStringArray(R.array.subdeck)
        val builder = StringBuilder()
        // dTotals indexes line up with the subdeck string array. For example, totals [40, 0, 15]
        // with names [A, B, C] give "A (40)\nC (15)\n".
        stat.dTotals.forEachIndexed { i, total -> if (total != 0) builder.append("${subs[i]} ($total)\n") }
        stat.getOverBanCards().forEach { builder.append(" • $it\n") }
        val text = builder.toString()
        // An empty text hides the field, so a deck with no nonzero totals and no over-limit cards
        // shows nothing there.
        bind.valid.apply { setText(text); visible(text.isNotEmpty()) }
    }

    @CallbackProp
    fun setOnFav(onFav: (() -> Unit)?) {
        // A null callback passes null to setOnClickListener, which clears any listener left by an
        // earlier model bound to this recycled view.
        bind.fav.setOnClickListener(onFav?.let { f -> OnClickListener { f() } })
    }

    @CallbackProp
    fun setOnCopy(onCopy: (() -> Unit)?) {
        bind.copy.setOnClickListener(onCopy?.let { f -> OnClickListener { f() } })
    }
}
