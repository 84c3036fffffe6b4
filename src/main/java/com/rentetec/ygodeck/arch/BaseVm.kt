/*
 * A view model base whose launch starts coroutines in viewModelScope with a shared exception
 * handler. That handler shows a default error toast and records the exception to Crashlytics.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rentetec.ygodeck.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseVm(context: Context) : ViewModel() {

    /**
     * The handler is a context element keyed by CoroutineExceptionHandler, so passing it to launch
     * installs it for the started coroutine.
     */
    private val toastErrorHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(ctx: CoroutineContext, exception: Throwable) {
                Toast.makeText(context, R.string.error_default, Toast.LENGTH_SHORT).show()
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

    /**
     * Exceptions thrown by block go to toastErrorHandler instead of being rethrown.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(toastErrorHandler, block = block)

}
