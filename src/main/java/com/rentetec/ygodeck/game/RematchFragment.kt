/*
 * Shows a rematch screen where the player's cards, split into lists keyed by the tags in
 * RematchVm.TAGS, appear in a two-column grid and can be moved between lists. Tapping a tag view
 * asks RematchVm to select that list, and the observed selectedNavi value loads it into
 * CardGameAdapter. Cards are picked into the shared selects set by double-click, or by
 * single-click once something is picked. A long press drags that set onto a tag view, and the drop
 * hands it to RematchVm.move. RematchVm must be initialised with the game view model before its
 * values are observed.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.FragmentGameRematchBinding
import com.rentetec.ygodeck.ext.android.drag
import com.rentetec.ygodeck.ext.android.setSingleOrDoubleClick
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.view.base.BaseBindingFragment

class RematchFragment : BaseBindingFragment<FragmentGameRematchBinding>(FragmentGameRematchBinding::inflate) {

    val vmGame by parentViewModel<GameVm>()
    lateinit var rematch: RematchVm
    lateinit var adapter: CardGameAdapter
    /**
     * Cards picked in the list being shown; holders read it to draw their selected state and
     * onDrop passes it to move.
     */
    var selects: MutableSet<CardGame> = HashSet()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rematch = getViewModel()
        // Must run before observing, so RematchVm has the game data when the first tag value
        // arrives.
        rematch.init(vmGame)
        rematch.selectedNavi.observe(viewLifecycleOwner, ::onTag)
        adapter = CardGameAdapter()
        fbind.list.setHasFixedSize(true)
        fbind.list.layoutManager = GridLayoutManager(context, 2)
        fbind.list.adapter = adapter
        fbind.ready.setOnClickListener { rematch.ready() }
        // Each tag view is both a tab and a drop target.
        RematchVm.TAGS.forEach { tag ->
            val t: View = fbind.root.findViewWithTag(tag)
            t.setOnClickListener { rematch.selectNavi(tag) }
            t.setOnDragListener(::onDrag)
        }
        if (vmGame.isMulti) {
            fbind.player.visibility = View.GONE
        } else {
            fbind.opReady.visibility = View.GONE
            fbind.meReady.visibility = View.GONE
            // The player index counts from zero, so player 0 is shown as "Player 1".
            fbind.player.text = "Player ${vmGame.gameData.player + 1}"
        }

        updateButton()
    }

    private fun onTag(tag: String) {
        // A change of list drops any selection made in the previous one.
        selects.clear()
        fbind.valMain.isSelected = false
        fbind.extraDeck.isSelected = false
        fbind.valSide.isSelected = false
        val t: View = fbind.root.findViewWithTag(tag)
        t.isSelected = true
        // Throws if the view model holds no list for this tag.
        adapter.setList(rematch.mapCards[tag]!!, tag)
    }

    private fun updateButton() {
        RematchVm.TAGS.forEach { tag ->
            val t: TextView = fbind.root.findViewWithTag(tag)
        }
    }

    private fun dragCard(v: View, cg: CardGame?): Boolean {
        if (cg != null) {
            // The long-pressed card joins the selection, so the drag carries every picked card
            // plus this one.
            selects.add(cg)
            v.drag(selects, null)
            return true
        }
        // Returning false leaves the long press unconsumed when there is no card.
        return false
    }

    private fun onDrag(v: View, event: DragEvent): Boolean {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // the later drag events and the drop.
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {

            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                v.isSelected = true
            }
            DragEvent.ACTION_DRAG_EXITED,
            DragEvent.ACTION_DRAG_ENDED -> {
                // Leaving or ending a drag keeps the highlight only on the tab of the list being
                // shown.
                v.isSelected = v.tag == rematch.selectedNavi.value
            }
            DragEvent.ACTION_DRAG_LOCATION -> {

            }
            DragEvent.ACTION_DROP -> {
                return onDrop(v, event)
            }
        }
        return true
    }

    // Moves the selected cards from the list being shown to the list tagged on the drop target.
    private fun onDrop(v: View, event: DragEvent): Boolean {
        val dst = v.tag.toString()
        // The source is always the list the adapter is showing, because drags start from its
        // holders.
        val src = adapter.tag
        rematch.move(selects, src, dst)
        rematch.selectNavi(src)
        updateButton()
        return true
    }


    inner class CardGameAdapter :
        ListAdapter<CardGame, CardGameHolder>(AsyncDifferConfig.Builder(CardGame.itemCallback).build()) {
        lateinit var tag: String
        /**
         * Holds only holders that are bound: each is added on bind and removed on recycle.
         */
        private var holders: MutableSet<CardGameHolder> = HashSet()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardGameHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.game_card2, parent, false)
            return CardGameHolder(view)
        }

        override fun onBindViewHolder(holder: CardGameHolder, position: Int) {
            val item: CardGame = getItem(position)
            holder.setCardGame(item, tag)
            holders.add(holder)
        }

        override fun onViewRecycled(holder: CardGameHolder) {
            holders.remove(holder)
        }

        fun setList(cards: List<CardGame>, tag: String) {
            this.tag = tag
            // A new list instance is passed because ListAdapter ignores a list identical to the
            // one it already has.
            submitList(cards.toMutableList())
        }
    }

    inner class CardGameHolder(view: View) : RecyclerView.ViewHolder(view) {

        var vCardImage: SimpleDraweeView = view.findViewById(R.id.card_image)
        lateinit var card: CardGame
        lateinit var tag: String

        init {
            vCardImage.setOnLongClickListener { v -> dragCard(v, card) }
            vCardImage.setSingleOrDoubleClick(lcScope, null, { onSingleClick() }, { onDoubleClick() })
        }

        internal fun onSingleClick() {
            // While a selection exists, a single tap also toggles the card, so picking many cards
            // needs only one double-click.
            if (selects.isNotEmpty()) {
                onDoubleClick()
            }
            rematch.card.value = card
        }

        internal fun onDoubleClick() {
            // add returns false when the card is already picked, so a second double-click clears
            // it: first call true and highlighted, second call false and removed.
            val select = selects.add(card)
            vCardImage.isSelected = select
            if (!select) {
                selects.remove(card)
            }
        }

        fun setCardGame(cg: CardGame, tag: String) {
            card = cg
            this.tag = tag
            rematch.setImage(vCardImage, cg)
            // Recycled holders take their highlight from the shared set, not from the view's
            // earlier state.
            vCardImage.isSelected = selects.contains(card)
        }
    }
}
