/*
 * Shows a picker dialog that loads collections from the database, filters them as the user types
 * in the search box, and on a tap passes the chosen collection to the shared main view model as
 * the default before closing. onCreateDialog builds the binding, wires the adapter and search
 * listener, then starts the load. The adapter gets its list only after the load finishes without
 * error.
 */
package com.rentetec.ygodeck.view

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.DialogDeckPickerBinding
import com.rentetec.ygodeck.databinding.ViewItemCollBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.getDefColl
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.searchListener
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.view.base.BaseListAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DefCollPickerDialog : DialogFragment() {

    lateinit var bind: DialogDeckPickerBinding
    lateinit var adapter: ListAdapter
    val vmMain by sharedViewModel<MainVm>()
    val db by inject<DbAdapter>()
    val prefs by inject<SharedPreferences>()
    /**
     * Assigned inside the coroutine and read only by the completion handler after a normal finish,
     * so it is initialized whenever it is read.
     */
    lateinit var list: List<Coll>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bind = DialogDeckPickerBinding.inflate(requireContext().inflater)

        adapter = ListAdapter()
        bind.let {
            it.list.adapter = adapter
            it.list.layoutManager = LinearLayoutManager(context)
            it.list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            it.search.searchListener { adapter.filter(it) }
        }
        fetchData()
        return requireContext().dialog(false) {
            val v = bind.root
            setView(v)
        }
    }

    /**
     * The query waits until the fragment is resumed. A null cause means normal completion, so a
     * cancelled load never touches the adapter or reads the unassigned list.
     */
    private fun fetchData() = lifecycleScope.launchWhenResumed {
        list = db.getColls()
    }.invokeOnCompletion { if (it == null) adapter.list = list }

    private fun select(coll: Coll) {
        vmMain.defColl(coll)
        dismiss()
    }

    inner class ListAdapter : BaseListAdapter<Coll, Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefCollPickerDialog.Holder {
            return this@DefCollPickerDialog.Holder(ViewItemCollBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class Holder(var hb: ViewItemCollBinding) : BaseListAdapter.Holder<Coll>(hb.root) {

        init {
            // Tapping the row or the def view selects the same item.
            hb.root.setOnClickListener { select(item) }
            hb.def.setOnClickListener { select(item) }
        }

        override fun onData() {
            item.bindInfo(hb.color, hb.name, hb.detail)

            // The def view is marked selected when this collection's id equals the value from
            // prefs.getDefColl().
            hb.def.isSelected = item.id == prefs.getDefColl()
        }
    }
}
