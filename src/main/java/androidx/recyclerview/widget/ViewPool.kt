/*
 * A recycled view pool that keeps views for only one view type at a time and delays clearing.
 * clear() schedules the real clear CLEAR_DELAY milliseconds later in scope, attach() cancels that
 * pending job, and close() drops the scope and clears at once.
 */
package androidx.recyclerview.widget

import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ViewPool : RecycledViewPool() {

    companion object {
        val POOL_SIZES = arrayOf(10, 10, 15)

        const val CLEAR_DELAY = 5000L
    }

    private var job: Job? = null
    var scope: CoroutineScope? = null

    init {
        // Starts with type 0 as the only view type that is cached.
        type(0)
    }

    fun close() {
        scope = null
        job?.cancel()
        clearAll()
    }

    override fun attach() {
        super.attach()
        job?.cancel()
    }

    // Clearing is delayed and cancelled if the pool is attached again in the meantime
    override fun clear() {
        job?.cancel()
        // With a null scope no job is started, so the pool is not cleared.
        job = scope?.launch {
            delay(CLEAR_DELAY)
            if (isActive) {
                clearAll()
            }
        }
    }

    private fun clearAll() = super.clear()

    fun type(type: Int) {
        // Type must be a valid index into POOL_SIZES (0 to 2), and every other type gets a cap of
        // zero.
        setMaxRecycledViews(type, POOL_SIZES[type])
        POOL_SIZES.indices
            .filter { it != type }
            .forEach { setMaxRecycledViews(it, 0) }
    }
}
