package com.rentetec.ygodeck.util

import kotlinx.coroutines.sync.Mutex

/**
 * SingleRunner ensures only one piece of code in a given group can be executing at a time.
 */
class SingleRunner {

    private val mutex = Mutex()

    suspend fun <T> afterPrevious(block: suspend () -> T): T {
        // Locked before try, so unlock only runs after the lock was acquired. Nested calls on one
        // instance would wait forever.
        mutex.lock()
        return try {
            block()
        } finally {
            mutex.unlock()
        }
    }
}
