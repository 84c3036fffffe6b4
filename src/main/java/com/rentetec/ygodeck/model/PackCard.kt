/*
 * A Pack built from a cursor row that also keeps the row's rarity.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor

class PackCard(c: Cursor?): Pack(c!!)
{
	@JvmField
	var rarity = ""

	init
	{
		rarity = getString(c!!, "rarity")
	}
}
