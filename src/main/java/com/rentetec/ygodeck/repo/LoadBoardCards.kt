package com.rentetec.ygodeck.repo

import com.rentetec.ygodeck.game.GameData

/**
 * Loads card details for all the cards used in the game into the given
 * GameData and returns the ids for which no card row was found.
 */
internal fun DbAdapter.loadBoardCards(gameData: GameData): HashSet<Int> {
	// Duplicate ids across board groups collapse into one set.
	val ids = gameData.mapId.values.flatten().toHashSet()
	val qb = QueryBuilder(readableDatabase)
	qb.table = "card c LEFT JOIN card_img ci ON ci.id = c.id"
	qb.columns = ArrayList(listOf("c.*", "COALESCE(ci.img, c.img) img"))
	// An empty set gives IN (), which SQLite accepts and which matches no row.
	qb.selection = "c.id IN (${ids.joinToString()})"
	// With a language database, localized name and detail win; the use_*_en flags mark an English
	// fallback.
	dbLang?.let {
		qb.table += " LEFT JOIN lang.card lc ON lc.id = c.id"
		qb.columns = ArrayList(listOf("c.*", "COALESCE(lc.name, c.name) AS name", "c.name AS name_en",
				"lc.name IS NULL AS use_name_en", "COALESCE(lc.detail, c.detail) AS detail",
				"lc.detail IS NULL AS use_detail_en"))
	}
	qb.queryEach(CardDetailLoader(gameData, ids))
	return ids
}
