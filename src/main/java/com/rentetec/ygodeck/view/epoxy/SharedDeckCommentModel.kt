/*
 * An Epoxy model that shows one shared-deck comment row and forwards like, reply and show-replies
 * taps to caller lambdas. bind copies the comment fields into views that the Holder finds by id,
 * and sets visibility by whether the comment is a reply.
 */
package com.rentetec.ygodeck.view.epoxy

import android.widget.Space
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.model.DeckComment
import com.rentetec.ygodeck.view.component.KotlinEpoxyHolder

abstract class SharedDeckCommentModel : EpoxyModelWithHolder<SharedDeckCommentModel.Holder>() {

    @EpoxyAttribute
    lateinit var comment: DeckComment

    /**
     * Callbacks are left out of the model hash, so a new lambda alone does not count as a change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onLike: () -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onReply: () -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onShowReply: () -> Unit

    override fun bind(holder: Holder) {
        holder.pic.setImageURI(comment.userPic)
        holder.user.text = comment.userName
        holder.comment.text = comment.comment
        holder.like.text = comment.like.toString()
        holder.date.text = comment.date
        // Replies are indented by the spacer and get no reply button of their own.
        holder.space.visible(comment.isReply)
        holder.reply.visible(!comment.isReply)
        // The same count fills the button text; with 0 remaining the button is hidden.
        holder.showReply.visible(comment.replyRemaining > 0)
        holder.showReply.text = holder.context.getString(R.string.comment_show_reply, comment.replyRemaining)
        // Listeners are set again on every bind because holders are reused across rows.
        holder.like.setOnClickListener {
            onLike()
        }
        holder.reply.setOnClickListener {
            onReply()
        }
        holder.showReply.setOnClickListener {
            onShowReply()
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val pic by bind<SimpleDraweeView>(R.id.icon)
        val user by bind<TextView>(R.id.user)
        val date by bind<TextView>(R.id.date)
        val comment by bind<TextView>(R.id.comment)
        val like by bind<TextView>(R.id.like)
        val reply by bind<TextView>(R.id.reply)
        val space by bind<Space>(R.id.space)
        val showReply by bind<TextView>(R.id.show_reply)
    }
}
