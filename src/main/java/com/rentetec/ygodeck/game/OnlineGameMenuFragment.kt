/*
 * Lets the user create or join an online duel through SupabaseService and lists rooms through
 * RoomAdapter. The create and join buttons start coroutines in lifecycleScope that call the
 * service first and then connect to the duel channel. RoomAdapter binds each Room into a row and
 * passes that room to its click callback when the row's join button is tapped. ROOM_ITEM_CALLBACK
 * lets the list adapter match rows by room id and redraw a row only when the room's contents
 * change.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.FragmentGameMenuOnlineBinding
import com.rentetec.ygodeck.databinding.ViewGameMenuRoomItemBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.service.OnlineDuel
import com.rentetec.ygodeck.service.SupabaseService
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import io.github.jan.supabase.realtime.broadcastFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import org.koin.android.ext.android.inject

class OnlineGameMenuFragment : BaseBindingFragment<FragmentGameMenuOnlineBinding>(FragmentGameMenuOnlineBinding::inflate) {

    val supa: SupabaseService by inject()



    val games by parentViewModel<GameVm>()
    lateinit var adapter: RoomAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // fbind is assigned before the listeners are attached because both listeners read it.
        fbind = FragmentGameMenuOnlineBinding.inflate(inflater, container, false)
        fbind.main.create.setOnClickListener { createDuel() }
        // A tap is ignored when the id field is empty or not a number.
        fbind.main.join.setOnClickListener { fbind.main.duelId.text.toString().toIntOrNull()?.let { joinDuel(it, fbind.main.code.text.toString()) } }
        return fbind.root
    }


    /**
     * Pressing OK also pops this fragment, so dismissing the alert leaves the screen.
     */
    private fun showAlert(msgId: Int) {
        context?.dialog {
            setTitle(R.string.game_menu_alert_title)
            setMessage(msgId)
            dialogPositive(android.R.string.ok) {
                back()
            }
        }
    }

    internal fun back() {
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * The duel is created before the channel is connected, because the two suspend calls run in
     * order inside one coroutine.
     */
    private fun createDuel() = lifecycleScope.launch {
        supa.createDuel()
        val channel = supa.connectDuel()
        channel.broadcastFlow<OnlineDuel>("duel").onEach {
        }
    }

    /**
     * The coroutine is tied to lifecycleScope, so it is cancelled if the fragment's lifecycle ends
     * before the join or connect finishes.
     */
    private fun joinDuel(id: Int, code: String) = lifecycleScope.launch {
        supa.joinDuel(id, code)
        supa.connectDuel()
    }

    /**
     * Only the start status sends anything: an empty JSON object under the "deck" event on the
     * service's duelChannel.
     */
    private suspend fun onDuelUpdated(duel: OnlineDuel) {
        if (duel.status == OnlineDuel.STATUS_START) {
            supa.duelChannel.broadcast("deck", buildJsonObject {  })
        }
    }

    class RoomAdapter: ListAdapter<Room, RoomAdapter.RoomHolder>(ROOM_ITEM_CALLBACK) {

        /**
         * Must be set before any join button is tapped, or reading the lateinit property throws.
         */
        lateinit var click: (room: Room) -> Unit

        inner class RoomHolder(var fbind: ViewGameMenuRoomItemBinding) : RecyclerView.ViewHolder(fbind.root) {
            /**
             * Set by fbind(r) on every bind, so a recycled holder's click reports the room it
             * currently shows.
             */
            lateinit var room: Room

            init {
                fbind.join.setOnClickListener {
                    click(room)
                }
            }

            fun fbind(r: Room) {
                this.room = r
                fbind.room = this.room
                fbind.creator = room.getUser(0)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder {
            val itemBinding = ViewGameMenuRoomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RoomHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RoomHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                holder.fbind(item)
            }
        }
    }

    companion object {
        /**
         * Identity is the id and contents use equals. For example, the same id with a changed
         * ready flag keeps the row but rebinds it.
         */
        var ROOM_ITEM_CALLBACK: DiffUtil.ItemCallback<Room> = object : DiffUtil.ItemCallback<Room>() {
            override fun areItemsTheSame(r1: Room, r2: Room): Boolean {
                return r1.id == r2.id
            }

            override fun areContentsTheSame(r1: Room, r2: Room): Boolean {
                return r1 == r2
            }
        }

        /**
         * The slot at index names a key into users. With two slots and an index of 2, the method
         * returns without touching the views. If a slot's key is missing from users, checkNotNull
         * throws IllegalStateException.
         */
        private fun setMyData(r: Room, index: Int, vName: TextView, vReady: TextView, vPic: SimpleDraweeView) {
            if (r.slots.size <= index) {
                return
            }
            val duelist = r.users[r.slots[index]]
            checkNotNull(duelist) { "" }
            vName.text = duelist.name
            vReady.text = if (duelist.ready) "Ready" else "Not ready"
            vPic.setImageURI(duelist.picture)
        }
    }

}
