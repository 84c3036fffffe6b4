/*
 * Shows cards in a grid-capable RecyclerView whose item layout and column count both follow
 * listType, fed either by a plain list or by paged data. The adapter only stores each Card in its
 * holder on bind; the views are actually filled when the holder is attached to the window. Taps on
 * a holder change the Card in place, refresh its counters and report the change through the
 * CardList callbacks. The list's type decides which count is shown as the total, whether images
 * get a dimming mask and whether the selection checkbox appears.
 */
package com.rentetec.ygodeck.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ViewPool
import com.facebook.drawee.view.SimpleDraweeView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.ViewNumberCounterBinding
import com.rentetec.ygodeck.ext.android.cardTrans
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.android.inflate
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.prefs
import com.rentetec.ygodeck.ext.android.unlock
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.android.zeroAsEmpty
import com.rentetec.ygodeck.ext.ygo.banString
import com.rentetec.ygodeck.ext.ygo.bindImage
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.view.component.AutofitRecyclerView
import com.rentetec.ygodeck.view.component.CardPlaceholderDrawable
import com.rentetec.ygodeck.view.component.CardStatDrawable
import com.rentetec.ygodeck.view.component.NumberCounter

/**
 * The holders reach this list through itemView.parent to read its flags and callbacks, so a holder
 * outside a CardList binds with defaults and reports nothing.
 */
class CardList(context: Context, attrs: AttributeSet?) : AutofitRecyclerView(context, attrs) {

    /**
     * The card list types that DbAdapter.getCardList builds a query for.
     */
    @IntDef(0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19, 32, 33, 34, 35)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object {
        /**
         * Indexed by listType, which is also the view type, so listType must be 0, 1 or 2.
         */
        val LIST_TYPES = intArrayOf(R.layout.view_card0, R.layout.view_card1, R.layout.view_card2)
        val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Card>() {
            override fun areItemsTheSame(oldItem: Card, newItem: Card) =
                oldItem.id == newItem.id

            // Only these five counters are compared, so a change to any other Card field does not
            // rebind an item whose id is unchanged.
            override fun areContentsTheSame(oldItem: Card, newItem: Card) = with(oldItem) {
                numMain == newItem.numMain &&
                numSide == newItem.numSide &&
                numColl == newItem.numColl &&
                imgIndex == newItem.imgIndex &&
                numDefColl == newItem.numDefColl
            }
        }
        // Half-transparent black mask whose alpha cannot be changed afterwards
        val TRANS_DRAWABLE = object: ColorDrawable(Color.BLACK) {
            // The call goes to super because the overridden setAlpha below ignores every call,
            // including one from this init block; 128 of 255 gives roughly half opacity.
            init {
                super.setAlpha(128)
            }
            override fun setAlpha(alpha: Int) {}
        }
    }

    /**
     * Layouts differ in which views they contain, so most lookups are nullable and each use is
     * guarded.
     */
    class CardHolder(view: View) : ViewHolder(view) {

        val vTouch = view.findViewById<View>(R.id.touch)
        val vInfo = view.findViewById<TextView>(R.id.info)
        val vBan = view.findViewById<TextView>(R.id.ban)

        var vValMain = view.findViewById<TextView?>(R.id.valMain)?.also {
            // Each tap adds one copy to the main deck; the side counter below does the same for
            // the side deck.
            it.setOnClickListener { clickValDeck(main = +1) }
        }
        var vValSide = view.findViewById<TextView?>(R.id.valSide)?.also {
            it.setOnClickListener { clickValDeck(side = +1) }
        }
        var vValColl = view.findViewById<TextView?>(R.id.valColl)?.also {
            it.setOnClickListener{ clickValColl() }
        }
        var vRarity = view.findViewById<TextView?>(R.id.rarity)
        var vSelected = view.findViewById<CheckBox?>(R.id.selected)
        var vTotal = view.findViewById<TextView?>(R.id.total)
        var vRank = view.findViewById<TextView?>(R.id.rank)
        var vImage = view.findViewById<SimpleDraweeView?>(R.id.icon)
        /**
         * Created only when the layout has an image, since it is drawn as that image's overlay.
         */
        var statDrawable = if (vImage != null) CardStatDrawable() else null

        lateinit var item: Card
        /**
         * Looked up on each access, so it is null while the holder is detached or sits in another
         * parent.
         */
        val list get() = itemView.parent as? CardList

