/*
 * Simulates drawing cards from a shuffled copy of the current deck and shows the drawn hand in a
 * list. resetDraw builds a draw pile from fetchCards, clears the hand and deals an opening hand,
 * while draw moves cards from the pile into the hand and updates the list and the remaining count.
 * onViewCreated wires the buttons and observes cardsChanged before the first reset, so any later
 * card change redeals from scratch. Subclasses can override fetchCards, format and initVm.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ViewPool
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.FragmentTestDrawBinding
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class TestDrawFragment : BaseBindingFragment<FragmentTestDrawBinding>(FragmentTestDrawBinding::inflate) {
    val db: DbAdapter by inject()
    val pool: ViewPool by inject()
    val vmMain: MainVm by sharedViewModel()
    /**
     * Falls back to 0 when no deck is loaded yet.
     */
    open val format: Int get() = vmMain.deck.value?.format ?: 0

    var cardsInDeck: MutableList<Card> = mutableListOf()
    var cards: MutableList<Card> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fbind.list.apply {
            isNestedScrollingEnabled = false
            setRecycledViewPool(pool)
        }
        fbind.draw.setOnClickListener { draw() }
        fbind.draw2.setOnClickListener { draw() }
        fbind.reset.setOnClickListener { resetDraw() }
        initVm()
        resetDraw()
    }

    fun resetDraw(): Job = lcScope.launch {
        cardsInDeck = fetchCards()
            .foldTo(ArrayList()) { addAll(Collections.nCopies(it.numMain, it)) }
        Collections.shuffle(cardsInDeck)
        cards = mutableListOf()
        fbind.list.submitList(cards)
        fbind.list.adapter?.notifyDataSetChanged()
        // Opening hand size depends on the deck format
        val num = when (format) {
            Deck.FORMAT_UNKNOWN, Deck.FORMAT_TCG, Deck.FORMAT_OCG -> 5
            else -> 4
        }
        draw(num)
    }

    open suspend fun fetchCards(): List<Card> = db.getCardList(19)

    fun draw(num: Int = 1) {
        // Caps the draw at the pile size, so asking for 5 with 2 left draws 2, and an empty pile
        // changes nothing.
        val newCards = num.coerceAtMost(cardsInDeck.size)
        if (newCards > 0) {
            for (i in 0 until newCards) {
                // Taking from the end of the shuffled pile still gives a random card.
                cards.add(cardsInDeck.removeAt(cardsInDeck.lastIndex))
            }
            // With 3 cards in hand and 2 drawn, size becomes 5, so the inserted range starts at 3
            // and spans 2.
            fbind.list.adapter?.notifyItemRangeInserted(cards.size - newCards, newCards)
            fbind.list.smoothScrollToPosition(cards.lastIndex)
            fbind.remaining.text = cardsInDeck.size.toString()
        }
    }

    open fun initVm() {
        vmMain.cardsChanged.observe(viewLifecycleOwner, Observer { resetDraw() })
    }
}
