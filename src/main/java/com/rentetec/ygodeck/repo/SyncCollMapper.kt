/*
 * Maps a coll row to Sync.Coll, passing id, name, note, color and date_deleted in constructor
 * order; only date_deleted is read as nullable.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.ext.android.getStringOrNull
import com.rentetec.ygodeck.model.Sync

internal object SyncCollMapper : (Cursor) -> Sync.Coll {
    override fun invoke(cursor: Cursor) = Sync.Coll(
        cursor.getInt("id"),
        cursor.getString("name"),
        cursor.getString("note"),
        cursor.getInt("color"),
        cursor.getStringOrNull("date_deleted"),
    )
}