        init {
            // The callback runs before the refresh so that changes it makes to item are shown.
            vTouch?.setOnClickListener {
                list?.onCardClicked?.invoke(item)
                updateValueUi()
            }
            vSelected?.setOnClickListener {
                // The checkbox state is written into the Card before the callback, so the listener
                // sees the new selection.
                item.selected = vSelected?.isChecked ?: false
                list?.onCardSelect?.invoke(item)
            }
        }

        /**
         * Unused arguments default to 0, so clickValDeck(side = +1) leaves the main count
         * unchanged.
         */
        private fun clickValDeck(main: Int = 0, side: Int = 0) {
            item.addDeckValue(main, side)
            updateValueUi()
            (itemView.parent as? CardList)?.onDeckChanged?.invoke(item)
        }

        /**
         * The counter starts from the current collection count, and only the positive button
         * writes the new value back and notifies onCollChanged.
         */
        private fun clickValColl() = itemView.context.dialog {
            val binding = ViewNumberCounterBinding.inflate(context.inflater)
            val counter = NumberCounter(binding.total, binding.add, binding.sub).apply {
                setNumber(item.numColl)
            }
            setView(binding.root)
            setTitle(R.string.coll_value)
            dialogNegative()
            dialogPositive {
                item.numColl = counter.getNumber()
                updateValueUi()
                list?.onCollChanged?.invoke(item)
            }
        }

        /**
         * Requires setData to have run first, because item is lateinit; without a CardList parent
         * nothing is bound.
         */
        fun onAttach() {
            val list = itemView.parent as? CardList ?: return
            vTotal?.visible(list.isTotalVisible())
            // Skill cards never show a main-deck counter, even in a deck list.
            vValMain?.visible(list.isInDeck && !item.isSkill)
            vValSide?.visible(list.isInDeck)
            vValColl?.visible(list.isInColl)

            vInfo?.let { info ->
                item.bindInfo(info, list.type == Card.TYPE_COLL_INPUT)
            }
            vBan?.text = item.banString
            vRarity?.text = item.rarity

            vImage?.let {
                statDrawable?.setCard(itemView.context, item)
                it.hierarchy?.setControllerOverlay(statDrawable)
                it.hierarchy?.setPlaceholderImage(CardPlaceholderDrawable(itemView.context, item))
                if (list != null) {
                    // Passes the list's unlock preference into image loading.
                    item.bindImage(it, 0, unlock = list.unlock)
                } else {
                    item.bindImage(it, 0)
                }
            }

            updateValueUi()
        }

        /**
         * Refreshes only the count-dependent parts, so it is also called after every tap and
         * dialog change.
         */
        fun updateValueUi() {
            val enoughValue = item.isNumValid()
            val list = itemView.parent as? CardList
            // Picks the count for the total by list type, e.g. a side-deck list shows numSide and
            // an unlisted type shows numDefColl.
            val listTotal = when(list?.type) {
                in setOf(Card.TYPE_MAIN_DECK, Card.TYPE_EXTRA_DECK, Card.TYPE_SHARED_MAIN_DECK, Card.TYPE_SHARED_EXTRA_DECK) -> item.numMain
                in setOf(Card.TYPE_SIDE_DECK, Card.TYPE_SHARED_SIDE_DECK) -> item.numSide
                in setOf(Card.TYPE_COLL, Card.TYPE_COLL_INPUT) -> item.numColl
                else -> item.numDefColl
            }
            vValMain?.text = item.numMain.zeroAsEmpty
            vValSide?.text = item.numSide.zeroAsEmpty
            vValColl?.text = item.numColl.zeroAsEmpty
            vRank?.text = item.numRank.zeroAsEmpty
            vTotal?.text = listTotal.zeroAsEmpty
            // Yellow when isNumValid passes, red otherwise.
            vTotal?.setTextColor(if (enoughValue) Color.YELLOW else Color.RED)
            // Browse lists dim cards with numDefColl 0, deck lists dim cards that fail isEnough,
            // and every other list type, a missing image, a missing list or a turned-off
            // preference gives no mask.
            val addTransMask =  if (vImage != null && list != null && list.imgTransparent) {
                when(list.type) {
                    Card.TYPE_ALL,
                    Card.TYPE_PACK,
                    Card.TYPE_BAN,
                    Card.TYPE_ARCHETYPE,
                    Card.TYPE_CARD_RELATED,
                    Card.TYPE_DASH_RANDOM,
                    Card.TYPE_DASH_NEW,
                    Card.TYPE_SUGGEST -> item.numDefColl == 0
                    Card.TYPE_MAIN_DECK,
                    Card.TYPE_EXTRA_DECK,
                    Card.TYPE_SIDE_DECK -> !item.isEnough()
                    else -> false
                }
            } else false
            // Setting null clears a mask left on a recycled holder by an earlier card.
            vImage?.hierarchy?.setOverlayImage(if (addTransMask) TRANS_DRAWABLE else null)
            vImage?.invalidate()
            // The checkbox shows only in TYPE_SUGGEST_INPUT lists and always mirrors
            // item.selected.
            vSelected?.visibility = if (list != null && list.type == Card.TYPE_SUGGEST_INPUT) View.VISIBLE else View.GONE
            vSelected?.isChecked = item.selected
        }

