/*
 * Loads all cards on a game board with one query on the IO dispatcher, handing each row to the
 * boardRow callback, and returns the deduplicated ids taken from every list in gameData.mapId.
 */
package com.rentetec.ygodeck.repo

import android.annotation.SuppressLint

import com.rentetec.ygodeck.game.GameData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("Range", "Recycle")
suspend fun DbAdapter2.loadBoard(
    gameData: GameData
): HashSet<Int> = withContext(Dispatchers.IO) {
    val ids = HashSet(gameData.mapId.values.flatten())

    QueryBuilder(readableDatabase).apply {
        table = "card c LEFT JOIN card_img ci ON ci.id = c.id"
        columns = arrayListOf("c.*", "COALESCE(ci.img, c.img) img")
        selection = "c.id IN (${ids.joinToString()})"
        // With dbLang set, name and detail come from the lang schema's card table when it has
        // them; use_name_en and use_detail_en are true where they fall back to the base text.
        if (dbLang != null) {
            table = "$table LEFT JOIN lang.card lc ON lc.id = c.id"
            columns = arrayListOf(
                "c.*",
                "COALESCE(ci.img, c.img) img",
                "COALESCE(lc.name, c.name) AS name",
                "c.name AS name_en",
                "lc.name IS NULL AS use_name_en",
                "COALESCE(lc.detail, c.detail) AS detail",
                "lc.detail IS NULL AS use_detail_en"
            )
        }
        queryEach(boardRow(gameData, ids))
    }

    ids
}
