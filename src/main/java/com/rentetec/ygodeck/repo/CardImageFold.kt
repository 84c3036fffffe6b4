package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt

internal object CardImageFold : (IntArray, Cursor) -> Unit {
    override fun invoke(images: IntArray, cursor: Cursor) {
        // The card id is the array index, so it must be below images.size. A repeated id keeps the
        // last row.
        images[cursor.getInt("id")] = cursor.getInt("img", 1)
    }
}

// Stores each card's image number at the index of its id
val cardImageFold: (IntArray, Cursor) -> Unit = { images, it ->
    images[it.getInt("id")] = it.getInt("img", 1)
}
