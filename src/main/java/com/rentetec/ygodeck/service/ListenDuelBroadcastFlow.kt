/*
 * Streams one broadcast event of a realtime channel into the receiving producer as raw JSON. The
 * callback is registered first, awaitClose keeps it active until the producer closes, and then it
 * is removed by id.
 */
package com.rentetec.ygodeck.service

import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.json.JsonElement

@OptIn(SupabaseInternal::class)
suspend fun ProducerScope<JsonElement>.listenDuelBroadcastFlow(channel: RealtimeChannel, event: String) {
    val id = channel.callbackManager.addBroadcastCallback(event, ListenDuelBroadcastCallback(channel, this))
    awaitClose(ListenDuelRemoveCallback(channel, id))
}
