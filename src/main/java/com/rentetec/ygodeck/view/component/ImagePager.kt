/*
 * Shows a horizontal pager of string items, such as image addresses, with translucent left and
 * right arrows drawn over it. Items go through ImagesAdapter, which creates one SimpleDraweeView
 * per page. ImageHolder passes loading to onBind and taps to onClick. Each page selection updates
 * which arrows show and reports the index to onItemChanged. The page listener needs the view's
 * lifecycle owner, so it is only hooked up once the pager is attached to a window.
 */
package com.rentetec.ygodeck.view.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import com.facebook.drawee.view.SimpleDraweeView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.util.LifecycleEventDispatcher
import com.rentetec.ygodeck.view.base.BaseListAdapter

class ImagePager(context: Context, attributeSet: AttributeSet): RelativeLayout(context, attributeSet) {

    val navLeft : ImageView
    val navRight : ImageView

    /**
     * Only set as the pager's adapter in init, so reassigning this property does not change what
     * the pager shows.
     */
    var adapter : ImagesAdapter = ImagesAdapter()
    val img : ViewPager2

    /**
     * Must be set before any page binds, because ImageHolder.onData dereferences it with !!.
     */
    var onBind : ((SimpleDraweeView, String) -> Unit)?  = null
    /**
     * Read once when each holder is created, so it must be set before pages are built to take
     * effect.
     */
    var onClick : ((String) -> Unit)? = null
    var onItemChanged : ((Int) -> Unit)? = null


    init {
        // The pager is added before the arrows so that RelativeLayout draws the arrows on top of
        // it.
        img = addImg()
        navLeft = addArrow(true)
        navRight = addArrow(false)

        img.adapter = adapter

        img.let{ v ->
            // Page callback is registered on start and unregistered on stop of the view's lifecycle owner
            fun callback(){
                val cb = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(pos: Int) {
                        navUpdate(pos)
                        onItemChanged?.invoke(pos)
                    }
                }
                LifecycleEventDispatcher(
                        img.findViewTreeLifecycleOwner()!!, null, {
                    img.registerOnPageChangeCallback(cb)
                }, null, null, {
                    img.unregisterOnPageChangeCallback(cb)
                })
            }

            // findViewTreeLifecycleOwner only finds an owner once the view is in an attached
            // hierarchy, so registration waits for attachment.
            if(ViewCompat.isAttachedToWindow(img)){
                callback()
            }else {
                v.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // The listener removes itself first, so later detach and reattach cycles
                        // do not create a second dispatcher.
                        v.removeOnAttachStateChangeListener(this)
                        callback()
                    }

                    override fun onViewDetachedFromWindow(view: View) {}
                })
            }

        }

    }


    private fun addArrow(left: Boolean) : ImageView {
        return ImageView(context).apply {
            val lp = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply{
                addRule(CENTER_VERTICAL)
            }
            if (left) {
                // Starts hidden because the pager opens on index 0. The right arrow starts visible
                // until the first onPageSelected calls navUpdate.
                visibility = GONE
                lp.addRule(ALIGN_PARENT_LEFT)
                setImageResource(R.drawable.ic_left_w24)
                setOnClickListener {
                    // Changing currentItem fires onPageSelected, which runs navUpdate to refresh
                    // both arrows.
                    img.currentItem -= 1
                }
            } else {
                lp.addRule(ALIGN_PARENT_RIGHT)
                setImageResource(R.drawable.ic_right_w24)
                setOnClickListener {
                    img.currentItem += 1
                }
            }

            // Alpha 34 out of 255 gives roughly 13% black behind each arrow.
            setBackgroundColor(Color.argb(34, 0,0,0))
            this@ImagePager.addView(this, lp)
        }
    }

    private fun addImg() : ViewPager2 {
        return ViewPager2(context).apply {
            val lp = RelativeLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT).apply{
                addRule(CENTER_IN_PARENT)
            }

            this@ImagePager.addView(this, lp)
        }
    }


    inner class ImageHolder(view: View) : BaseListAdapter.Holder<String>(view) {

        init {
            onClick?.let { handler->
                view.setOnClickListener {
                    handler(item)
                }
            }
        }

        override fun onData() {
            onBind!!(itemView as SimpleDraweeView, item)
        }
    }

    inner class ImagesAdapter : BaseListAdapter<String, ImageHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val img = SimpleDraweeView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT,MATCH_PARENT)
            }
            return ImageHolder(img)
        }
    }



    internal fun navUpdate(i:Int){
        // For 5 items, index 0 hides the left arrow and index 4 hides the right one, since 4 < 5 -
        // 1 is false. With no adapter the limit is 0, so the right arrow always hides.
        navLeft.visible(i > 0)
        navRight.visible(i < (img.adapter?.let{
            it.itemCount -1
        }  ?: 0))
    }

    interface Listener {
        fun onClick(view: View, item : String)
        fun onBind(view: SimpleDraweeView, item: String)
        fun onItemChanged(index: Int)
    }
}
