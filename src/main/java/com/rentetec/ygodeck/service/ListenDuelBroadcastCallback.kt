/*
 * Forwards broadcast payloads from a realtime channel to a producer as generic JSON elements,
 * without mapping them to any model type. A payload the realtime serializer rejects is logged and
 * skipped.
 */
package com.rentetec.ygodeck.service

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.logging.LogLevel
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import kotlin.reflect.typeOf
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class ListenDuelBroadcastCallback(
    private val channel: RealtimeChannel,
    private val scope: ProducerScope<JsonElement>,
) : (JsonObject) -> Unit {
    override fun invoke(it: JsonObject) {
        val decoded: JsonElement? = try {
            channel.supabaseClient.realtime.serializer.decode(
                typeOf<JsonElement>(),
                it.toString()
            )
        } catch (e: Exception) {
            // When the logger has no level of its own, the client-wide default decides whether
            // this error is written.
            val logger = Realtime.logger
            val level = LogLevel.ERROR
            // Only log when the configured level lets errors through
            if (level >= (logger.level ?: SupabaseClient.DEFAULT_LOG_LEVEL)) {
                logger.log(
                    level,
                    e,
                    "Couldn't decode $it as ${JsonElement::class.simpleName}. The corresponding handler wasn't called"
                )
            }
            null
        }
        if (decoded != null) {
            // The send does not suspend and its result is ignored, so an element the channel
            // cannot accept at that moment is lost.
            scope.trySend(decoded)
        }
    }
}
