/*
 * Fills a dialog with the given labels and dismisses it when a row is picked.
 */
package com.rentetec.ygodeck.game

import androidx.appcompat.app.AlertDialog

internal class RangeDialogSetup(private val items: Array<String>,
                                private val listener: (Int) -> Unit,
                                private val range: IntRange) :
    Function1<AlertDialog.Builder, Unit> {

    override fun invoke(builder: AlertDialog.Builder) {
        builder.setItems(items) { di, pos ->
            di.dismiss()
            // The row maps to a value in range: row 2 (0-based) of 1..5 gives 3.
            listener(range.first + pos)
        }
    }
}
