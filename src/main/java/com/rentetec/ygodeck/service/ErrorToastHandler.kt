/*
 * Coroutine exception handler that shows any uncaught failure as a short toast, using the context
 * held by the given NetService.
 */
package com.rentetec.ygodeck.service

import android.widget.Toast
import com.rentetec.ygodeck.model.ApiError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorToastHandler(
    key: CoroutineExceptionHandler.Key,
    private val service: NetService
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // An ApiError is shown through its toString text; any other exception shows its message,
        // which may be null.
        if (exception is ApiError) {
            Toast.makeText(service.context, exception.toString(), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(service.context, exception.message, Toast.LENGTH_SHORT).show()
        }
    }
}
