/*
 * Comment on a deck, with likes and a list of replies created on first add.
 */
package com.rentetec.ygodeck.model

class DeckComment {
    var id = 0
    var like = 0
    var myLike = 0
    var reply: MutableList<DeckComment>? = null
    var replyCount = 0
    var replyTo : Int? = null
    var comment = ""
    var userName = ""
    var userPic = ""
    var date = ""

    /**
     * Replies not yet loaded: replyCount 5 with 2 loaded leaves 3.
     */
    val replyRemaining: Int get() {
        return replyCount - (reply?.size ?: 0)
    }

    /**
     * Creates the list on first use, otherwise appends.
     */
    fun addReply(list: List<DeckComment>) {
        if (reply == null)
            reply = list.toMutableList()
        else
            reply!!.addAll(list)
    }

    val isReply: Boolean get() {
        return replyTo != null
    }

}
