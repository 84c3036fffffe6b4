/*
 * Lists the log entries from the "logs" string-list argument, using one of three row layouts. Each
 * entry is split on commas: entries starting with 1 or 2 show their second field in a detail row,
 * and all others become turn rows.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.ListFragment
import com.rentetec.ygodeck.R

class CalcLogFragment : ListFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_calc_log, container, false).also {
        val logs = arguments?.getStringArrayList("logs") ?: emptyList()
        listAdapter = CounterLogAdapter(logs)
    }

    inner class CounterLogAdapter(logs: List<String>) :
        ArrayAdapter<String>(activity!!, android.R.layout.simple_list_item_1, logs) {
        /**
         * Indexed by the view type, so type 0 uses the turn layout and types 1 and 2 use the lp1
         * and lp2 layouts.
         */
        val layout = intArrayOf(
            R.layout.view_counter_turn,
            R.layout.view_counter_lp1,
            R.layout.view_counter_lp2
        )
        /**
         * Must match the types returned below (0, 1, 2) so the list keeps a separate pool of
         * recycled views for each layout.
         */
        override fun getViewTypeCount() = 3

        // Log entries are comma-separated; the first character selects the row type
        override fun getItemViewType(position: Int) =
            when (getItem(position)?.getOrNull(0)) {
                '1' -> 1
                '2' -> 2
                else -> 0
            }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val type = getItemViewType(position)
            // A recycled view can be reused as is because the list only hands back views of the
            // same type, so the ids looked up below exist.
            val view = convertView ?: View.inflate(context, layout[type], null)
            getItem(position)!!.split(",").also {
                when (type) {
                    0 -> {
                        // For example "0,3,8000,7400" splits into four fields and shows Turn 3,
                        // 8000 and 7400; a shorter entry leaves the row's texts unchanged.
                        if (it.size >= 4) {
                            view.findViewById<TextView>(R.id.turn).text = "Turn ${it[1]}"
                            view.findViewById<TextView>(R.id.lp1).text = it[2]
                            view.findViewById<TextView>(R.id.lp2).text = it[3]
                        }
                    }
                    else -> {
                        view.findViewById<TextView>(R.id.detail).text = it[1]
                    }
                }
            }
            return view
        }
    }
}
