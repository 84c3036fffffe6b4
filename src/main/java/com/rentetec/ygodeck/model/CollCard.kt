/*
 * Card count in a collection, read from a cursor row.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getIntOrNull

class CollCard(c: Cursor) : BaseModel() {

    var coll: Int = c.getInt("coll")
    var card: Int = c.getInt("card")
    /**
     * Falls back from value to coll_total, then to 0 when both are null.
     */
    var total = (c.getIntOrNull("value") ?: (c.getIntOrNull("coll_total") ?: 0))
}
