/*
 * Serializable record of one online duel; status is a plain string, so nothing restricts it to the
 * companion's STATUS constants.
 */
package com.rentetec.ygodeck.service

import kotlinx.serialization.Serializable

@Serializable
class OnlineDuel constructor(
    val id : Int,
    val format: String,
    val status: String,
    val code: String,
    val numPlayer: Int
) {
    companion object {
        val STATUS_WAIT = "wait"
        val STATUS_START = "start"
        val STATUS_PLAY = "play"
        val STATUS_END = "end"
    }
}