        fun setData(t: Card) {
            item = t
        }
    }

    /**
     * Every position reports the same view type, listType, so changing it requires a full refresh.
     */
    class PagingAdapter(var listType: Int) : androidx.paging.PagingDataAdapter<Card, CardHolder>(
        ITEM_CALLBACK) {

        /**
         * When set, this list takes priority over paged data for both binding and item count.
         */
        var list: List<Card>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemViewType(position: Int): Int = listType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
            return CardHolder(parent.inflate(LIST_TYPES[viewType]))
        }

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            // Returns without binding when neither source has an item at this position.
            val item = list?.get(position) ?: getItem(position) ?: return
            holder.setData(item)
        }

        override fun getItemCount(): Int = list?.size ?: super.getItemCount()

        /**
         * Binding happens here instead of in onBindViewHolder, so views are filled each time a
         * holder is attached.
         */
        override fun onViewAttachedToWindow(holder: CardHolder) = holder.onAttach()
    }

    /**
     * Both preferences are read once at construction, so later changes are not seen by this
     * instance.
     */
    val imgTransparent = context.prefs.cardTrans

    val unlock = context.prefs.unlock

    var isInDeck: Boolean = false

    var isInColl: Boolean = false

    /**
     * A Card.TYPE_ constant that controls totals, masks, the checkbox and the info text.
     */
    var type: Int = 0

    var listType: Int = 0
        set(value) {
            field = value
            (recycledViewPool as? ViewPool)?.type(value)
            val manager = layoutManager as? GridLayoutManager
            // Captured before the span count changes; a result of 0 or -1 (no fully visible item)
            // skips the scroll restore.
            val toKeep = manager?.findFirstCompletelyVisibleItemPosition() ?: 0
            // listType 2 gives two columns, while 0 still gives one because of the max.
            manager?.setSpanCount(Math.max(1, value))
            pagingAdapter?.listType = value
            adapter?.notifyDataSetChanged()
            if (toKeep > 0) {
                scrollToPosition(toKeep)
            }
        }

    private val pagingAdapter: PagingAdapter?
        get() = adapter as? PagingAdapter

    /**
     * Fired when a selection checkbox is tapped, after item.selected is updated.
     */
    var onCardSelect: ((Card) -> Unit)? = null

    var onCardClicked: ((Card) -> Unit)? = null

    var onCollChanged: ((Card) -> Unit)? = null

    var onDeckChanged: ((Card) -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardList)
        // The type comes from the cl_type attribute and defaults to 0.
        type = typedArray.getInt(R.styleable.CardList_cl_type, 0)
        typedArray.recycle()

        // Starts with one column; the listType setter adjusts the span count later.
        setLayoutManager(GridLayoutManager(context,1, GridLayoutManager.VERTICAL, false).apply {
            setRecycleChildrenOnDetach(true)
        })
        // Built with listType still at its initial 0.
        setAdapter(PagingAdapter(listType))
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        setHasFixedSize(true)
    }

    /**
     * Paged items from submitData are shown only while no plain list has been submitted.
     */
    fun submitList(list: List<Card>) {
        pagingAdapter?.list = list
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun submitData(data: PagingData<Card>) {
        pagingAdapter?.submitData(data)
    }

    /**
     * Only test and deck-icon lists hide the total.
     */
    fun isTotalVisible() = when (type) {
        Card.TYPE_TEST,
        Card.TYPE_DECK_ICON -> false
        else -> true
    }
}
