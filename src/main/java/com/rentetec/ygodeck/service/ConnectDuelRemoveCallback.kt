/*
 * Unregisters one callback from a realtime channel, using the id returned when it was added, so it
 * can serve as a close handler.
 */
package com.rentetec.ygodeck.service

import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.realtime.RealtimeChannel

@OptIn(SupabaseInternal::class)
class ConnectDuelRemoveCallback(
    private val channel: RealtimeChannel,
    private val id: Long,
) : () -> Unit {
    override fun invoke() {
        channel.callbackManager.removeCallbackById(id)
    }
}
