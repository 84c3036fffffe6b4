/*
 * Rebuilds a Progress from Data written by toWorkData, and a missing percent becomes 0.
 */
@file:JvmName("ProgressKt")

package com.rentetec.ygodeck.model

import androidx.work.Data

fun Data.toProgress(): Progress
{
	return Progress(
		getInt(Progress.TOTAL, 0),
		getInt(Progress.FINISHED, 0),
		getInt(Progress.PERCENT, 0)
	)
}
