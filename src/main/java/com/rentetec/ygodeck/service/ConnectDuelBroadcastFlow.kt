/*
 * Bridges one broadcast event of a channel into the receiving producer. It registers a decoding
 * callback, suspends until the producer closes, and only then unregisters the callback by its id.
 */
package com.rentetec.ygodeck.service

import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@OptIn(SupabaseInternal::class)
suspend fun ProducerScope<OnlineDuel>.connectDuelBroadcastFlow(channel: RealtimeChannel, event: String) {
    val id = channel.callbackManager.addBroadcastCallback(event, ConnectDuelBroadcastCallback(channel, this))
    awaitClose(ConnectDuelRemoveCallback(channel, id))
}
