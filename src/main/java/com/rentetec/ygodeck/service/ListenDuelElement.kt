package com.rentetec.ygodeck.service

import kotlinx.serialization.json.JsonElement

// Incoming elements are ignored
suspend fun ListenDuelElement(element: JsonElement) {
}
