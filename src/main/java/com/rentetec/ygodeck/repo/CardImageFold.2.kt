package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt

// Stores each card's image number at the index of its id
val cardImageFold: (IntArray, Cursor) -> Unit = { images, it ->
    images[it.getInt("id")] = it.getInt("img", 1)
}
