/*
 * Feeds a RecyclerView from a Summary, with one view_summary row for each index up to its size.
 * Each holder gets its entry's stats, the isUniq flag and the whole Summary.
 */
package com.rentetec.ygodeck.view.component

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.model.Summary

class SummaryAdapter() : RecyclerView.Adapter<SummaryViewHolder>() {

    /**
     * After changing this or isUniq, the RecyclerView has to be told that the data changed before
     * it rebinds.
     */
    var summary : Summary? = null
    var isUniq = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_summary, parent, false)
        return SummaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, pos: Int) {
        summary?.let{ s ->
            s[pos]?.let { stats ->
                holder.onData(stats, isUniq, s)
            }
        }
    }

    override fun getItemCount(): Int {
        return summary?.size ?: 0
    }
}
