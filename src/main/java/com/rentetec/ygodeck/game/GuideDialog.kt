/*
 * Shows a paged game guide inside an immersive dialog, pairing each image resource with a note at
 * the same index. The pager opens on the page saved in prefs and writes the current page back when
 * the dialog is dismissed. Holder splits a note into title and text and binds them, while Adapter
 * sizes the pager by the image array.
 */
package com.rentetec.ygodeck.game

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.GameDialogGuideBinding
import com.rentetec.ygodeck.databinding.GameDialogGuideViewBinding
import com.rentetec.ygodeck.ext.android.getArrayRes
import com.rentetec.ygodeck.ext.android.getGameShowcase
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.immersiveDialog
import com.rentetec.ygodeck.ext.android.prefs
import com.rentetec.ygodeck.ext.android.setGameShowcase

class GuideDialog {
    /**
     * Reset to null on dismiss, so the end button only acts on an open dialog.
     */
    var dialog: AlertDialog? = null

    fun show(act: Activity?): AlertDialog? {
        dialog = act?.run {
            immersiveDialog {
                val b = GameDialogGuideBinding.inflate(context.inflater)
                val imgs = resources.getArrayRes(R.array.game_guide_imgs)
                val notes = resources.getStringArray(R.array.game_guide_notes)

                b.pager.adapter = Adapter(imgs, notes)

                // Falls back to page 0 when nothing is saved; false jumps there without the scroll
                // animation.
                b.pager.setCurrentItem(prefs.getGameShowcase() ?: 0, false)

                b.end.setOnClickListener { dialog?.dismiss() }
                b.next.setOnClickListener { b.pager.currentItem++ }
                b.prev.setOnClickListener { b.pager.currentItem-- }

                setView(b.root)
                setOnDismissListener {
                    // Saves the page before the reference is cleared.
                    prefs.setGameShowcase(b.pager.currentItem)
                    dialog = null
                }
            }
        }
        return dialog
    }

    class Holder(val hb: GameDialogGuideViewBinding) : RecyclerView.ViewHolder(hb.root) {
        /**
         * Only the first two pieces of the split are used, so any text after a second pipe is
         * dropped.
         */
        fun onData(img: Int, s: String) {
            // each note is "title|text"
            val (title, note) = s.split("|")
            hb.title.text = title
            hb.note.text = note
            hb.image.setImageResource(img)
        }
    }

    class Adapter(val imgs: IntArray, val notes: Array<String>) : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            GameDialogGuideViewBinding.inflate(parent.context.inflater, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, pos: Int) = holder.onData(imgs[pos], notes[pos])

        /**
         * Count comes from imgs, so notes must hold at least as many entries or notes[pos] fails.
         */
        override fun getItemCount() = imgs.size
    }
}
