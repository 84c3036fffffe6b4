package com.rentetec.ygodeck.service

import io.github.jan.supabase.realtime.PresenceAction

// Presence changes are ignored
suspend fun ListenDuelPresence(action: PresenceAction) {
}
