/*
 * List adapter whose rows are each one SimpleDraweeView filling its parent; onBind fills the image
 * with the row's item whenever BaseListAdapter binds that row.
 */
package com.rentetec.ygodeck.view.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView

class BaseImagesAdapter<T : Any>(
        val onBind: (SimpleDraweeView, T) -> Unit,
        val onClick: ((View, T) -> Unit)? = null
) : BaseListAdapter<T, BaseImagesAdapter<T>.ImageHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
            ImageHolder(SimpleDraweeView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                setBackgroundColor(Color.rgb(255, 0, 0))
            })

    inner class ImageHolder(view: View) : Holder<T>(view) {
        init {
            // The listener reads item only when clicked, so it reports the item the holder was
            // last bound to, not the one it was created with.
            onClick?.let { l ->
                view.setOnClickListener {
                    l(view, item)
                }
            }
        }

        override fun onData() {
            onBind(itemView as SimpleDraweeView, item)
        }
    }
}
