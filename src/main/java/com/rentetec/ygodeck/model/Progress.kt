/*
 * Tracks how many items are finished out of a total, plus a percent for the current item, where a
 * negative percent means unknown. It converts to WorkManager Data under the companion keys. A zero
 * total means not running.
 */
package com.rentetec.ygodeck.model

import androidx.work.Data

class Progress(var total: Int = 0, var finished: Int = 0, var current: Int = -1)
{
	val isIndeterminate: Boolean get() = isRunning() && (current < 0)

	private val currentPercent: String get() = if (current < 0) "~" else "$current%"
	override fun toString(): String = if (isRunning()) "$finished / $total ($currentPercent)" else ""

	fun toWorkData(): Data = Data.Builder()
		.putInt(FINISHED, finished)
		.putInt(TOTAL, total)
		.putInt(PERCENT, current)
		.build()

	fun isRunning(): Boolean = total > 0
	val isSuccess: Boolean get() = total > 0 && total == finished

	companion object
	{
		const val TOTAL = "total"
		const val FINISHED = "finished"
		const val PERCENT = "percent"
	}

	/**
	 * For example, 512 of 2048 bytes gives 25, and an unknown size gives -1, which makes the
	 * progress indeterminate.
	 */
	fun setCurrent(byteRead: Long, byteTotal: Long)
	{
		current = if (byteTotal > 0) ((100.0 * byteRead) / byteTotal).toInt()
		else -1
	}
}
