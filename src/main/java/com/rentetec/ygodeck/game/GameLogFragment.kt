/*
 * Shows the game's action log in a RecyclerView fed by the parent PlayVm. Each new actions list is
 * copied into a ListAdapter whose DiffUtil callback matches entries by id and compares val1 and
 * val2. getItemViewType picks a turn, phase or plain action holder, and every holder binds through
 * BaseHolder.setItem, which stores the action before drawing it. A scroll listener tracks whether
 * the list is at its end, and only then does a new list trigger a short, delayed smooth scroll to
 * the end. Tapping a plain action writes it into the view model's selectAction.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.GameLogsBinding
import com.rentetec.ygodeck.ext.android.inflate
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** A fragment representing a list of Action messages. */
class GameLogFragment : BaseBindingFragment<GameLogsBinding>(GameLogsBinding::inflate) {

    lateinit var adapter: ActionAdapter

    private var job: Job? = null

    val vmPlay by parentViewModel<PlayVm>()
    /**
     * Starts true so the first list scrolls to the end, and is updated only when the scroll state
     * changes.
     */
    private var isBottom: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListAdapter(fbind.list)
        ViewCompat.setNestedScrollingEnabled(fbind.list, false)
    }

    private fun initListAdapter(rv: RecyclerView) {
        adapter = ActionAdapter()
        // The !! makes a null actions value throw.
        vmPlay.actions.observe(lo) { onActions(it!!) }
        // Row text comes from the view model, which the diff callback does not compare, so every
        // row is rebound when the player changes.
        vmPlay.player.observe(lo) { adapter.notifyDataSetChanged() }

        rv.layoutManager = LinearLayoutManager(context)
        rv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        rv.setHasFixedSize(true)
        rv.adapter = adapter

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(v: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false once nothing lies below, meaning the user is at
                // the end.
                isBottom = !v.canScrollVertically(1)
            }
        })
    }

    private fun onActions(l: List<Action>) {
        adapter.submitList(l.toMutableList())
        if (isBottom) {
            // Cancelling the earlier job means a burst of updates within 100 ms produces only one
            // scroll.
            job?.cancel()
            job = lcScope.launch {
                delay(100)
                if (isActive) {
                    // This runs after the pause so the asynchronous diff has a chance to apply the
                    // new list before itemCount is read.
                    fbind.list.smoothScrollToPosition(adapter.itemCount)
                }
            }
        }
    }

    companion object {
        var actionCallback: DiffUtil.ItemCallback<Action> = object : DiffUtil.ItemCallback<Action>() {
            // Rows with the same id are redrawn only when val1 or val2 differ.
            override fun areItemsTheSame(a1: Action, a2: Action): Boolean = a1.id == a2.id

            override fun areContentsTheSame(a1: Action, a2: Action): Boolean = a1.val1 == a2.val1 && a1.val2 == a2.val2
        }

        /**
         * Indexed by Action.player, so player must be 0 or 1, and any other value throws.
         */
        val colors = intArrayOf(
            R.color.md_cyan_500,
            R.color.md_red_500
        )
    }

    inner class TurnHolder(v: View) : BaseHolder(v) {
        override fun onItem(a: Action) {
            tv.text = "TURN ${a.val2}"
        }
    }

    inner class ActionHolder(v: View) : BaseHolder(v) {

        init {
            // action is read at click time, so the click uses the item most recently bound by
            // setItem.
            v.setOnClickListener { vmPlay.selectAction.value = action }
        }

        override fun onItem(a: Action) {
            val color = colors[a.player]
            tv.setTextColor(ContextCompat.getColor(tv.context, color))
            // Plain actions render actionString as HTML, while phase entries set it as plain text.
            tv.text = HtmlCompat.fromHtml(vmPlay.actionString(tv.context, a), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    inner class PhaseHolder(v: View) : BaseHolder(v) {

        override fun onItem(a: Action) {
            val color = colors[a.player]
            tv.setTextColor(ContextCompat.getColor(tv.context, color))
            tv.text = vmPlay.actionString(tv.context, a)
        }
    }

    open inner class BaseHolder(v: View) : RecyclerView.ViewHolder(v) {

        lateinit var action: Action
        /**
         * Each layout's root view must be a TextView, or this cast throws.
         */
        var tv = v as TextView

        fun setItem(a: Action) {
            action = a
            onItem(a)
        }

        open fun onItem(a: Action) = Unit
    }

    inner class ActionAdapter : ListAdapter<Action, BaseHolder>(AsyncDifferConfig.Builder(actionCallback).build()) {

        // view type 48 is a phase entry, 49 a turn entry, anything else a plain action
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseHolder = when (type) {
            Action.TYPE_PHASE -> PhaseHolder(parent.inflate(R.layout.game_log_item_phase))
            Action.TYPE_TURN -> TurnHolder(parent.inflate(R.layout.game_log_item_turn))
            else -> ActionHolder(parent.inflate(R.layout.game_log_item))
        }

        override fun onBindViewHolder(holder: BaseHolder, pos: Int) = holder.setItem(getItem(pos))

        /**
         * The list is copied again, so later changes to the caller's list never reach the differ.
         */
        override fun submitList(l: MutableList<Action>?) = super.submitList(l?.toMutableList())

        override fun getItemViewType(pos: Int): Int = getItem(pos).run {
            when {
                // Turn and phase entries report their own type field, and all other entries share
                // view type 0.
                isType(Action.TYPE_TURN) -> type
                isType(Action.TYPE_PHASE) -> type
                else -> 0
            }
        }
    }
}
